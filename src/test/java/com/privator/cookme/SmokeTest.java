package com.privator.cookme;

import android.content.Intent;
import com.privator.cookme.activitys.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test public void about() { Robolectric.buildActivity(AboutActivity.class).setup(); }
    @Test public void fav() { Robolectric.buildActivity(FavouritePage.class).setup(); }
    @Test public void home() { Robolectric.buildActivity(HomePageActivityREST.class).setup(); }
    @Test public void list() { Robolectric.buildActivity(RecipeListActivityREST.class).setup(); }
    @Test public void search() { Robolectric.buildActivity(SearchResultActivityREST.class, new Intent(Intent.ACTION_SEARCH).putExtra("query", "x")).setup(); }
    @Test public void details() { Robolectric.buildActivity(RecipeDetailsActivityREST.class, new Intent().putExtra(RecipeDetailsActivityREST.EXTRA_ID, "1").putExtra(RecipeDetailsActivityREST.EXTRA_IMAGE, "http://img.recipes.example/noimage/default.jpg")).setup(); }
}
