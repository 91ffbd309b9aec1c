/*
 * Binds the views of a favourites row holder: inject looks up each required view by id in the
 * given source and casts it into the matching holder field, and reset clears those fields again.
 * inject must run before any of the fields are used, and reset drops the holder's references to
 * the row's views.
 */
package com.privator.cookme.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privator.cookme.R;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.software.shell.fab.FloatingActionButton;

/**
 * Typed on the holder class so it can write the fields of any FavouriteAdapterREST.ViewHolder,
 * which is why those fields must not be private.
 */
public class FavouriteAdapterREST$ViewHolder$$ViewInjector<T extends FavouriteAdapterREST.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * One local view is reused for every lookup, and the quoted field name is only a description the
   * finder puts in its error messages. A missing id makes findRequiredView fail instead of leaving
   * a null field, and castView turns each found view into the field's declared type, such as
   * DonutProgress or FloatingActionButton.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_fav_list_item_title, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.tv_fav_list_item_title, "field 'mTextView'");
    view = finder.findRequiredView(source, R.id.iv_fav_list_item, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.iv_fav_list_item, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.fab_fav, "field 'favourite'");
    target.favourite = finder.castView(view, R.id.fab_fav, "field 'favourite'");
    view = finder.findRequiredView(source, R.id.dp_fav_list_image_progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.dp_fav_list_image_progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.ll_fav_list_item_title, "field 'mLinearViewText'");
    target.mLinearViewText = finder.castView(view, R.id.ll_fav_list_item_title, "field 'mLinearViewText'");
    view = finder.findRequiredView(source, R.id.ll_fav_item_sub_title_content_all, "field 'mLLSubTitleContentAll'");
    target.mLLSubTitleContentAll = finder.castView(view, R.id.ll_fav_item_sub_title_content_all, "field 'mLLSubTitleContentAll'");
    view = finder.findRequiredView(source, R.id.ll_fav_item_sub_title_content_time, "field 'mLLSubTitleTime'");
    target.mLLSubTitleTime = finder.castView(view, R.id.ll_fav_item_sub_title_content_time, "field 'mLLSubTitleTime'");
    view = finder.findRequiredView(source, R.id.ll_fav_item_sub_title_content_difficulty, "field 'mLLSubTitleDifficulty'");
    target.mLLSubTitleDifficulty = finder.castView(view, R.id.ll_fav_item_sub_title_content_difficulty, "field 'mLLSubTitleDifficulty'");
    view = finder.findRequiredView(source, R.id.ll_fav_item_sub_title_content_serves, "field 'mLLSubTitleServes'");
    target.mLLSubTitleServes = finder.castView(view, R.id.ll_fav_item_sub_title_content_serves, "field 'mLLSubTitleServes'");
    view = finder.findRequiredView(source, R.id.tv_fav_item_sub_title_content_time, "field 'mSubTitleTime'");
    target.mSubTitleTime = finder.castView(view, R.id.tv_fav_item_sub_title_content_time, "field 'mSubTitleTime'");
    view = finder.findRequiredView(source, R.id.tv_fav_item_sub_title_content_difficulty, "field 'mSubTitleDifficulty'");
    target.mSubTitleDifficulty = finder.castView(view, R.id.tv_fav_item_sub_title_content_difficulty, "field 'mSubTitleDifficulty'");
    view = finder.findRequiredView(source, R.id.tv_fav_item_sub_title_content_serves, "field 'mSubTitleServes'");
    target.mSubTitleServes = finder.castView(view, R.id.tv_fav_item_sub_title_content_serves, "field 'mSubTitleServes'");
  }

  /**
   * Nulls the same twelve fields that inject sets, so the holder no longer references its row's
   * views.
   */
  @Override public void reset(T target) {
    target.mTextView = null;
    target.mImageView = null;
    target.favourite = null;
    target.progressBar = null;
    target.mLinearViewText = null;
    target.mLLSubTitleContentAll = null;
    target.mLLSubTitleTime = null;
    target.mLLSubTitleDifficulty = null;
    target.mLLSubTitleServes = null;
    target.mSubTitleTime = null;
    target.mSubTitleDifficulty = null;
    target.mSubTitleServes = null;
  }
}
