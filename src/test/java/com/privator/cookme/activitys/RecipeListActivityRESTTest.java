package com.privator.cookme.activitys;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privator.cookme.R;
import com.privator.cookme.StandIn;
import com.privator.cookme.application.CookMeApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecipeListActivityRESTTest {

    @Before
    public void serverUp() throws Exception {
        StandIn.start();
    }

    @After
    public void serverBack() throws Exception {
        StandIn.start();
    }

    static ActivityController<RecipeListActivityREST> build(String categoryId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecipeListActivityREST.class)
                .putExtra(RecipeListActivityREST.TAG_ID, categoryId).putExtra(RecipeListActivityREST.TAG_NAME, "soups");
        return Robolectric.buildActivity(RecipeListActivityREST.class, intent);
    }

    static RecipeListActivityREST open(String categoryId) {
        return build(categoryId).setup().get();
    }

    static boolean loading(BaseActivity screen) {
        return ReflectionHelpers.getField(screen, "mIsDownloadInProgress");
    }

    static String dialogTitle() {
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString();
    }

    @Test
    public void pagesThroughTheCategoryUntilItsEnd() throws Exception {
        RecipeListActivityREST list = open("1");
        RecyclerView recycler = list.mRecyclerView;
        StandIn.await(() -> recycler.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, list.pbc_content.getVisibility());

        StandIn.layout(recycler, 800);
        recycler.scrollBy(0, 5000);
        StandIn.await(() -> recycler.getAdapter().getItemCount() == 13);

        StandIn.layout(recycler, 800);
        recycler.scrollBy(0, 5000);
        StandIn.await(() -> !loading(list));
        assertNull(ShadowDialog.getLatestDialog());
        recycler.scrollBy(0, -100);
        recycler.scrollBy(0, 100);
        assertFalse(loading(list));
        assertEquals(13, recycler.getAdapter().getItemCount());
    }

    /** A long list scrolled a few pixels at a time down to its end. */
    static void scrollSlowly(RecyclerView recycler) {
        StandIn.layout(recycler, 800);
        for (int i = 0; i < 400; i++)
            recycler.scrollBy(0, 3);
    }

    @Test
    public void aListScrolledSlowlyAsksForItsNextPage() throws Exception {
        RecipeListActivityREST list = open("1");
        StandIn.await(() -> list.mRecyclerView.getAdapter().getItemCount() == 10);
        scrollSlowly(list.mRecyclerView);
        StandIn.await(() -> list.mRecyclerView.getAdapter().getItemCount() == 13);
    }

    @Test
    public void anEmptyFirstPageSaysSoAndDropsTheSpinner() throws Exception {
        RecipeListActivityREST list = open("99");
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(list.getString(R.string.dialog_no_search_result_title), dialogTitle());
        assertEquals(View.GONE, list.pbc_content.getVisibility());
    }

    @Test
    public void aFailedFirstPageShowsTheErrorAndDropsTheSpinner() throws Exception {
        StandIn.stop();
        RecipeListActivityREST list = open("1");
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(list.getString(R.string.dialog_api_error_title), dialogTitle());
        assertEquals(View.GONE, list.pbc_content.getVisibility());
    }

    @Test
    public void aRotationWhileTheFirstPageLoadsListsItOnce() throws Exception {
        // Not yet visible, so the page can only come back once the first screen is gone.
        ActivityController<RecipeListActivityREST> controller = build("1").create().start().postCreate(null).resume().recreate();
        StandIn.await(() -> !loading(controller.get()));

        assertEquals(10, controller.get().mRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aCategoryRowOpensItsOwnRecipeAfterASearch() throws Exception {
        RecipeListActivityREST list = open("1");
        StandIn.await(() -> list.mRecyclerView.getAdapter().getItemCount() == 10);
        SearchResultActivityREST search = SearchResultActivityRESTTest.search("salad");
        StandIn.await(() -> search.mRecyclerView.getAdapter().getItemCount() == 6);

        StandIn.layout(list.mRecyclerView, 800);
        list.mRecyclerView.getLayoutManager().findViewByPosition(0).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals("101", started.getStringExtra(RecipeDetailsActivityREST.EXTRA_ID));
    }

    @Test
    public void aRowsFavouriteButtonTogglesTheFavourite() throws Exception {
        RecipeListActivityREST list = open("1");
        StandIn.await(() -> list.mRecyclerView.getAdapter().getItemCount() == 10);
        StandIn.layout(list.mRecyclerView, 800);
        View button = list.mRecyclerView.getLayoutManager().findViewByPosition(0).findViewById(R.id.fab_fav);

        button.performClick();
        assertTrue(CookMeApplication.database.isFavorite("101"));
        assertEquals("tomato soup", CookMeApplication.database.getFavourate("101").getTitle());
        button.performClick();
        assertFalse(CookMeApplication.database.isFavorite("101"));
    }
}
