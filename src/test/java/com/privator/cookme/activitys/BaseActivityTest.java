/*
 * Exercises BaseActivity's search box and menu through an AboutActivity screen, against the
 * StandIn server.
 */
package com.privator.cookme.activitys;

import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;

import com.privator.cookme.R;
import com.privator.cookme.StandIn;
import com.privator.cookme.application.CookMeApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    private AboutActivity screen;
    private SearchView searchView;

    /**
     * Starts the server before building the screen, so the menu and any query run against it.
     */
    @Before
    public void openAScreen() throws Exception {
        StandIn.start();
        screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        searchView = find(screen.getWindow().getDecorView());
    }

    /**
     * A test may stop the server, so it is started again here, on the same port, for the tests
     * that follow.
     */
    @After
    public void serverBack() throws Exception {
        StandIn.start();
    }

    /**
     * Walks the view tree depth-first and returns the first SearchView it finds, or null.
     */
    private static SearchView find(View view) {
        if (view instanceof SearchView)
            return (SearchView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SearchView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }

    /**
     * Reads column 1, the key text, from whichever cursor the adapter holds now; a null cursor
     * gives an empty list.
     */
    private List<String> suggestions() {
        Cursor cursor = searchView.getSuggestionsAdapter().getCursor();
        List<String> keys = new ArrayList<>();
        for (int i = 0; cursor != null && cursor.moveToPosition(i); i++)
            keys.add(cursor.getString(1));
        return keys;
    }

    @Test
    public void aSubmittedQueryOpensItsResults() {
        // Passing true submits, which runs onQueryTextSubmit at once.
        searchView.setQuery("tomato", true);

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEARCH, started.getAction());
        assertEquals(SearchResultActivityREST.class.getName(), started.getComponent().getClassName());
        assertEquals("tomato", started.getStringExtra(SearchManager.QUERY));
    }

    @Test
    public void typingShowsTheServersSuggestions() throws Exception {
        // Passing false only changes the text, so onQueryTextChange shows the stored keys and
        // sends a request.
        searchView.setQuery("Tomato", false);

        // Waits for the answer to be stored and filtered; the expected order is the order the
        // database returns the keys in.
        StandIn.await(() -> suggestions().size() == 3);
        assertEquals(Arrays.asList("tomato soup", "tomato and basil soup", "tomato salad"), suggestions());
    }

    @Test
    public void withTheServerDownTheStoredKeysShow() {
        // Stores keys before the server goes away.
        CookMeApplication.database.setAllSerarchKey(Arrays.asList("pea soup", "apple pie"));
        StandIn.stop();

        // Stored keys are filtered at once, before any request, so no wait is needed, and the
        // failed request leaves them as they are.
        searchView.setQuery("soup", false);

        // Of the two keys, only "pea soup" contains "soup".
        assertEquals(Arrays.asList("pea soup"), suggestions());
    }

    @Test
    public void theMenuOpensFavouritesAndAbout() {
        // clickMenuItem goes through onOptionsItemSelected, and each started intent is taken off
        // in turn.
        shadowOf(screen).clickMenuItem(R.id.action_favourites);
        assertEquals(FavouritePage.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        shadowOf(screen).clickMenuItem(R.id.action_about);
        assertEquals(AboutActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
