/*
 * Binds the ViewHolder's text and image fields to the row's views by id, and fails with the field
 * name if either view is missing. reset sets both fields to null again.
 */
package com.privator.cookme.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.privator.cookme.R;

public class HomeAdapterREST$ViewHolder$$ViewInjector<T extends HomeAdapterREST.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_home_list_item, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.tv_home_list_item, "field 'mTextView'");
    view = finder.findRequiredView(source, R.id.iv_home_list_item, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.iv_home_list_item, "field 'mImageView'");
  }

  @Override public void reset(T target) {
    target.mTextView = null;
    target.mImageView = null;
  }
}
