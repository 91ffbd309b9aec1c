/*
 * Binds the four views of AboutActivity by resource id and clears them again. inject looks up each
 * id in source through the ButterKnife Finder and casts the result into the matching field of
 * target; reset sets the same four fields back to null. The fields are only usable between these
 * two calls.
 */
package com.privator.cookme.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.privator.cookme.R;

public class AboutActivity$$ViewInjector<T extends com.privator.cookme.activitys.AboutActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView does not return null for a missing id. Instead it fails, using the quoted
    // description to say which field could not be bound.
    view = finder.findRequiredView(source, R.id.iv_about_facebook_icon, "field 'facebook'");
    target.facebook = finder.castView(view, R.id.iv_about_facebook_icon, "field 'facebook'");
    view = finder.findRequiredView(source, R.id.iv_about_google_plus_icon, "field 'googlePlus'");
    target.googlePlus = finder.castView(view, R.id.iv_about_google_plus_icon, "field 'googlePlus'");
    view = finder.findRequiredView(source, R.id.iv_about_twitter_icon, "field 'twitter'");
    target.twitter = finder.castView(view, R.id.iv_about_twitter_icon, "field 'twitter'");
    view = finder.findRequiredView(source, R.id.ll_app_version_details, "field 'appUrl'");
    target.appUrl = finder.castView(view, R.id.ll_app_version_details, "field 'appUrl'");
  }

  @Override public void reset(T target) {
    target.facebook = null;
    target.googlePlus = null;
    target.twitter = null;
    target.appUrl = null;
  }
}
