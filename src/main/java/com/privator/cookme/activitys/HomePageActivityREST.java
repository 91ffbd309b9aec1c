/*
 * Shows the home list in a grid, first from rows cached in the database and then from page 0
 * fetched through ApiClient. A banner and an interstitial ad are loaded when
 * CookMeApplication.adsStatus is set. ActivityState holds the list, the next page number and the
 * last status flag, and survives configuration changes through
 * onRetainCustomNonConfigurationInstance. The adapter wraps that state's list, so in-place edits
 * followed by notifyDataSetChanged redraw the grid. onResume starts the fetch only while nextPage
 * is 0, networkCall lets one request run at a time, and consumeApiData merges the reply and clears
 * the in-progress flag.
 */
package com.privator.cookme.activitys;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.privator.cookme.R;
import com.privator.cookme.adapters.HomeAdapterREST;
import com.privator.cookme.api.ApiClient;
import com.privator.cookme.application.CookMeApplication;
import com.privator.cookme.model.HomeList;
import com.privator.cookme.model.HomeListItem;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.ScaleInBottomAnimator;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class HomePageActivityREST extends BaseActivity {

    public static final String TAG = "HomePage";

    private    static final int RUNNING_LOW_ON_DATA_THRESHOLD = 5;

    @InjectView(R.id.my_recycle_view) RecyclerView mRecyclerView;

    private InterstitialAd interstitial;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Set by networkCall and cleared in consumeApiData, so a second call while a reply is pending
     * is ignored.
     */
    private boolean mIsDownloadInProgress = false;

    private ActivityState mState = new ActivityState();

    AdView        mAdView;
    AdRequest     adRequestBanner;
    AdRequest     adRequestInterstitial;

    public HomeAdapterREST mAdapter;

    /**
     * nextPage counts pages that loaded with a true status. It stays 0 until the first one does,
     * and onResume uses that to decide whether to fetch.
     */
    private static class ActivityState {
        private int nextPage = 0;
        private Boolean status = true;
        private List<HomeListItem> streamData = new ArrayList<HomeListItem>();
    }

    @Override protected int getLayoutResId() {
        return R.layout.activity_home_page;
    }

    @Override protected String getActivityName() {
        return HomePageActivityREST.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.inject(this);

        // After a rotation, the retained state replaces the fresh one before the adapter is built
        // on it. Loaded rows and the page count therefore carry over without a new request.
        if (getLastCustomNonConfigurationInstance() instanceof ActivityState) {
            mState = (ActivityState) getLastCustomNonConfigurationInstance();
        }

        Tracker t = ((CookMeApplication) getApplication()).getTracker(CookMeApplication.TrackerName.APP_TRACKER);
        t.setScreenName(TAG);
        t.send(new HitBuilders.AppViewBuilder().build());
        t.enableAdvertisingIdCollection(true);

        mAdView = (AdView) findViewById(R.id.adView);
        mAdView.setVisibility(View.GONE);

        mRecyclerView.setHasFixedSize(true);

        // Portrait uses one column and landscape two. Because the grid is rebuilt in each
        // onCreate, a rotation switches the layout.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mLayoutManager = new GridLayoutManager(this, 1);
        } else {
            mLayoutManager = new GridLayoutManager(this, 2);
        }

        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.setItemAnimator(new ScaleInBottomAnimator()); // Add new Animation

        mRecyclerView.getItemAnimator().setAddDuration(1000);
        mRecyclerView.getItemAnimator().setRemoveDuration(1000);
        mRecyclerView.getItemAnimator().setMoveDuration(1000);
        mRecyclerView.getItemAnimator().setChangeDuration(1000);

        // The adapter keeps mState.streamData itself. Every later change to that list must be made
        // in place and followed by a notify call.
        mAdapter = new HomeAdapterREST(mState.streamData, this);
        mRecyclerView.setAdapter(mAdapter);

        if (CookMeApplication.adsStatus) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                }
            });
        }

        // The interstitial is always created, but only loaded when ads are on. displayInterstitial
        // checks isLoaded, so nothing is shown when ads are off.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        if (CookMeApplication.adsStatus) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
        }
    }

    @Override
    protected void onDestroy() {
        mAdView.destroy();
        super.onDestroy();
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return mState;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once a page has loaded, nextPage is at least 1. Later resumes and rotations then neither
        // reload the cache, refetch, nor reinstall the interstitial listener.
        if (mState.nextPage == 0) {
            // Cached rows appear at once, once each, and are cleared when page 0 arrives.
            mState.streamData.removeAll(mState.streamData);
            mState.streamData.addAll(CookMeApplication.database.getAllHomeData());
            mAdapter.notifyDataSetChanged();
            networkCall(mState.nextPage);
            // The listener is set after the load request has been started. The interstitial shows
            // as soon as onAdLoaded fires.
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    displayInterstitial();
                }
            });
        }
    }

    void networkCall(final int pageNumber) {
        if (!mIsDownloadInProgress) {
            mIsDownloadInProgress = true;
            ApiClient.getCookMeApiClient().getHomeList(CookMeApplication.app_name, pageNumber, new retrofit.Callback<HomeList>() {
                @Override
                public void success(HomeList HomeListData, Response response) {
                    consumeApiData(HomeListData);
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    // A failed request passes null. The rows stay as they are, and only the
                    // in-progress flag is cleared.
                    consumeApiData(null);
                }
            });
        }
    }

    private void consumeApiData(final HomeList HomeListData) {
        // When the activity is already destroyed, it returns before touching views, which also
        // leaves mIsDownloadInProgress set.
        if (mIsDestroyed) return;
        if (HomeListData != null) {
            // A first-page reply replaces the cached rows shown by onResume instead of appending
            // to them.
            if (mState.nextPage == 0) {
                mState.streamData.removeAll(mState.streamData);
            }

            mState.status = HomeListData.isStatus();

            // With status false, no rows are added and nextPage stays put. For example, a false
            // reply to page 0 keeps nextPage at 0, so the next onResume fetches again.
            if (mState.status) {
                mState.streamData.addAll(HomeListData.getData());
                if (mState.nextPage == 0) {
                    // Only page 0 is written back to the database, and it becomes the cache that
                    // onResume shows before the next fetch.
                    CookMeApplication.database.setAllHomeData(mState.streamData);
                }
                // For example, a successful page 0 moves nextPage from 0 to 1. That stops onResume
                // from refetching.
                ++mState.nextPage;
            }
            mAdapter.notifyDataSetChanged();
        }
        mIsDownloadInProgress = false;
    }

    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
