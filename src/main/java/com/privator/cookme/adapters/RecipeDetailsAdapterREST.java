/*
 * Lays out a recipe details screen in one RecyclerView as a flat run of rows: a supplied header
 * view, an ingredients header, one row per ingredient, a directions header, one row per numbered
 * direction, and a footer. getItemCount and getItemViewType both derive each row's kind from the
 * ingredient and direction counts, and onBindViewHolder reverses the same offsets to pick the list
 * entry. With a header view and null details, the list is just the header and one loading row.
 */
package com.privator.cookme.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.privator.cookme.R;
import com.privator.cookme.model.RecipeDetailsItem;

public class RecipeDetailsAdapterREST extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder, so each must
     * stay distinct.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_INGREDIENTS_HEADER = 1;
    private static final int VIEW_TYPE_INGREDIENTS_ITEM = 2;
    private static final int VIEW_TYPE_DIRECTIONS_HEADER = 3;
    private static final int VIEW_TYPE_DIRECTIONS_ITEM = 4;
    private static final int VIEW_TYPE_FOOTER = 5;
    private static final int VIEW_TYPE_LOADING = 6;

    private LayoutInflater mInflater;
    private RecipeDetailsItem mRecipeDetails;
    private View mHeaderView;

    /**
     * Seventeen colours, cycled by position, for the direction number circles.
     */
    private String[] color_array = {"#e51c23", "#e91e63", "#9c27b0", "#673ab7", "#7c4dff", "#3f51b5", "#5677fc", "#03a9f4", "#00bcd4", "#009688",
            "#259b24", "#8bc34a", "#cddc39", "#ffeb3b", "#ffc107", "#ff9800", "#ff5722"};

    public RecipeDetailsAdapterREST(Context context, RecipeDetailsItem recipeDetails, View headerView) {
        mInflater = LayoutInflater.from(context);
        mRecipeDetails = recipeDetails;
        mHeaderView = headerView;
    }

    @Override
    public int getItemCount() {
        int IngredientsSize = 0;
        int DirectionsSize = 0;
        // count is the number of rows dropped while details are missing: with a header, 0 + 0 + 4
        // - 2 gives 2 rows, the header and the loading row. Once details exist count is 0, so 3
        // ingredients and 2 directions give 3 + 2 + 4 = 9 rows.
        int count = 2;
        if (mRecipeDetails != null) {
            IngredientsSize = mRecipeDetails.getIngredients().size();
            DirectionsSize = mRecipeDetails.getDirections().size();
            count = 0;
        }

        return mHeaderView == null ?
                (IngredientsSize + DirectionsSize + 3 - count) :
                (IngredientsSize + DirectionsSize + 4 - count);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_TYPE_HEADER : mRecipeDetails == null
                ? VIEW_TYPE_LOADING
                : (position == 1
                    ? VIEW_TYPE_INGREDIENTS_HEADER
                    : (position > 1 && position < mRecipeDetails.getIngredients().size() + 2
                        ? VIEW_TYPE_INGREDIENTS_ITEM
                        : (position == mRecipeDetails.getIngredients().size() + 2)
                            ? VIEW_TYPE_DIRECTIONS_HEADER
                            : (position > mRecipeDetails.getIngredients().size() + 2 && position < (mRecipeDetails.getIngredients().size() + mRecipeDetails.getDirections().size() + 3))
                                ? VIEW_TYPE_DIRECTIONS_ITEM
                                : VIEW_TYPE_FOOTER
                        )
                    );
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Loading, ingredients header and footer rows all use the plain ingredientHeaderViewHolder
        // because nothing is bound into them, and the header holder wraps the one supplied header
        // view instead of inflating a layout.
        return viewType == VIEW_TYPE_HEADER ? new HeaderViewHolder(mHeaderView)
                : (viewType == VIEW_TYPE_LOADING)
                    ? new ingredientHeaderViewHolder(mInflater.inflate(R.layout.loading, parent, false))
                    : (viewType == VIEW_TYPE_INGREDIENTS_HEADER)
                        ? new ingredientHeaderViewHolder(mInflater.inflate(R.layout.ingredients_header, parent, false))
                        : (viewType == VIEW_TYPE_INGREDIENTS_ITEM)
                            ? new ingredientItemViewHolder(mInflater.inflate(R.layout.ingredient_item, parent, false))
                            : (viewType == VIEW_TYPE_DIRECTIONS_HEADER)
                                ? new directionsHeaderViewHolder(mInflater.inflate(R.layout.directions_header, parent, false))
                                : (viewType == VIEW_TYPE_DIRECTIONS_ITEM)
                                    ? new directionsItemViewHolder(mInflater.inflate(R.layout.direction_list, parent, false))
                                    : new ingredientHeaderViewHolder(mInflater.inflate(R.layout.recipe_details_footer, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ingredientItemViewHolder) {
            ingredientItemViewHolder ingredientHolder = (ingredientItemViewHolder) holder;
            // Ingredient rows alternate background by absolute position and read ingredient
            // position - 2, skipping the header and ingredients header rows.
            setColorView(position, ingredientHolder.mView);
            ingredientHolder.textView.setText(mRecipeDetails.getIngredients().get(position - 2).getIngredient());
        }
        if (holder instanceof directionsItemViewHolder) {
            directionsItemViewHolder directionHolder = (directionsItemViewHolder) holder;

            // mutate gives this row's circle its own colour state instead of the shared one.
            GradientDrawable shape = (GradientDrawable)
                    ((LayerDrawable) directionHolder.count_bg.getBackground().mutate()).findDrawableByLayerId(R.id.drawable_shape_circle);
            // The colour index wraps at the array length, so position 20 picks colour 3.
            shape.setColor(Color.parseColor(color_array[position % color_array.length]));

            // The direction index is position - I - 3 and the step number shown is one more,
            // position - I - 2; with I = 3, position 6 shows step 1 from direction 0.
            directionHolder.tv_direction.setText(mRecipeDetails.getDirections().get(position - mRecipeDetails.getIngredients().size() - 3).getDirection());
            directionHolder.tv_count.setText(position - mRecipeDetails.getIngredients().size() - 2 + "");
        }
    }

    /**
     * Even positions get a light grey and odd ones white.
     */
    void setColorView(int position, View view) {
        switch (position % 2) {
            case 0: {
                view.setBackgroundColor(Color.parseColor("#f5f4f4"));
                break;
            }
            case 1: {
                view.setBackgroundColor(Color.parseColor("#ffffff"));
                break;
            }
            default: {
                break;
            }
        }
    }

    static class ingredientHeaderViewHolder extends RecyclerView.ViewHolder {
        public ingredientHeaderViewHolder(View view) {
            super(view);
        }
    }

    static class ingredientItemViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_ingredient_list)
        TextView textView;
        /**
         * The row's root view, kept so onBindViewHolder can set its background colour.
         */
        View mView;

        public ingredientItemViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.inject(this, view);
        }
    }

    static class directionsHeaderViewHolder extends RecyclerView.ViewHolder {
        public directionsHeaderViewHolder(View view) {
            super(view);
        }
    }

    static class directionsItemViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_direction_list_count)
        TextView tv_count;
        @InjectView(R.id.tv_direction_list_content)
        TextView tv_direction;
        @InjectView(R.id.rl_direction_list)
        RelativeLayout count_bg;

        public directionsItemViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Wraps the header view passed to the constructor, so the same view instance is used for
     * position 0.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View view) {
            super(view);
        }
    }
}
