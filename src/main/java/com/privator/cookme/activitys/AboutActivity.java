/*
 * Shows the about screen and turns taps on three social icons and the version row into ACTION_VIEW
 * intents for fixed web addresses. onCreate binds the four views with ButterKnife and registers
 * the activity itself as their shared click listener. onClick then picks the address by the id of
 * the tapped view and starts the matching activity.
 */
package com.privator.cookme.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.privator.cookme.R;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.iv_about_facebook_icon)    ImageView     facebook;
    @InjectView(R.id.iv_about_google_plus_icon) ImageView     googlePlus;
    @InjectView(R.id.iv_about_twitter_icon)     ImageView     twitter;
    @InjectView(R.id.ll_app_version_details)    LinearLayout  appUrl;

    @Override protected int getLayoutResId() {
        return R.layout.activity_about_page;
    }

    @Override protected String getActivityName() {
        return AboutActivity.class.getSimpleName();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must come after super.onCreate and before the setOnClickListener calls. Until
        // inject runs, all four fields are null, and the calls below would throw.
        ButterKnife.inject(this);
        facebook.setOnClickListener(this);
        googlePlus.setOnClickListener(this);
        twitter.setOnClickListener(this);
        appUrl.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Because url is final, each case assigns it exactly once. An id outside the four cases
        // assigns nothing and starts no activity.
        final String url;
        // The one Intent is filled per case, and ACTION_VIEW with a web Uri lets whichever
        // installed app handles that address open it.
        final Intent i = new Intent(Intent.ACTION_VIEW);
        switch (v.getId()) {
            case R.id.iv_about_facebook_icon:
                url = "https://www.facebook.com/ExamplePage";
                i.setData(Uri.parse(url));
                startActivity(i);
                break;
            case R.id.iv_about_google_plus_icon:
                url = "https://plus.google.com/000000000000000000000";
                i.setData(Uri.parse(url));
                startActivity(i);
                break;
            case R.id.iv_about_twitter_icon:
                url = "https://www.twitter.com/ExamplePage";
                i.setData(Uri.parse(url));
                startActivity(i);
                break;
            case R.id.ll_app_version_details:
                url = "http://app.example";
                i.setData(Uri.parse(url));
                startActivity(i);
                break;
        }
    }
}
