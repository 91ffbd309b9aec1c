package com.privator.cookme.application;

import android.app.Application;

import com.privator.cookme.R;
import com.privator.cookme.database.CookmeDB;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;

/**
 * Holds what every screen shares: the database, the ads switch, the app's name as the server knows
 * it, the image loader and the analytics trackers.
 */
public class CookMeApplication extends Application {
    private static final String ANALYTICS_PROPERTY_ID = "UA-00000000-0";

    public static CookmeDB database;
    /**
     * True while ads are asked for.
     */
    public static boolean adsStatus = true;
    /**
     * Sent to the server as the app parameter of the home feed.
     */
    public static String app_name;

    public enum TrackerName {
        APP_TRACKER
    }

    private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    @Override
    public void onCreate() {
        // This runs before any screen, so the database, app_name and the image loader are ready
        // when screens use them.
        super.onCreate();
        database = new CookmeDB(this);
        app_name = getString(R.string.app_name);
        // Must run before any displayImage call.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /**
     * Synchronized so two threads asking at once still get one tracker per name. Each tracker is
     * created on its first request.
     */
    public synchronized Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {
            mTrackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(ANALYTICS_PROPERTY_ID));
        }
        return mTrackers.get(trackerId);
    }
}
