package com.privator.cookme.activitys;

import android.content.Intent;

import com.privator.cookme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void eachLinkOpensItsPage() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        int[] views = {R.id.iv_about_facebook_icon, R.id.iv_about_google_plus_icon, R.id.iv_about_twitter_icon, R.id.ll_app_version_details};
        String[] urls = {"https://www.facebook.com/ExamplePage", "https://plus.google.com/000000000000000000000",
                "https://www.twitter.com/ExamplePage", "http://app.example"};
        for (int i = 0; i < views.length; i++) {
            about.findViewById(views[i]).performClick();
            Intent started = shadowOf(about).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(urls[i], started.getDataString());
        }
    }
}
