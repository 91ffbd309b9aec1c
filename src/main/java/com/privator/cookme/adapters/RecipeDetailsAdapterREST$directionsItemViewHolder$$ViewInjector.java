/*
 * Binds a direction row holder's step text, step number and number background from the row view by
 * id, and clears those three fields again on reset.
 */
package com.privator.cookme.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privator.cookme.R;

public class RecipeDetailsAdapterREST$directionsItemViewHolder$$ViewInjector<T extends RecipeDetailsAdapterREST.directionsItemViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must exist in the row layout; count_bg is cast to RelativeLayout, whose background
    // the adapter recolours for each step.
    view = finder.findRequiredView(source, R.id.tv_direction_list_content, "field 'tv_direction'");
    target.tv_direction = finder.castView(view, R.id.tv_direction_list_content, "field 'tv_direction'");
    view = finder.findRequiredView(source, R.id.tv_direction_list_count, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.tv_direction_list_count, "field 'tv_count'");
    view = finder.findRequiredView(source, R.id.rl_direction_list, "field 'count_bg'");
    target.count_bg = finder.castView(view, R.id.rl_direction_list, "field 'count_bg'");
  }

  /**
   * Nulls the three fields that inject set.
   */
  @Override public void reset(T target) {
    target.tv_direction = null;
    target.tv_count = null;
    target.count_bg = null;
  }
}
