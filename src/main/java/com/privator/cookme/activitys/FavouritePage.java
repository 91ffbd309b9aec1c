/*
 * Lists the favourites kept in CookMeApplication.database, with a banner ad shown only once one
 * has loaded. onCreate binds the views, sends a screen hit, sets up the ad and builds
 * FavouriteAdapterREST on the DataSet list. onResume refills that same list from the database in
 * place and notifies the adapter, so changes made while the screen was hidden appear on return.
 * The empty-text view is toggled by the list size each time.
 */
package com.privator.cookme.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.privator.cookme.R;
import com.privator.cookme.adapters.FavouriteAdapterREST;
import com.privator.cookme.application.CookMeApplication;
import com.privator.cookme.model.FavouriteListItem;
import com.privator.cookme.widget.DialogBoxs;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.List;

import jp.wasabeef.recyclerview.animators.ScaleInBottomAnimator;

public class FavouritePage extends BaseActivity {
    public static final String TAG = "FavouritePage";

    /**
     * The same list object is held by mAdapter. It must be changed in place, never replaced, or
     * the adapter keeps showing the old rows.
     */
    private List<FavouriteListItem> DataSet;
    @InjectView(R.id.my_recycle_view) RecyclerView mRecyclerView;
    @InjectView(R.id.adView)          AdView mAdView;
    @InjectView(R.id.tv_favourite_list_no_content)            TextView no_fav;
    private RecyclerView.LayoutManager mLayoutManager;
    public FavouriteAdapterREST mAdapter;

    @Override protected int getLayoutResId() {
        return R.layout.activity_favourite_list;
    }

    @Override protected String getActivityName() {
        return FavouritePage.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.inject(this);

        Tracker t = ((CookMeApplication) getApplication()).getTracker(CookMeApplication.TrackerName.APP_TRACKER);
        t.setScreenName(TAG);
        t.send(new HitBuilders.AppViewBuilder().build());
        t.enableAdvertisingIdCollection(true);

        // The banner starts hidden, and only the onAdLoaded callback makes it visible. When ads
        // are off or loading fails, it stays GONE and takes no space.
        mAdView.setVisibility(View.GONE);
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

        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.setItemAnimator(new ScaleInBottomAnimator()); // Add new Animation

        // Each of the four item animations lasts 1000 ms, so added, removed, moved and changed
        // rows all scale in at the same pace.
        mRecyclerView.getItemAnimator().setAddDuration(1000);
        mRecyclerView.getItemAnimator().setRemoveDuration(1000);
        mRecyclerView.getItemAnimator().setMoveDuration(1000);
        mRecyclerView.getItemAnimator().setChangeDuration(1000);


        DataSet= CookMeApplication.database.getAllfavourates();
        mAdapter = new FavouriteAdapterREST(DataSet, this);
        mRecyclerView.setAdapter(mAdapter);
        // With no favourites the empty text and a dialog are shown.
        if(DataSet.size()==0)
        {
            no_fav.setVisibility(View.VISIBLE);
            DialogBoxs.noFavourite(this);
        }
        else {
            no_fav.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // removeAll with the list as its own argument empties it while keeping the instance shared
        // with the adapter. Because onResume also runs right after onCreate, the database is read
        // twice on first display.
        DataSet.removeAll(DataSet);
        DataSet.addAll(CookMeApplication.database.getAllfavourates());
        if (DataSet.size() == 0) {
            no_fav.setVisibility(View.VISIBLE);
        } else {
            no_fav.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // The ad view is destroyed before super.onDestroy so its resources are released while the
        // activity still exists.
        mAdView.destroy();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
