/*
 * Binds the five view fields of a recipe list row holder to the views under a source, and clears
 * them again. inject looks up each id with findRequiredView, which fails with the quoted field
 * description when the view is absent, then casts it to the field's type.
 */
package com.privator.cookme.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.privator.cookme.R;

public class RecipeListAdapterREST$ViewHolder$$ViewInjector<T extends RecipeListAdapterREST.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_recipe_list_item, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.tv_recipe_list_item, "field 'mTextView'");
    view = finder.findRequiredView(source, R.id.iv_recipe_list_item, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.iv_recipe_list_item, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.fab_fav, "field 'favourite'");
    target.favourite = finder.castView(view, R.id.fab_fav, "field 'favourite'");
    view = finder.findRequiredView(source, R.id.dp_recipe_list_image_progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.dp_recipe_list_image_progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.rl_recipe_list_item_text, "field 'mRelativeViewText'");
    target.mRelativeViewText = finder.castView(view, R.id.rl_recipe_list_item_text, "field 'mRelativeViewText'");
  }

  /**
   * Nulls exactly the five fields that inject set, so the holder no longer keeps those views.
   */
  @Override public void reset(T target) {
    target.mTextView = null;
    target.mImageView = null;
    target.favourite = null;
    target.progressBar = null;
    target.mRelativeViewText = null;
  }
}
