package com.privator.cookme.activitys;

import android.app.SearchManager;
import android.content.Intent;
import android.support.v4.app.NavUtils;
import android.view.View;
import android.view.Window;

import com.privator.cookme.R;
import com.privator.cookme.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityRESTTest {

    @Before
    public void serverUp() throws Exception {
        StandIn.start();
    }

    static ActivityController<SearchResultActivityREST> build(String query) {
        Intent intent = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query);
        return Robolectric.buildActivity(SearchResultActivityREST.class, intent);
    }

    static SearchResultActivityREST search(String query) {
        return build(query).setup().get();
    }

    @Test
    public void listsTheRecipesWhoseTitleHoldsTheQuery() throws Exception {
        SearchResultActivityREST search = search("tomato");

        StandIn.await(() -> search.mRecyclerView.getAdapter().getItemCount() == 3);
        assertEquals("Tomato", search.getSupportActionBar().getTitle());
    }

    @Test
    public void aListScrolledSlowlyAsksForItsNextPage() throws Exception {
        SearchResultActivityREST search = search("soup");
        StandIn.await(() -> search.mRecyclerView.getAdapter().getItemCount() == 10);
        RecipeListActivityRESTTest.scrollSlowly(search.mRecyclerView);
        StandIn.await(() -> search.mRecyclerView.getAdapter().getItemCount() == 12);
    }

    @Test
    public void noMatchSaysSoAndDropsTheSpinner() throws Exception {
        SearchResultActivityREST search = search("marmalade");
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(search.getString(R.string.dialog_no_search_result_title), RecipeListActivityRESTTest.dialogTitle());
        assertEquals(View.GONE, search.pbc_content.getVisibility());
    }

    @Test
    public void aRotationWhileTheFirstPageLoadsListsItOnce() throws Exception {
        // Not yet visible, so the page can only come back once the first screen is gone.
        ActivityController<SearchResultActivityREST> controller = build("tomato").create().start().postCreate(null).resume().recreate();
        StandIn.await(() -> !RecipeListActivityRESTTest.loading(controller.get()));

        assertEquals(3, controller.get().mRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void upLeadsHome() {
        SearchResultActivityREST search = search("tomato");
        assertEquals(HomePageActivityREST.class.getName(), NavUtils.getParentActivityName(search));
        assertTrue(search.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home)));
    }
}
