/*
 * Boots the app under Robolectric: it starts the StandIn server, resolves the launcher activity
 * from the package manager, and runs that activity through setup. It then waits for the home
 * RecyclerView to get rows and prints the title of each row attached to the list.
 */
package com.privator.cookme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would, against the recipe server's stand-in, and prints what the home
 * screen lists: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandIn.start();
        Context context = RuntimeEnvironment.getApplication();
        // The launcher class is not named here, so this follows whatever the manifest declares as
        // the main entry.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity home = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.my_recycle_view);
        // Rows appear only after the server answers on Retrofit's threads and the main looper
        // delivers the callback.
        StandIn.await(() -> list.getChildCount() > 0);
        System.out.println(home.getTitle() + " lists:");
        // Only rows attached as children are printed, not every item the adapter holds.
        for (int i = 0; i < list.getChildCount(); i++)
            System.out.println("  " + ((TextView) list.getChildAt(i).findViewById(R.id.tv_home_list_item)).getText());
    }
}
