package com.privator.cookme.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privator.cookme.R;
import com.privator.cookme.StandIn;
import com.privator.cookme.application.CookMeApplication;
import com.privator.cookme.model.FavouriteListItem;
import com.privator.cookme.model.Nutrition;
import com.nineoldandroids.view.ViewHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RecipeDetailsActivityRESTTest {

    @Before
    public void serverUp() throws Exception {
        StandIn.start();
    }

    static ActivityController<RecipeDetailsActivityREST> build(String id, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecipeDetailsActivityREST.class)
                .putExtra(RecipeDetailsActivityREST.EXTRA_ID, id).putExtra(RecipeDetailsActivityREST.EXTRA_TITLE, title)
                .putExtra(RecipeDetailsActivityREST.EXTRA_IMAGE, "http://img.recipes.example/noimage/default.jpg");
        return Robolectric.buildActivity(RecipeDetailsActivityREST.class, intent);
    }

    static ActivityController<RecipeDetailsActivityREST> start(String id, String title) throws Exception {
        ActivityController<RecipeDetailsActivityREST> controller = build(id, title).setup();
        StandIn.await(() -> controller.get().adapter.getItemCount() > 2);
        return controller;
    }

    static RecipeDetailsActivityREST open(String id, String title) throws Exception {
        return start(id, title).get();
    }

    private static String dialogRows(View row) {
        row.performClick();
        ListAdapter rows = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < rows.getCount(); i++) {
            Nutrition item = (Nutrition) rows.getItem(i);
            text.append(item.getNutrition()).append(" = ").append(item.getValue()).append("; ");
        }
        return text.toString();
    }

    @Test
    public void showsTheRecipeWithItsTimeAndNutritionDialogs() throws Exception {
        RecipeDetailsActivityREST details = open("101", "tomato soup");

        assertEquals("Tomato Soup", details.tv_title.getText().toString());
        assertEquals("4", details.tv_serves.getText().toString());
        assertEquals("45 min", details.tv_time.getText().toString());
        assertEquals("Calories : 180 kcal", details.tv_nutrition.getText().toString());
        assertEquals("Preparation Time = 15 min; Cook Time = 30 min; Total Time = 45 min; ", dialogRows(details.rl_time));
        assertEquals("Calories = 180 kcal; Fat = 6 g; ", dialogRows(details.rl_nutrition));
        // header, ingredients header, 4 ingredients, directions header, 3 directions, footer
        assertEquals(11, details.adapter.getItemCount());
    }

    @Test
    public void theServersPlaceholderImageIsTheBundledOne() throws Exception {
        ImageLoader.getInstance().clearDiskCache();
        open("101", "tomato soup");
        StandIn.await(() -> ImageLoader.getInstance().getDiskCache().get("drawable://" + R.drawable.default_image_final).exists());
    }

    @Test
    public void unknownTimesAndNutritionStayHidden() throws Exception {
        RecipeDetailsActivityREST details = open("114", "green salad");

        assertEquals(View.VISIBLE, details.rl_serves.getVisibility());
        assertEquals(View.GONE, details.rl_time.getVisibility());
        assertEquals(View.GONE, details.rl_nutrition.getVisibility());
    }

    @Test
    public void theFavouriteButtonStoresTheRecipeWithItsDetails() throws Exception {
        RecipeDetailsActivityREST details = open("101", "tomato soup");

        details.favourate.performClick();
        FavouriteListItem fav = CookMeApplication.database.getFavourate("101");
        assertTrue(fav.getStatus());
        assertEquals("PT45M", fav.getTime());
        details.favourate.performClick();
        assertFalse(CookMeApplication.database.isFavorite("101"));
    }

    @Test
    public void aFavouriteSavedBeforeItsDetailsIsSavedAgainWithThem() throws Exception {
        CookMeApplication.database.inFavorite("101", "tomato soup", "img", null);
        open("101", "tomato soup");

        FavouriteListItem fav = CookMeApplication.database.getFavourate("101");
        assertTrue(fav.getStatus());
        assertEquals("Easy", fav.getDifficulty());
    }

    @Test
    public void theHeaderMovesWithTheListFromLevel() throws Exception {
        RecipeDetailsActivityREST details = open("101", "tomato soup");
        StandIn.layout(details.getWindow().getDecorView(), 500);
        assertEquals(0f, ViewHelper.getTranslationY(details.mHeader), 0);

        details.findViewById(R.id.scroll).scrollBy(0, 100);
        assertEquals(-100f, ViewHelper.getTranslationY(details.mHeader), 0);
    }

    @Test
    public void aRotationKeepsTheLoadedRecipe() throws Exception {
        ActivityController<RecipeDetailsActivityREST> controller = start("101", "tomato soup");
        controller.recreate();
        assertEquals(11, controller.get().adapter.getItemCount());
        assertEquals(View.VISIBLE, controller.get().rl_serves.getVisibility());
        assertEquals("45 min", controller.get().tv_time.getText().toString());
        assertEquals("Calories : 180 kcal", controller.get().tv_nutrition.getText().toString());
    }

    @Test
    public void aRotationWhileTheRequestFailsWarnsOnlyTheNewScreen() throws Exception {
        StandIn.stop();
        // Not yet visible, so the answer can only come back once the first screen is gone.
        ActivityController<RecipeDetailsActivityREST> controller = build("101", "tomato soup").create().start().postCreate(null).resume().recreate();
        StandIn.await(() -> !RecipeListActivityRESTTest.loading(controller.get()));

        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
