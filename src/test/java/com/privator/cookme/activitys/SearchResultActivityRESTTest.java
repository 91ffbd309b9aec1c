package com.privator.cookme.activitys;

import android.app.SearchManager;
import android.content.Intent;

import com.privator.cookme.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityRESTTest {

    @Test
    public void listsTheRecipesWhoseTitleHoldsTheQuery() throws Exception {
        StandIn.start();
        Intent intent = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "tomato");
        SearchResultActivityREST search = Robolectric.buildActivity(SearchResultActivityREST.class, intent).setup().get();

        StandIn.await(() -> search.mRecyclerView.getAdapter().getItemCount() == 3);
        assertEquals("Tomato", search.getSupportActionBar().getTitle());
    }
}
