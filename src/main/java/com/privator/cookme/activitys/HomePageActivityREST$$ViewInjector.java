/*
 * Binds the RecyclerView of HomePageActivityREST by resource id into mRecyclerView, and reset
 * clears it. The other views of that activity are looked up by hand.
 */
package com.privator.cookme.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.privator.cookme.R;

public class HomePageActivityREST$$ViewInjector<T extends com.privator.cookme.activitys.HomePageActivityREST> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_recycle_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.my_recycle_view, "field 'mRecyclerView'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
  }
}
