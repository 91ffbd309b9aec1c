/*
 * Binds three views of the recipe list layout to the activity's package-private fields. inject
 * looks up each id in the source, casts the view to the field's type and assigns it. reset sets
 * the same fields back to null.
 */
package com.privator.cookme.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.privator.cookme.R;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.google.android.gms.ads.AdView;

public class RecipeListActivityREST$$ViewInjector<T extends RecipeListActivityREST> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is given the field's description, so a missing id or a wrong view type is reported
   * against the field it was meant for.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_recycle_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.my_recycle_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.pbc_recipe_list_content, "field 'pbc_content'");
    target.pbc_content = finder.castView(view, R.id.pbc_recipe_list_content, "field 'pbc_content'");
    view = finder.findRequiredView(source, R.id.adView, "field 'mAdView'");
    target.mAdView = finder.castView(view, R.id.adView, "field 'mAdView'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.pbc_content = null;
    target.mAdView = null;
  }
}
