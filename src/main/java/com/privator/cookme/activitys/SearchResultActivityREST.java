/*
 * Runs the query from an ACTION_SEARCH intent and shows matching recipes in a two-column grid that
 * loads further pages as the user scrolls. onCreate binds the views, restores any retained
 * ActivityState, reads the query and gives the state's item list to the adapter. onResume requests
 * page 0 only while nothing has loaded, and the scroll listener requests later pages near the end.
 * networkCall lets one request run at a time. consumeApiData appends the results, advances the
 * page counter, hides the spinner and shows dialogs.
 */
package com.privator.cookme.activitys;

import android.app.SearchManager;
import android.content.Intent;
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
import com.privator.cookme.other.StringCapitalize;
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

public class SearchResultActivityREST extends BaseActivity {

    public static final String TAG = "SearchResult";
    public static final String TAG_ID = "EXTRA_ID";
    /**
     * When this many items or fewer remain below the last visible position, the next page is
     * requested.
     */
    private static final int RUNNING_LOW_ON_DATA_THRESHOLD = 5;
    private static String GMS_SEARCH_ACTION = "com.google.android.gms.actions.SEARCH_ACTION";
    @InjectView(R.id.my_recycle_view)
    RecyclerView mRecyclerView;
    @InjectView(R.id.pbc_search_result_content)
    ProgressBarCircularIndeterminate pbc_content;
    @InjectView(R.id.adView)
    AdView mAdView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Holds the adapter's total item count. With an empty list nothing is requested here,
            // which leaves page 0 to onResume.
            int visibleItemCount = recyclerView.getAdapter().getItemCount();
            if (visibleItemCount > 0) {
                // The rows left below the last visible one.
                int remainingDataCount = visibleItemCount - 1 - ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();

                // Example: with 12 items and position 8 last visible, 12 - 1 - 8 = 3, which is at
                // most 5, so the next page is requested. A response with status false makes this
                // check fail from then on.
                if (remainingDataCount <= RUNNING_LOW_ON_DATA_THRESHOLD && mState.status) {
                    // Low on data, attempt to get more data
                    networkCall(mState.nextPage);
                }
            }
        }

    };
    /**
     * Drops overlapping requests. It is kept outside ActivityState, so a recreated activity starts
     * with it false.
     */
    private boolean mIsDownloadInProgress = false;
    private String EXTRA_QUERY = "";
    /**
     * onCreate swaps this for the state retained across a configuration change, if there is one.
     */
    private ActivityState mState = new ActivityState();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the action bar, ad and recycler code below, because that code uses the
        // bound fields.
        ButterKnife.inject(this);

        ActionBar actionBar = getSupportActionBar();
        // Shows the up arrow in the action bar.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.dispatchMenuVisibilityChanged(false);

        // Handle the restored stream data if available
        Object lastCustom = getLastCustomNonConfigurationInstance();
        if (lastCustom instanceof ActivityState) {
            mState = (ActivityState) lastCustom;
        }

        Tracker t = ((CookMeApplication) getApplication()).getTracker(CookMeApplication.TrackerName.APP_TRACKER);
        t.setScreenName(TAG);
        t.send(new HitBuilders.AppViewBuilder().build());
        t.enableAdvertisingIdCollection(true);

        // The banner stays hidden until an ad loads, and it never appears when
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

        final Intent intent = getIntent();
        final String action = intent.getAction();
        // For any other action EXTRA_QUERY keeps its empty default, and that value is what
        // networkCall sends.
        if (Intent.ACTION_SEARCH.equals(action)) {
            EXTRA_QUERY = intent.getStringExtra(SearchManager.QUERY);
            // Only a non-empty query replaces the title, with the first letter of each word
            // capitalised.
            if (!EXTRA_QUERY.isEmpty())
                actionBar.setTitle(StringCapitalize.capitaliseAllWordsFirstLetter(EXTRA_QUERY));
        }

        mRecyclerView.setHasFixedSize(true);
        // The scroll listener casts this to GridLayoutManager, so it must remain a grid layout.
        mLayoutManager = new GridLayoutManager(SearchResultActivityREST.this, 2);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setOnScrollListener(mScrollListener);
        // The adapter shares mState.streamData, so appending to that list and calling
        // notifyDataSetChanged shows new pages.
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
        return R.layout.activity_search_result;
    }

    @Override
    protected String getActivityName() {
        return SearchResultActivityREST.class.getSimpleName();
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return mState;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first page is requested here. Restored results are not fetched again.
        if (mState.nextPage == 0) {
            networkCall(mState.nextPage);
        }
    }

    /**
     * pageNumber goes to the server, while the spinner check reads mState.nextPage. Every caller
     * here passes mState.nextPage. A call made while a request is pending does nothing.
     */
    void networkCall(int pageNumber) {
        if (!mIsDownloadInProgress) {
            mIsDownloadInProgress = true;
            if (mState.nextPage == 0)
                pbc_content.setVisibility(View.VISIBLE);

            // The query and page go to the search endpoint. Success and failure both end in
            // consumeApiData, and a failure is passed as null.
            ApiClient.getCookMeApiClient().getSearchList(EXTRA_QUERY, pageNumber, new Callback<RecipeList>() {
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
            // When status is false, page 0 shows the no-result dialog. On later pages the search
            // simply stops paging.
            if (mState.status) {
                // Add the parsed streams to the data list
                mState.streamData.addAll(RecipeListData.getData());
                mAdapter.notifyDataSetChanged();
                // attempt the next page
                mState.nextPage++;
            } else {
                if (mState.nextPage == 0)
                    DialogBoxs.noSearchResult(SearchResultActivityREST.this);
            }

        } else {
            // Unlike the checks around it, this dialog appears for a failure on any page,
            // including one started by scrolling.
            DialogBoxs.apiError(SearchResultActivityREST.this);
        }


        // The spinner goes once the first page has come back, whatever it held.
        if (mState.nextPage <= 1)
            pbc_content.setVisibility(View.GONE);
        // Cleared last so another request may start. After a failed first page nextPage is still
        // 0, so onResume retries.
        mIsDownloadInProgress = false;

    }

    /**
     * Holds the state that must survive a configuration change: the next page number, whether the
     * server still reports results, and the items loaded so far.
     */
    private static class ActivityState {
        private int nextPage = 0;
        private Boolean status = true;
        private List<RecipeListItem> streamData = new ArrayList<>();
    }

}
