/*
 * Shows favourite recipes in a RecyclerView: each row gets a capitalised title, optional time,
 * difficulty and serves lines, an image loaded through Universal Image Loader with a progress
 * ring, and a favourite button. The adapter's list and activity are shared with its holders, and
 * onBindViewHolder stores the row position in the holder so a row click can open the recipe
 * details for that item. Pressing the favourite button deletes the recipe from the application
 * database, removes it from the list and rebinds all rows, showing a no-favourites dialog once the
 * list is empty.
 */
package com.privator.cookme.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.privator.cookme.R;
import com.privator.cookme.activitys.BaseActivity;
import com.privator.cookme.activitys.RecipeDetailsActivityREST;
import com.privator.cookme.application.CookMeApplication;
import com.privator.cookme.model.FavouriteListItem;
import com.privator.cookme.other.StringCapitalize;
import com.privator.cookme.other.TimeDurationToString;
import com.privator.cookme.widget.DialogBoxs;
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

/**
 * Each adapter keeps its own dataset and activity, which its ViewHolders reach.
 */
public class FavouriteAdapterREST extends RecyclerView.Adapter<FavouriteAdapterREST.ViewHolder> {
    /**
     * The caller's list itself, so rows removed by the favourite button are removed from it too.
     */
    private List<FavouriteListItem> mDataset;
    Activity activity;
    /**
     * Image options built once in the constructor and shared by every row's image load.
     */
    DisplayImageOptions options;

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @InjectView(R.id.tv_fav_list_item_title)
        public TextView mTextView;
        @InjectView(R.id.fab_fav)
        public FloatingActionButton favourite;
        @InjectView(R.id.iv_fav_list_item)
        public ImageView mImageView;
        @InjectView(R.id.dp_fav_list_image_progress_bar)
        DonutProgress progressBar;
        @InjectView(R.id.ll_fav_list_item_title)
        LinearLayout mLinearViewText;

        @InjectView(R.id.ll_fav_item_sub_title_content_all)
        LinearLayout mLLSubTitleContentAll;
        @InjectView(R.id.ll_fav_item_sub_title_content_time)
        LinearLayout mLLSubTitleTime;
        @InjectView(R.id.ll_fav_item_sub_title_content_difficulty)
        LinearLayout mLLSubTitleDifficulty;
        @InjectView(R.id.ll_fav_item_sub_title_content_serves)
        LinearLayout mLLSubTitleServes;

        @InjectView(R.id.tv_fav_item_sub_title_content_time)
        TextView mSubTitleTime;
        @InjectView(R.id.tv_fav_item_sub_title_content_difficulty)
        TextView mSubTitleDifficulty;
        @InjectView(R.id.tv_fav_item_sub_title_content_serves)
        TextView mSubTitleServes;

        /**
         * Written on every bind and read by onClick, so a click opens the item the row was last
         * bound to.
         */
        public int position;

        public ViewHolder(View v) {
            super(v);
            // Fills the @InjectView fields from the row view; they stay null until this runs, so
            // it must come before anything else touches them.
            ButterKnife.inject(this, v);
            // The whole row is the click target; the favourite button gets its own listener in
            // onBindViewHolder.
            v.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            // Casts the activity to BaseActivity, so the adapter must be built with a
            // BaseActivity or a click throws ClassCastException.
            RecipeDetailsActivityREST.launch((BaseActivity) activity, mImageView, mLinearViewText, mDataset.get(position).getImage(), mDataset.get(position).getId(), mDataset.get(position).getTitle());
        }
    }

    public FavouriteAdapterREST(List<FavouriteListItem> myDataset, Activity act) {
        this.mDataset = myDataset;
        this.activity = act;

        // Empty URIs and failed loads fall back to default_image, and images are cached on disk,
        // scaled exactly to the view, decoded as RGB_565 at two bytes per pixel and shown with a
        // 300 ms fade. With resetViewBeforeLoading off, a recycled row keeps its old picture until
        // the new one arrives.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.default_image) // resource or drawable
                .showImageOnFail(R.drawable.default_image) // resource or drawable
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
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        // create a new view
        View v =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.favourite_list_item, parent, false);
        // The row was inflated with the parent only for its layout parameters and left unattached,
        // because RecyclerView attaches it itself.
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // - get element from your data set at this position
        // - replace the contents of the view with that element
        holder.position = position;

        //favourite button handling
        if (CookMeApplication.database.isFavorite(mDataset.get(position).getId())) {
            // The button colour mirrors the database: fab_normal_fav if the id is stored as a
            // favourite and fab_normal otherwise, set on both branches because holders are reused.
            holder.favourite.setButtonColor(activity.getResources().getColor(R.color.fab_normal_fav));
        } else {
            holder.favourite.setButtonColor(activity.getResources().getColor(R.color.fab_normal));
        }
        // Each bind replaces the previous listener, so the listener acts on the position captured
        // for this bind.
        holder.favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.favourite.setButtonColor(activity.getResources().getColor(R.color.fab_normal));
                // The database entry is deleted first, then the list entry; notifyDataSetChanged
                // then rebinds the rows so each holder's stored position matches the shortened
                // list, for example removing index 1 of 3 turns the old index 2 into index 1.
                CookMeApplication.database.deleteFavorite(mDataset.get(position).getId());
                mDataset.remove(position);
                notifyDataSetChanged();
                // Only the press that empties the list shows the no-favourites dialog.
                if (mDataset.size() == 0) {
                    DialogBoxs.noFavourite(activity);
                }
            }
        });

        // setting all the layouts

        holder.mTextView.setText(StringCapitalize.capitaliseAllWordsFirstLetter(mDataset.get(position).getTitle()));
        // When status is false the whole subtitle block is hidden; a recycled holder gets it back
        // for a favourite that has details.
        if (mDataset.get(position).getStatus()) {
            holder.mLLSubTitleContentAll.setVisibility(View.VISIBLE);

            // When status is true, getTime, getDifficulty and getServes must not be null; an empty
            // string hides just that line, so a favourite with only a time shows one line.
            if (!mDataset.get(position).getTime().isEmpty()) {
                holder.mLLSubTitleTime.setVisibility(View.VISIBLE);
                holder.mSubTitleTime.setText(TimeDurationToString.convert(mDataset.get(position).getTime()));
            } else {
                holder.mLLSubTitleTime.setVisibility(View.GONE);
            }

            if (!mDataset.get(position).getDifficulty().isEmpty()) {
                holder.mLLSubTitleDifficulty.setVisibility(View.VISIBLE);
                holder.mSubTitleDifficulty.setText(mDataset.get(position).getDifficulty());
            } else {
                holder.mLLSubTitleDifficulty.setVisibility(View.GONE);
            }

            if (!mDataset.get(position).getServes().isEmpty()) {
                holder.mLLSubTitleServes.setVisibility(View.VISIBLE);
                holder.mSubTitleServes.setText(mDataset.get(position).getServes());
            } else {
                holder.mLLSubTitleServes.setVisibility(View.GONE);
            }

        } else {
            holder.mLLSubTitleContentAll.setVisibility(View.GONE);
        }

        //Loader context image
        String image_uri = mDataset.get(position).getImage();
        if (image_uri.equals("http://img.recipes.example/noimage/default.jpg")){
            image_uri = "drawable://" + R.drawable.default_image;
        }

        ImageLoader.getInstance().displayImage(image_uri, holder.mImageView, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // Progress restarts at 0 and the ring is shown, because a reused holder may still
                // show the last load's value or have the ring hidden.
                holder.progressBar.setProgress(0);
                holder.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // Failure and completion both hide the ring; on failure the options set above put
                // default_image in the view.
                holder.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                holder.progressBar.setVisibility(View.GONE);
            }
        }, new ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String imageUri, View view, int current, int total) {
                // Turns the loaded amount into a percent, with float math so the division does not
                // truncate; current 512 of total 2048 gives 100.0f * 512 / 2048 = 25.
                holder.progressBar.setProgress(Math.round(100.0f * current / total));
            }
        });

    }

    // Return the size of your data set (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Live size of the shared list, so it drops by one after each favourite removal.
        return mDataset.size();
    }

}
