/*
 * Checks that each icon and the version row on the About screen open their web address, and that
 * each icon's label is shown.
 */
package com.privator.cookme.activitys;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import com.privator.cookme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void eachLinkOpensItsPage() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // views and urls are parallel arrays: the view at position i must open the address at
        // position i.
        int[] views = {R.id.iv_about_facebook_icon, R.id.iv_about_google_plus_icon, R.id.iv_about_twitter_icon, R.id.ll_app_version_details};
        String[] urls = {"https://www.facebook.com/ExamplePage", "https://plus.google.com/000000000000000000000",
                "https://www.twitter.com/ExamplePage", "http://app.example"};
        for (int i = 0; i < views.length; i++) {
            about.findViewById(views[i]).performClick();
            // getNextStartedActivity consumes the intent, so each pass of the loop sees only the
            // click it just made.
            Intent started = shadowOf(about).getNextStartedActivity();
            // An ACTION_VIEW intent carrying a web address hands the link to a browser or another
            // app rather than to a screen of this app.
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(urls[i], started.getDataString());
        }
    }

    @Test
    public void eachIconShowsItsName() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        for (int name : new int[]{R.string.about_facebook, R.string.about_google_plus, R.string.about_twitter}) {
            ArrayList<View> words = new ArrayList<>();
            // Searches the whole window for views showing the label. Exactly one view must carry
            // each name, and it must be visible on screen, not merely present.
            about.getWindow().getDecorView().findViewsWithText(words, about.getString(name), View.FIND_VIEWS_WITH_TEXT);
            assertEquals(1, words.size());
            assertTrue(words.get(0).isShown());
        }
    }
}
