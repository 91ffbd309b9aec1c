/*
 * Checks the favourites screen: listing stored favourites, removing one with its button, the empty
 * state with its dialog, refreshing on resume, and the tap that opens a recipe's details.
 * Favourites are written straight into CookMeApplication.database with inFavorite, some with
 * details from CookmeDBTest.details and some with null. Each test stores them before or after
 * building the screen, depending on what it checks. Rows exist only after a layout, which the row
 * helper forces through StandIn.layout.
 */
package com.privator.cookme.activitys;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.privator.cookme.R;
import com.privator.cookme.StandIn;
import com.privator.cookme.adapters.FavouriteAdapterREST;
import com.privator.cookme.application.CookMeApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.privator.cookme.database.CookmeDBTest.details;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavouritePageTest {

    /**
     * setup runs the activity through create, start and resume, so the list is filled from the
     * database as it stands at that moment.
     */
    private FavouritePage open() {
        return Robolectric.buildActivity(FavouritePage.class).setup().get();
    }

    /**
     * A layout 4000 pixels tall leaves room for every row these tests store, so findViewByPosition
     * finds each one; it returns null for a row that is not laid out.
     */
    static View row(RecyclerView list, int position) {
        StandIn.layout(list, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void listsTheStoredFavourites() {
        // The first favourite is stored with details and the second without, so that both forms of
        // row are checked.
        CookMeApplication.database.inFavorite("101", "tomato soup", "img", details("PT45M", "4", "Easy"));
        CookMeApplication.database.inFavorite("116", "tomato salad", "img", null);
        FavouritePage page = open();
        RecyclerView list = page.mRecyclerView;

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, page.no_fav.getVisibility());
        // Row 0 is the favourite stored first, so the assertions rely on the list keeping the
        // order of insertion.
        View detailed = row(list, 0);
        assertEquals("Tomato Soup", ((TextView) detailed.findViewById(R.id.tv_fav_list_item_title)).getText().toString());
        // "PT45M" is stored and shown as "45 min", the same result TimeDurationToString gives.
        assertEquals("45 min", ((TextView) detailed.findViewById(R.id.tv_fav_item_sub_title_content_time)).getText().toString());
        assertEquals("Easy", ((TextView) detailed.findViewById(R.id.tv_fav_item_sub_title_content_difficulty)).getText().toString());
        // A favourite stored without details hides the whole detail line.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.ll_fav_item_sub_title_content_all).getVisibility());
    }

    @Test
    public void theFavouriteButtonRemovesTheRowAndTheLastOneShowsTheDialog() {
        CookMeApplication.database.inFavorite("101", "tomato soup", "img", null);
        FavouritePage page = open();
        // No dialog is showing yet because the list is not empty, so a dialog found later proves
        // the removal raised it.
        assertNull(ShadowDialog.getLatestDialog());

        // Clicks the favourite button inside the row, not the row itself.
        row(page.mRecyclerView, 0).findViewById(R.id.fab_fav).performClick();

        // The removal must reach the database as well as the adapter.
        assertFalse(CookMeApplication.database.isFavorite("101"));
        assertEquals(0, page.mRecyclerView.getAdapter().getItemCount());
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutFavouritesShowsTheEmptyTextAndDialog() {
        FavouritePage page = open();
        assertEquals(View.VISIBLE, page.no_fav.getVisibility());
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aRecycledRowShowsTheDetailsOfItsNewFavourite() {
        CookMeApplication.database.inFavorite("101", "tomato soup", "img", details("PT45M", "4", "Easy"));
        CookMeApplication.database.inFavorite("116", "tomato salad", "img", null);
        FavouritePage page = open();
        // Builds a holder directly so it can be bound twice, as RecyclerView does when it reuses a
        // row.
        FavouriteAdapterREST.ViewHolder holder = page.mAdapter.onCreateViewHolder(page.mRecyclerView, 0);

        // Binding the favourite without details first hides the detail line, and binding the
        // detailed one must show it again, so onBindViewHolder has to set the visibility both
        // ways.
        page.mAdapter.onBindViewHolder(holder, 1);
        page.mAdapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.ll_fav_item_sub_title_content_all).getVisibility());
    }

    @Test
    public void comingBackAfterTheFirstFavouriteWasAddedListsIt() {
        // The screen is built while empty, and a favourite is then added without its knowledge.
        ActivityController<FavouritePage> controller = Robolectric.buildActivity(FavouritePage.class).setup();
        CookMeApplication.database.inFavorite("101", "tomato soup", "img", null);

        // Pausing and resuming stands for leaving the screen and coming back, and the list must be
        // reloaded from the database on resume.
        controller.pause().resume();
        assertEquals(1, controller.get().mRecyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, controller.get().no_fav.getVisibility());
    }

    @Test
    public void comingBackAfterTheLastFavouriteWasRemovedEmptiesTheList() {
        CookMeApplication.database.inFavorite("101", "tomato soup", "img", null);
        ActivityController<FavouritePage> controller = Robolectric.buildActivity(FavouritePage.class).setup();
        RecyclerView list = controller.get().mRecyclerView;
        // Lays the list out once so a row exists before the favourite is deleted.
        row(list, 0);
        CookMeApplication.database.deleteFavorite("101");

        controller.pause().resume();
        // Lays the list out again, so a row left over from before would still show up as a child.
        StandIn.layout(list, 4000);
        assertEquals(0, list.getChildCount());
        assertEquals(View.VISIBLE, controller.get().no_fav.getVisibility());
    }

    @Test
    public void aTapOpensTheRecipeDetails() {
        CookMeApplication.database.inFavorite("101", "tomato soup", "img", null);
        FavouritePage page = open();

        // Clicks the row's item view itself, unlike the removal test, which clicks the button
        // inside the row.
        row(page.mRecyclerView, 0).performClick();

        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(RecipeDetailsActivityREST.class.getName(), started.getComponent().getClassName());
        // The intent extras carry the id and the title as stored, without capitalisation.
        assertEquals("101", started.getStringExtra(RecipeDetailsActivityREST.EXTRA_ID));
        assertEquals("tomato soup", started.getStringExtra(RecipeDetailsActivityREST.EXTRA_TITLE));
    }
}
