package com.privator.cookme.database;

import com.google.gson.Gson;
import com.privator.cookme.application.CookMeApplication;
import com.privator.cookme.model.FavouriteListItem;
import com.privator.cookme.model.HomeListItem;
import com.privator.cookme.model.RecipeDetailsItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCloseGuard;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CookmeDBTest {
    private final CookmeDB db = CookMeApplication.database;

    public static RecipeDetailsItem details(String totalTime, String servings, String difficulty) {
        return new Gson().fromJson("{\"totalTime\":\"" + totalTime + "\",\"servings\":\"" + servings
                + "\",\"difficulty\":\"" + difficulty + "\"}", RecipeDetailsItem.class);
    }

    @Test
    public void favouriteWithDetailsKeepsThem() {
        db.inFavorite("7", "pea soup", "img", details("PT1H", "4", "Easy"));
        FavouriteListItem fav = db.getFavourate("7");
        assertTrue(db.isFavorite("7"));
        assertTrue(fav.getStatus());
        assertEquals("pea soup", fav.getTitle());
        assertEquals("PT1H", fav.getTime());
        assertEquals("4", fav.getServes());
        assertEquals("Easy", fav.getDifficulty());
    }

    @Test
    public void favouriteWithoutDetailsIsStoredBlankAndCanBeRemoved() {
        db.inFavorite("8", "coleslaw", "img", null);
        db.inFavorite("9", "rice salad", "img", details("", "", ""));
        List<FavouriteListItem> all = db.getAllfavourates();
        assertEquals(2, all.size());
        for (FavouriteListItem fav : all) {
            assertFalse(fav.getStatus());
            assertEquals("", fav.getTime());
            assertEquals("", fav.getServes());
            assertEquals("", fav.getDifficulty());
        }
        db.deleteFavorite("8");
        assertFalse(db.isFavorite("8"));
        assertTrue(db.isFavorite("9"));
    }

    @Test
    public void homeCacheIsReplacedWhole() {
        db.setAllHomeData(Arrays.asList(home("1", "soups"), home("2", "salads")));
        db.setAllHomeData(Arrays.asList(home("3", "desserts")));
        List<HomeListItem> cached = db.getAllHomeData();
        assertEquals(1, cached.size());
        assertEquals("3", cached.get(0).getId());
        assertEquals("desserts", cached.get(0).getTitle());
        assertEquals("img3", cached.get(0).getImage());
    }

    @Test
    public void searchKeysAreKeptOnceEach() {
        db.setAllSerarchKey(Arrays.asList("tomato soup", "pea soup", "tomato soup"));
        db.setAllSerarchKey(null);
        assertEquals(new HashSet<>(Arrays.asList("tomato soup", "pea soup")), new HashSet<>(db.getSearchKeys()));
        assertEquals(2, db.getSearchKeys().size());
    }

    @Test
    public void everyReadClosesItsCursor() {
        db.inFavorite("7", "pea soup", "img", null);
        db.isFavorite("7");
        db.getFavourate("7");
        db.getAllfavourates();
        db.getAllHomeData();
        db.getSearchKeys();
        for (Throwable leak : ShadowCloseGuard.getErrors())
            assertFalse(String.valueOf(leak), String.valueOf(leak).contains("Cursor"));
    }

    private static HomeListItem home(String id, String title) {
        HomeListItem item = new HomeListItem();
        item.setId(id);
        item.setTitle(title);
        item.setImage("img" + id);
        return item;
    }
}
