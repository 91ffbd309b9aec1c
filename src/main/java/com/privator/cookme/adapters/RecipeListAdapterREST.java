/*
 * Feeds a RecyclerView with recipe rows from a list of RecipeListItem. onCreateViewHolder inflates
 * a row and binds its views through ButterKnife; onBindViewHolder then fills the title, the
 * favourite button, the image and the click target for one position. Favourite state is read from
 * CookMeApplication.database on every bind and every button tap, so the button colour follows the
 * stored row rather than a cached flag. Images load through the shared ImageLoader with one
 * options object, and a donut progress view tracks each download. Tapping a row opens the recipe
 * details screen for that item.
 */
package com.privator.cookme.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.privator.cookme.R;
import com.privator.cookme.activitys.BaseActivity;
import com.privator.cookme.activitys.RecipeDetailsActivityREST;
import com.privator.cookme.application.CookMeApplication;
import com.privator.cookme.model.RecipeListItem;
import com.privator.cookme.other.StringCapitalize;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.software.shell.fab.FloatingActionButton;

import java.util.List;

public class RecipeListAdapterREST extends RecyclerView.Adapter<RecipeListAdapterREST.ViewHolder> {
    /**
     * Each adapter keeps its own list and activity, which its ViewHolders reach.
     */
    private List<RecipeListItem> mDataset;
    Activity activity;
    /**
     * Options shared by every row: the bundled default drawable stands in for an empty URI or a
     * failed load, files are cached on disk, images are scaled exactly to the view, decoded as
     * RGB_565 (two bytes per pixel) and faded in over 300 ms.
     */
    DisplayImageOptions options;

    public RecipeListAdapterREST(List<RecipeListItem> myDataset, Activity act) {
        mDataset = myDataset;
        activity = act;

        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.default_image_final)
                .showImageOnFail(R.drawable.default_image_final)
                .resetViewBeforeLoading(false)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecipeListAdapterREST.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                               int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recipe_list_item, parent, false);
        // create ViewHolder

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // - get data from your itemsData at this position


        holder.position = position;

        // The holder's position was set just above, so its row click reads the item that was bound
        // last; the title goes through capitaliseAllWordsFirstLetter before display.
        holder.mTextView.setText(StringCapitalize.capitaliseAllWordsFirstLetter(mDataset.get(position).getTitle()));


        // Both branches set a colour, because a recycled holder would otherwise keep the previous
        // row's favourite colour.
        if (CookMeApplication.database.isFavorite(mDataset.get(position).getId()))
            holder.favourite.setButtonColor(activity.getResources().getColor(R.color.fab_normal_fav));
        else holder.favourite.setButtonColor(activity.getResources().getColor(R.color.fab_normal));


        // A new listener replaces the old one on each bind and captures this bind's position.
        holder.favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The stored state decides the toggle: a stored favourite is removed and coloured
                // normal, otherwise it is stored and coloured as favourite.
                if (CookMeApplication.database.isFavorite(mDataset.get(position).getId())) {

                    holder.favourite.setButtonColor(activity.getResources().getColor(R.color.fab_normal));
                    CookMeApplication.database.deleteFavorite(mDataset.get(position).getId());
                } else {

                    holder.favourite.setButtonColor(activity.getResources().getColor(R.color.fab_normal_fav));
                    // Passing null details makes inFavorite store empty time, serves and
                    // difficulty with status 0.
                    CookMeApplication.database.inFavorite(mDataset.get(position).getId(), mDataset.get(position).getTitle(), mDataset.get(position).getImage(), null);
                }


            }
        });

        String image_uri = mDataset.get(position).getImage();
        // The server's placeholder image is replaced by the bundled default drawable
        if (image_uri.equals("http://img.recipes.example/noimage/default.jpg"))
            image_uri = "drawable://" + R.drawable.default_image_final;


        ImageLoader.getInstance().displayImage(image_uri, holder.mImageView,
                options, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        // Reset to 0 before showing, so a recycled holder does not start from the
                        // last row's percentage.
                        holder.progressBar.setProgress(0);
                        holder.progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // On failure the options show the default drawable, so only the progress
                        // view needs hiding here.
                        holder.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        holder.progressBar.setVisibility(View.GONE);
                    }
                }, new ImageLoadingProgressListener() {
                    @Override
                    public void onProgressUpdate(String imageUri, View view, int current, int total) {
                        // Float math keeps the fraction; for example 30000 of 120000 bytes gives
                        // round(25.0) = 25, whereas integer division would give 0.
                        holder.progressBar.setProgress(Math.round(100.0f * current / total));
                    }
                });

    }

    @Override
    public int getItemCount() {
        // The list is the caller's own reference, so changes the caller makes to it show up here
        // once the adapter is notified.
        return mDataset.size();
    }

    // inner class to hold a reference to each item of RecyclerView
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @InjectView(R.id.tv_recipe_list_item)
        public TextView mTextView;
        @InjectView(R.id.iv_recipe_list_item)
        public ImageView mImageView;
        @InjectView(R.id.fab_fav)
        public FloatingActionButton favourite;
        @InjectView(R.id.dp_recipe_list_image_progress_bar)
        DonutProgress progressBar;
        @InjectView(R.id.rl_recipe_list_item_text)
        RelativeLayout mRelativeViewText;

        /**
         * Position from the most recent bind; the row click uses it to pick the item.
         */
        public int position;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.inject(this, v);
            // The whole row view is clickable and routes to this holder's onClick.
            v.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // The constructor's activity must be a BaseActivity or this cast throws; the image and
            // text views are passed along with the item's image URL, id and title.
            RecipeDetailsActivityREST.launch((BaseActivity) activity, mImageView, mRelativeViewText, mDataset.get(position).getImage(),mDataset.get(position).getId(),mDataset.get(position).getTitle());

        }

    }


}
