/*
 * Lists the home feed's categories in a RecyclerView. Each row shows the capitalised title and the
 * category image, loaded by the shared ImageLoader with options built once in the constructor. A
 * tap starts RecipeListActivityREST from the activity given at construction, passing the
 * category's id and title. The list is kept as the very object passed in, so a caller that changes
 * it must notify the adapter.
 */
package com.privator.cookme.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.privator.cookme.R;
import com.privator.cookme.activitys.RecipeListActivityREST;
import com.privator.cookme.model.HomeListItem;
import com.privator.cookme.other.StringCapitalize;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

/**
 * A row per recipe category on the home feed; a tap opens that category's recipes.
 */
public class HomeAdapterREST extends RecyclerView.Adapter<HomeAdapterREST.ViewHolder> {
    private List<HomeListItem> mDataset;
    private Activity activity;
    DisplayImageOptions options;

    public HomeAdapterREST(List<HomeListItem> myDataset, Activity act) {
        mDataset = myDataset;
        activity = act;

        // Empty or failing URIs fall back to the bundled default drawable. Because
        // resetViewBeforeLoading is false, a recycled row keeps its old image until the new one
        // fades in over 300 ms. RGB_565 uses two bytes per pixel.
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

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HomeListItem item = mDataset.get(position);
        // Only the shown text is capitalised; the intent keeps the title as the item holds it.
        holder.mTextView.setText(StringCapitalize.capitaliseAllWordsFirstLetter(item.getTitle()));

        // getImage must not return null, since equals is called on it.
        String image_uri = item.getImage();
        // The server's placeholder image is replaced by the bundled default drawable
        if (image_uri.equals("http://img.recipes.example/noimage/default.jpg"))
            image_uri = "drawable://" + R.drawable.default_image_final;
        ImageLoader.getInstance().displayImage(image_uri, holder.mImageView, options);

        // Each bind sets a new listener, replacing the recycled row's old one, so the captured
        // item always matches this position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, RecipeListActivityREST.class);
                intent.putExtra(RecipeListActivityREST.TAG_ID, item.getId());
                intent.putExtra(RecipeListActivityREST.TAG_NAME, item.getTitle());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null.
        return mDataset.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_home_list_item)
        public TextView mTextView;
        @InjectView(R.id.iv_home_list_item)
        public ImageView mImageView;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.inject(this, v);
        }
    }
}
