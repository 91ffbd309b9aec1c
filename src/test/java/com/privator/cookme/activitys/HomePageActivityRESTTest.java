package com.privator.cookme.activitys;

import com.privator.cookme.StandIn;
import com.privator.cookme.application.CookMeApplication;
import com.privator.cookme.model.HomeListItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomePageActivityRESTTest {

    @Before
    public void storeAnEarlierFeed() throws Exception {
        StandIn.start();
        HomeListItem stored = new HomeListItem();
        stored.setId("9");
        stored.setTitle("breads");
        stored.setImage("http://img.recipes.example/noimage/default.jpg");
        CookMeApplication.database.setAllHomeData(Collections.singletonList(stored));
    }

    @After
    public void serverUp() throws Exception {
        StandIn.start();
    }

    @Test
    public void pageZeroReplacesTheStoredRowsAndIsStored() throws Exception {
        HomePageActivityREST home = Robolectric.buildActivity(HomePageActivityREST.class).setup().get();
        StandIn.await(() -> home.mAdapter.getItemCount() == 3);

        List<HomeListItem> stored = CookMeApplication.database.getAllHomeData();
        assertEquals(3, stored.size());
        assertEquals("soups", stored.get(0).getTitle());
    }

    @Test
    public void withTheServerDownTheStoredRowsStay() throws Exception {
        StandIn.stop();
        ActivityController<HomePageActivityREST> controller = Robolectric.buildActivity(HomePageActivityREST.class).setup();
        HomePageActivityREST home = controller.get();
        StandIn.await(() -> !RecipeListActivityRESTTest.loading(home));
        controller.pause().resume();
        StandIn.await(() -> !RecipeListActivityRESTTest.loading(home));

        assertEquals(1, home.mAdapter.getItemCount());
        assertEquals("breads", CookMeApplication.database.getAllHomeData().get(0).getTitle());
    }

    @Test
    public void aRotationWhilePageZeroLoadsListsItOnce() throws Exception {
        // Not yet visible, so page 0 can only come back once the first screen is gone.
        ActivityController<HomePageActivityREST> controller = Robolectric.buildActivity(HomePageActivityREST.class)
                .create().start().postCreate(null).resume().recreate();
        StandIn.await(() -> !RecipeListActivityRESTTest.loading(controller.get()));

        assertEquals(3, controller.get().mAdapter.getItemCount());
    }
}
