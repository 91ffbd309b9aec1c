/*
 * Shows a two-column grid of recipes for the id passed in the launching intent, loading further
 * pages from the REST client as the user scrolls. onCreate binds the views and restores any
 * retained ActivityState. It then gives that state's item list to the adapter. onResume asks for
 * page 0 only while nothing has loaded, and the scroll listener asks for the next page as the end
 * nears. networkCall runs one request at a time, and consumeApiData appends the results, advances
 * the page counter and hides the spinner.
 */
package com.privator.cookme.activitys;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.privator.cookme.R;
import com.privator.cookme.adapters.RecipeListAdapterREST;
import com.privator.cookme.api.ApiClient;
import com.privator.cookme.application.CookMeApplication;
import com.privator.cookme.model.RecipeList;
import com.privator.cookme.model.RecipeListItem;
import com.privator.cookme.widget.DialogBoxs;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RecipeListActivityREST extends BaseActivity {


    public static final String TAG = "RecipeList";
    public static final String TAG_ID = "EXTRA_ID";
    public static final String TAG_NAME = "EXTRA_NAME";
    /**
     * When this many items or fewer remain below the last visible position, the next page is
     * requested.
     */
    private static final int RUNNING_LOW_ON_DATA_THRESHOLD = 5;
    @InjectView(R.id.my_recycle_view)
    RecyclerView mRecyclerView;
    @InjectView(R.id.pbc_recipe_list_content)
    ProgressBarCircularIndeterminate pbc_content;
    @InjectView(R.id.adView)
    AdView mAdView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Holds the adapter's total item count, not just the items on screen. With an empty
            // list nothing is requested here, which leaves page 0 to onResume.
            int visibleItemCount = recyclerView.getAdapter().getItemCount();
            if (visibleItemCount > 0) {
                // The rows left below the last visible one.
                int remainingDataCount = visibleItemCount - 1 - ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();

                // Example: with 20 items and position 15 last visible, 20 - 1 - 15 = 4, which is
                // at most 5, so the next page is requested. Once a response sets status to false,
                // this check fails and scrolling no longer requests pages.
                if (remainingDataCount <= RUNNING_LOW_ON_DATA_THRESHOLD && mState.status) {
                    // Low on data, attempt to get more data
                    networkCall(mState.nextPage);
                }
            }
        }

    };
    /**
     * Drops overlapping requests. It lives on the activity, not in ActivityState, so a recreated
     * activity starts with it false.
     */
    private boolean mIsDownloadInProgress = false;
    /**
     * EXTRA_ID and EXTRA_NAME keep these defaults only when the intent carries no extras at all.
     */
    private String EXTRA_ID = "";
    private String EXTRA_NAME = "Recipes";
    /**
     * onCreate replaces this with the instance retained across a configuration change, if there is
     * one.
     */
    private ActivityState mState = new ActivityState();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @InjectView fields, which the lines below use, so this call must come first.
        ButterKnife.inject(this);
        // Handle the restored stream data if available
        Object lastCustom = getLastCustomNonConfigurationInstance();
        if (lastCustom instanceof ActivityState) {
            mState = (ActivityState) lastCustom;
        }

        Tracker t = ((CookMeApplication) getApplication()).getTracker(CookMeApplication.TrackerName.APP_TRACKER);
        t.setScreenName(TAG);
        t.send(new HitBuilders.AppViewBuilder().build());
        t.enableAdvertisingIdCollection(true);

        // The banner stays hidden until an ad finishes loading, and it stays hidden for good when
        // CookMeApplication.adsStatus is off.
        mAdView.setVisibility(View.GONE);


        if (CookMeApplication.adsStatus) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                }
            });
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            EXTRA_ID = extras.getString(TAG_ID);
            EXTRA_NAME = extras.getString(TAG_NAME);
        }

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(EXTRA_NAME);

        mRecyclerView.setHasFixedSize(true);
        // The scroll listener casts this to GridLayoutManager, so it must remain a grid layout.
        mLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setOnScrollListener(mScrollListener);
        // The adapter shares mState.streamData, so the addAll and notifyDataSetChanged in
        // consumeApiData are how new pages reach the grid.
        mAdapter = new RecipeListAdapterREST(mState.streamData, this);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void onDestroy() {
        mAdView.destroy();
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recipe_list;
    }

    @Override
    protected String getActivityName() {
        return RecipeListActivityREST.class.getSimpleName();
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return mState;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A restored state that already holds pages is not fetched again. Pages after the first
        // come only from the scroll listener.
        if (mState.nextPage == 0) {
            networkCall(mState.nextPage);
        }
    }

    /**
     * pageNumber is sent to the server, while the spinner check reads mState.nextPage. Every
     * caller here passes mState.nextPage, so the two agree. A call made while a request is pending
     * is dropped.
     */
    void networkCall(int pageNumber) {

        if (!mIsDownloadInProgress) {
            mIsDownloadInProgress = true;
            if (mState.nextPage == 0)
                pbc_content.setVisibility(View.VISIBLE);

            // Both outcomes go through consumeApiData, and a failure is passed as null.
            ApiClient.getCookMeApiClient().getRecipeList(EXTRA_ID, pageNumber, new Callback<RecipeList>() {
                @Override
                public void success(RecipeList RecipeListData, Response response) {
                    consumeApiData(RecipeListData);
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    consumeApiData(null);
                }
            });
        }


    }

    private void consumeApiData(RecipeList RecipeListData) {
        // A response that arrives once mIsDestroyed is set is ignored, and the in-progress flag
        // stays set.
        if (mIsDestroyed) return;
        if (RecipeListData != null) {
            mState.status = RecipeListData.isStatus();
            // When status is false there are no results. On page 0 this is shown as an empty
            // search, and on later pages paging simply ends.
            if (mState.status) {
                // Add the parsed streams to the data list
                mState.streamData.addAll(RecipeListData.getData());
                mAdapter.notifyDataSetChanged();
                // attempt the next page
                mState.nextPage++;
            } else {
                if (mState.nextPage == 0)
                    DialogBoxs.noSearchResult(RecipeListActivityREST.this);
            }

        } else {
            // Errors are reported only for the first page. A later failure leaves the list as it
            // is.
            if (mState.nextPage == 0)
                DialogBoxs.apiError(RecipeListActivityREST.this);
        }

        // The spinner goes once the first page has come back, whatever it held.
        if (mState.nextPage <= 1)
            pbc_content.setVisibility(View.GONE);
        // Cleared last so the next request can start. A failed first page leaves nextPage at 0, so
        // the next onResume tries again.
        mIsDownloadInProgress = false;


    }

    /**
     * Holds everything that must survive a configuration change: the next page to request, whether
     * the server still reports results, and the loaded items.
     */
    private static class ActivityState {
        private int nextPage = 0;
        private Boolean status = true;
        private List<RecipeListItem> streamData = new ArrayList<>();
    }

}
