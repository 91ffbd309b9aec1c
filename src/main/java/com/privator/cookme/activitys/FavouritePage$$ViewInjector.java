/*
 * Binds the list, banner ad and empty-message views of FavouritePage by resource id and clears
 * them again. inject resolves each id in source through the ButterKnife Finder and casts it into
 * the target field of the same name. reset nulls all three fields.
 */
package com.privator.cookme.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.privator.cookme.R;

public class FavouritePage$$ViewInjector<T extends com.privator.cookme.activitys.FavouritePage> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_recycle_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.my_recycle_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.adView, "field 'mAdView'");
    target.mAdView = finder.castView(view, R.id.adView, "field 'mAdView'");
    view = finder.findRequiredView(source, R.id.tv_favourite_list_no_content, "field 'no_fav'");
    target.no_fav = finder.castView(view, R.id.tv_favourite_list_no_content, "field 'no_fav'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.mAdView = null;
    target.no_fav = null;
  }
}
