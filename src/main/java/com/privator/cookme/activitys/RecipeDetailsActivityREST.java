/*
 * Shows one recipe: its title, a header image with a download progress ring, a favourite toggle,
 * and rows for servings, time and nutrition, plus a scrolling list built from the fetched details.
 * launch passes the id, title and image URI as extras with a shared-element transition. onCreate
 * reads those extras, restores the ActivityState kept across configuration changes and starts the
 * image load. onResume calls networkCall while mState.status is true, and consumeApiData stores
 * the response in mState, fills the rows, rebuilds the list and clears status so later resumes do
 * not fetch again.
 */
package com.privator.cookme.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.privator.cookme.R;
import com.privator.cookme.adapters.DialogItemAdapter;
import com.privator.cookme.adapters.RecipeDetailsAdapterREST;
import com.privator.cookme.api.ApiClient;
import com.privator.cookme.application.CookMeApplication;
import com.privator.cookme.model.Nutrition;
import com.privator.cookme.model.RecipeDetails;
import com.privator.cookme.model.RecipeDetailsItem;
import com.privator.cookme.other.StringCapitalize;
import com.privator.cookme.other.TimeDurationToString;
import com.privator.cookme.widget.DialogBoxs;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.nineoldandroids.view.ViewHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.software.shell.fab.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class RecipeDetailsActivityREST extends FillGapBaseActivity<ObservableRecyclerView>
        implements ObservableScrollViewCallbacks {
    /**
     * The extra keys for the image and the title view also serve as transition names, which is how
     * launch and onCreate line up the shared elements.
     */
    public static final String EXTRA_IMAGE = "RecipeDetailsPage:image";
    public static final String EXTRA_TITLE_VIEW = "RecipeDetailsPage:title_view";
    public static final String EXTRA_TITLE = "RecipeDetailsPage:title";
    public static final String EXTRA_ID = "RecipeDetailsPage:id";
    public static final String TAG = "RecipeDetails";
    
    @InjectView(R.id.dp_recipe_details_image_progress_bar)
    DonutProgress progressBar;
    /**
     * These are filled from the launching intent's extras in onCreate and are used as the API key
     * and the favourite-database record.
     */
    private String ID, TITLE, IMAGE;
    DisplayImageOptions options;

    @InjectView(R.id.fab_fav) public FloatingActionButton favourate;
    @InjectView(R.id.image) ImageView iv_title;
    @InjectView(R.id.title) TextView tv_title;

    @InjectView(R.id.rl_recipe_details_serves) RelativeLayout rl_serves;
    @InjectView(R.id.tv_recipe_details_serves) TextView tv_serves;
    @InjectView(R.id.rl_recipe_details_time) RelativeLayout rl_time;
    @InjectView(R.id.tv_recipe_details_time) TextView tv_time;
    @InjectView(R.id.rl_recipe_details_nutrition) RelativeLayout rl_nutrition;
    @InjectView(R.id.tv_recipe_details_nutrition) TextView tv_nutrition;
    @InjectView(R.id.header_bar) LinearLayout mHeaderView;

    /**
     * This is set when a request starts and cleared in consumeApiData, so onResume cannot issue a
     * second request while one is pending.
     */
    private boolean mIsDownloadInProgress = false;
    public RecipeDetailsAdapterREST adapter;

    /**
     * This holds the fetched recipe and the pending-fetch flag. The same instance is returned from
     * onRetainCustomNonConfigurationInstance, so it outlives a rotation.
     */
    private ActivityState mState = new ActivityState();

    /**
     * Starts the screen with a shared-element transition. imageView is paired with EXTRA_IMAGE
     * and titleView with EXTRA_TITLE_VIEW. These names have to match the ones onCreate gives the
     * header and the image.
     */
    public static void launch(BaseActivity activity, View imageView, View titleView, String imageUri,
                              String recipeId, String title) {
        ActivityOptionsCompat options = ActivityOptionsCompat
                .makeSceneTransitionAnimation(activity,
                        Pair.create(titleView, EXTRA_TITLE_VIEW),
                        Pair.create(imageView, EXTRA_IMAGE));

        final Intent intent = new Intent(activity, RecipeDetailsActivityREST.class);
        intent.putExtra(EXTRA_IMAGE, imageUri);
        intent.putExtra(EXTRA_ID, recipeId);
        intent.putExtra(EXTRA_TITLE, title);
        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);

        // On a first start nothing was retained, so the instanceof test fails on null and the
        // fresh ActivityState stays.
        if (getLastCustomNonConfigurationInstance() instanceof ActivityState) {
            mState = (ActivityState) getLastCustomNonConfigurationInstance();
        }

        // This reports a screen view under TAG to the application's analytics tracker.
        Tracker t = ((CookMeApplication) this.getApplication()).getTracker(CookMeApplication.TrackerName.APP_TRACKER);
        t.setScreenName(TAG);
        t.send(new HitBuilders.AppViewBuilder().build());
        t.enableAdvertisingIdCollection(true);

        Bundle b = getIntent().getExtras();

        if (b != null) {
            ID = b.getString(EXTRA_ID);
            TITLE = b.getString(EXTRA_TITLE);
            IMAGE = b.getString(EXTRA_IMAGE);
        }

        tv_title.setText(StringCapitalize.capitaliseAllWordsFirstLetter(TITLE));

        // The button colour shows the stored favourite state before any details are loaded.
        if (CookMeApplication.database.isFavorite(ID)) {
            favourate.setButtonColor(getResources().getColor(R.color.fab_normal_fav));
        } else{
            favourate.setButtonColor(getResources().getColor(R.color.fab_normal));
        }

        favourate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click toggles the stored favourite. A new entry saves mState.Data, which is
                // still null until details arrive, and consumeApiData later re-saves an entry
                // whose stored status is false.
                if(CookMeApplication.database.isFavorite(ID)){
                    favourate.setButtonColor(getResources().getColor(R.color.fab_normal));
                    CookMeApplication.database.deleteFavorite(ID);
                } else{
                    favourate.setButtonColor(getResources().getColor(R.color.fab_normal_fav));
                    CookMeApplication.database.inFavorite(ID,TITLE,IMAGE,mState.Data);
                }
            }
        });
        // The button starts invisible. mShowFavouriteButton makes it visible and plays its
        // hide/show animation 900 ms later, after the entry transition.
        favourate.setVisibility(View.INVISIBLE);
        new Handler().postDelayed(mShowFavouriteButton, 900);

        // Empty or failing URIs fall back to the default drawable, and downloads are cached on
        // disk. RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, with no alpha, and
        // images fade in over 300 ms.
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

        // These names must equal the pair names given in launch, or the shared-element transition
        // finds no matching views.
        ViewCompat.setTransitionName(mHeaderView, EXTRA_TITLE_VIEW);
        ViewCompat.setTransitionName(iv_title, EXTRA_IMAGE);

        // Imageloader implementation
        String image_uri = IMAGE;
        if(image_uri.equals("http://img.recipes.example/noimage/default.jpg")) {
            image_uri = "drawable://"+R.drawable.default_image_final;
        }
        ImageLoader.getInstance().displayImage(image_uri, iv_title,options,new SimpleImageLoadingListener(){
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                progressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                progressBar.setVisibility(View.GONE);
            }
        },new ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String imageUri, View view, int current, int total) {
                // Float arithmetic keeps the fraction: for 512 of 2048 bytes, 100.0f * 512 / 2048
                // = 25.0, so the ring shows 25. Integer division would give 0 until the download
                // completes.
                progressBar.setProgress(Math.round(100.0f * current / total));
            }
        });

        // A recipe loaded before a rotation fills this screen's serves, time and nutrition rows too.
        if (mState.Details != null) consumeApiData(mState.Details);
    }

    private Runnable mShowFavouriteButton = new Runnable() {
        @Override
        public void run() {
            favourate.setVisibility(View.VISIBLE);
            // Hiding and then showing the now-visible button plays the button's show animation.
            favourate.hide();
            favourate.show();
        }
    };

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // The framework hands this object back through getLastCustomNonConfigurationInstance in
        // the next onCreate.
        return mState;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // status begins true. A successful load sets it false, and so does a response whose status
        // is false, so only a failed request (status untouched) causes another fetch on the next
        // resume.
        if (mState.status) networkCall();
    }

    protected void setDataWithHeader(RecyclerView recyclerView, RecipeDetailsItem recipeDetails, int headerHeight) {
        // The blank header is exactly headerHeight tall, so the first real list row starts below
        // the flexible image area.
        View dummyHeaderView = new View(this);
        dummyHeaderView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, headerHeight));
        dummyHeaderView.setMinimumHeight(headerHeight);
        dummyHeaderView.setClickable(true);

        setDataWithHeader(recyclerView, recipeDetails, dummyHeaderView);
    }

    protected void setDataWithHeader(RecyclerView recyclerView, RecipeDetailsItem recipeDetails, View dummyHeaderView) {
        // Each call builds a new adapter and replaces any earlier one on the list.
        adapter = new RecipeDetailsAdapterREST(RecipeDetailsActivityREST.this, recipeDetails, dummyHeaderView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recipe_details;
    }

    @Override
    protected String getActivityName() {
        return RecipeDetailsActivityREST.class.getSimpleName();
    }

    @Override
    protected void updateViews(int scrollY, boolean animated) {
        super.updateViews(scrollY, animated);
        // The list background takes the header's current translation, so the two move together
        // while scrolling.
        final float translationY = ViewHelper.getTranslationY(mHeader);
        ViewHelper.setTranslationY(mListBackgroundView, translationY);
    }

    @Override
    protected ObservableRecyclerView createScrollable() {
        ObservableRecyclerView recyclerView = (ObservableRecyclerView) findViewById(R.id.scroll);
        recyclerView.setScrollViewCallbacks(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(false);
        // On a first start mState.Data is still null here, so the adapter is built without details
        // until consumeApiData rebuilds it. After a rotation it gets the retained details.
        setDataWithHeader(recyclerView, mState.Data, mFlexibleSpaceImageHeight);
        return recyclerView;
    }

    void networkCall() {
        // This guard stops overlapping requests. consumeApiData resets the flag on every outcome,
        // whether the request succeeded, returned a false status, or failed, while the screen
        // lives.
        if (!mIsDownloadInProgress) {
            mIsDownloadInProgress = true;
            // Both callbacks forward to consumeApiData, and a failure passes null, which selects
            // the error branch there.
            ApiClient.getCookMeApiClient().getRecipeDetails(ID, new retrofit.Callback<RecipeDetails>() {
                @Override
                public void success(RecipeDetails RecipeDetailsData, Response response) {
                    consumeApiData(RecipeDetailsData);
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    consumeApiData(null);
                }
            });
        }
    }

    private void consumeApiData(RecipeDetails RecipeDetailsData) {
        // mIsDestroyed comes from the base class. Returning here keeps a late response from
        // touching views of a finished screen.
        if (mIsDestroyed) return;
        if (RecipeDetailsData != null) {
            // The server's status flag decides between filling the screen and showing the
            // no-result dialog.
            mState.status = RecipeDetailsData.isStatus();

            if (mState.status) {
                mState.Details = RecipeDetailsData;
                mState.Data = RecipeDetailsData.getData();

                // A favourite saved before details were available has a false stored status, so it
                // is saved again here with the full details.
                if(CookMeApplication.database.isFavorite(ID)) {
                    if (!CookMeApplication.database.getFavourate(ID).getStatus()) {
                        CookMeApplication.database.inFavorite(ID,TITLE,IMAGE,mState.Data);
                    }
                }

                // A null servings value leaves the row at its layout visibility, and the same
                // holds for the time and nutrition rows below.
                if (mState.Data.getServings() != null) {
                    rl_serves.setVisibility(View.VISIBLE);
                    tv_serves.setText(mState.Data.getServings());
                }

                if (!mState.Data.getTotalTime().isEmpty()) {
                    rl_time.setVisibility(View.VISIBLE);
                    tv_time.setText(TimeDurationToString.convert(mState.Data.getTotalTime()));

                    // This list gets one entry per non-empty duration. For example, a preparation
                    // time with an empty cook time yields two entries, Preparation Time then Total
                    // Time.
                    List<Nutrition> data_item = new ArrayList<Nutrition>();
                    if (!mState.Data.getPreTime().isEmpty()) {
                        Nutrition temp = new Nutrition();
                        temp.setNutrition("Preparation Time");
                        temp.setValue(TimeDurationToString.convert(mState.Data.getPreTime()));
                        data_item.add(temp);
                    }
                    if (!mState.Data.getCookTime().isEmpty()) {
                        Nutrition temp = new Nutrition();
                        temp.setNutrition("Cook Time");
                        temp.setValue(TimeDurationToString.convert(mState.Data.getCookTime()));
                        data_item.add(temp);
                    }
                    // Total time was already checked as non-empty above, so this entry is added
                    // every time the branch runs and always comes last.
                    if (!mState.Data.getTotalTime().isEmpty()) {
                        Nutrition temp = new Nutrition();
                        temp.setNutrition("Total Time");
                        temp.setValue(TimeDurationToString.convert(mState.Data.getTotalTime()));
                        data_item.add(temp);
                    }

                    // The listener keeps data_item, so the dialog shows the entries built for this
                    // response.
                    rl_time.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MaterialDialog dialog = new MaterialDialog.Builder(RecipeDetailsActivityREST.this)
                                    .title(R.string.dialog_time)
                                    .titleColorRes(R.color.black)
                                    .backgroundColorRes(R.color.white)
                                    .positiveText(R.string.dialog_ok)
                                    .positiveColorRes(R.color.primaryColor)
                                    .titleGravity(GravityEnum.CENTER)
                                    .contentGravity(GravityEnum.CENTER)
                                    .adapter(new DialogItemAdapter(RecipeDetailsActivityREST.this,data_item), null)
                                    .build();
                            dialog.show();
                        }
                    });
                }

                // The row shows only the first nutrient as "name : value", and tapping it opens a
                // dialog with the full list.
                if (mState.Data.getNutritions().size()>0) {
                    rl_nutrition.setVisibility(View.VISIBLE);
                    tv_nutrition.setText(mState.Data.getNutritions().get(0).getNutrition() +" : "+mState.Data.getNutritions().get(0).getValue());
                    rl_nutrition.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MaterialDialog dialog = new MaterialDialog.Builder(RecipeDetailsActivityREST.this)
                                    .title(R.string.dialog_nutrition)
                                    .titleColorRes(R.color.black)
                                    .backgroundColorRes(R.color.white)
                                    .positiveText(R.string.dialog_ok)
                                    .positiveColorRes(R.color.primaryColor)
                                    .titleGravity(GravityEnum.CENTER)
                                    .contentGravity(GravityEnum.CENTER)
                                    .adapter(new DialogItemAdapter(RecipeDetailsActivityREST.this,mState.Data.getNutritions()), null)
                                    .build();
                            dialog.show();
                        }
                    });
                }

                // This repeats the setup from createScrollable now that details exist, replacing
                // the adapter that was built from null data.
                ObservableRecyclerView recyclerView = (ObservableRecyclerView) findViewById(R.id.scroll);
                recyclerView.setScrollViewCallbacks(this);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setHasFixedSize(false);
                setDataWithHeader(recyclerView, mState.Data, mFlexibleSpaceImageHeight);
                // Clearing status marks the details as loaded, so onResume no longer calls
                // networkCall.
                mState.status = false;
            } else {
                // A false server status stays in mState.status, so this dialog shows once and no
                // refetch follows.
                DialogBoxs.noSearchResult(this);
            }
        } else {
            // A failed request leaves mState.status unchanged, so the fetch is retried on the next
            // onResume.
            DialogBoxs.apiError(this);
        }
        // The flag is reset after success, false status and failure alike, so a later networkCall
        // can run.
        mIsDownloadInProgress = false;
    }

    /**
     * Being static, this class keeps no reference to the activity, so retaining it across a
     * rotation does not hold the old screen's views.
     */
    private static class ActivityState {
        private RecipeDetails Details = null;
        private RecipeDetailsItem Data = null;
        /**
         * true means details still have to be fetched, which is why a new screen starts with a
         * request on its first resume.
         */
        private Boolean status = true;
    }

}
