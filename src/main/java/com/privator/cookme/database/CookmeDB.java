/*
 * Keeps the app's local data in one SQLite database: favourite recipes, a cached home list and
 * saved search keys. onCreate builds the tables the first time the database is opened. Most public
 * methods then open the database with getWritableDatabase, run a statement or query with bound
 * values and close it again. Favourites are keyed by recipe id, so inFavorite overwrites an
 * existing row and isFavorite counts at most one. Rows are read back by column position into
 * FavouriteListItem, HomeListItem or plain strings.
 */
package com.privator.cookme.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.privator.cookme.model.FavouriteListItem;
import com.privator.cookme.model.HomeListItem;
import com.privator.cookme.model.RecipeDetailsItem;

import java.util.ArrayList;
import java.util.List;

public class CookmeDB extends SQLiteOpenHelper {

    // All Static variables
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "CookmeDB";

    // Table names
    private static final String TABLE_HOME = "table_home";
    private static final String TABLE_FAV = "table_fav";
    private static final String TABLE_INGREDIENTS = "table_ingredients";
    private static final String TABLE_SEARCH = "table_search";


    // Table column names
    private static final String HOME_KEY_ID = "id";
    private static final String HOME_KEY_NAME = "name";
    private static final String HOME_KEY_IMAGE = "image";


    private static final String SEARCH_KEY_ID = "id";


    private static final String FAV_KEY_ID = "id";
    private static final String FAV_KEY_NAME = "name";
    private static final String FAV_KEY_IMAGE = "image";
    private static final String FAV_KEY_TIME = "time";
    private static final String FAV_KEY_SERVES = "serves";
    private static final String FAV_KEY_DIFFICULTY = "difficulty";
    private static final String FAV_KEY_STATUS = "status";

    String QUERY;


    public CookmeDB(Context context) {
        // SQLiteOpenHelper runs onCreate when no database file of this name exists yet, and
        // onUpgrade when the stored version is lower than DATABASE_VERSION.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        String QUERY;

        QUERY = "CREATE TABLE " + TABLE_HOME + " ( " + HOME_KEY_ID
                + " TEXT PRIMARY KEY , " + HOME_KEY_NAME + " TEXT,"
                + HOME_KEY_IMAGE
                + " TEXT )";
        db.execSQL(QUERY);

        // Column order is id, name, image, time, serves, difficulty, status; the positional
        // inserts in inFavorite and the cursor indices in the getters depend on it.
        QUERY = "CREATE TABLE " + TABLE_FAV + " ( " + FAV_KEY_ID
                + " TEXT PRIMARY KEY , " + FAV_KEY_NAME + " TEXT,"
                + FAV_KEY_IMAGE + " TEXT,"
                + FAV_KEY_TIME + " TEXT,"
                + FAV_KEY_SERVES + " TEXT,"
                + FAV_KEY_DIFFICULTY + " TEXT,"
                + FAV_KEY_STATUS
                + " INTEGER  )";
        db.execSQL(QUERY);


        // With the key as primary key, INSERT OR REPLACE in setAllSerarchKey stores each distinct
        // key once.
        QUERY = "CREATE TABLE " + TABLE_SEARCH + " ( " + SEARCH_KEY_ID
                + " TEXT PRIMARY KEY  )";
        db.execSQL(QUERY);


    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAV);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_HOME);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SEARCH);

    }

    /**
     * Counts favourite rows for the id and returns true only when the count is 1.
     */
    public boolean isFavorite(String id) {
        boolean returnVal = false;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor mCount;
        int count = 0;

        // The id is the primary key, so the count is 0 or 1.
        mCount = db.rawQuery("select count(*)from " + TABLE_FAV + " where " + FAV_KEY_ID + "=?", new String[]{String.valueOf(id)});
        mCount.moveToFirst();
        count = mCount.getInt(0);
        mCount.close();
        if (count == 1)
            returnVal = true;

        return returnVal;

    }


    /**
     * Adds keys without removing older ones, so saved keys grow across calls; a repeated key is
     * written once, and a null list inserts nothing.
     */
    public void setAllSerarchKey(List<String> SearchKeyList) {
        SQLiteDatabase db = this.getWritableDatabase();

        if (SearchKeyList != null)
            for (int i = 0; i < SearchKeyList.size(); i++) {
                String item = SearchKeyList.get(i);

                db.execSQL("INSERT OR REPLACE INTO " + TABLE_SEARCH + " VALUES " + "(?);", new Object[]{String.valueOf(item)});
            }

        db.close(); // Closing database connection
    }

    /**
     * Returns every stored key in the order the query yields rows; an empty table gives an empty
     * list.
     */
    public ArrayList<String> getSearchKeys() {
        ArrayList<String> search = new ArrayList<String>();


        String query = "SELECT  * FROM " + TABLE_SEARCH;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                search.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return search;
    }


    /**
     * status is 1 only when details are given and at least one of total time, servings and
     * difficulty is non-empty. For example, time "30 min" with empty servings and difficulty gives
     * status 1 and stores all three strings; null details give status 0.
     */
    public void inFavorite(String id, String name, String image, RecipeDetailsItem recipeDetails) {
        SQLiteDatabase db = this.getWritableDatabase();
        int status = 1;

        if (recipeDetails == null)
            status = 0;
        else if (recipeDetails.getTotalTime().isEmpty() && recipeDetails.getServings().isEmpty() && recipeDetails.getDifficulty().isEmpty())
            status = 0;

        if (status == 1)
            db.execSQL("insert or replace into " + TABLE_FAV + " values(?,?,?,?,?,?," + status + ")",
                    new Object[]{String.valueOf(id), String.valueOf(name), String.valueOf(image),
                            String.valueOf(recipeDetails.getTotalTime()), String.valueOf(recipeDetails.getServings()),
                            String.valueOf(recipeDetails.getDifficulty())});
        else
            db.execSQL("insert or replace into " + TABLE_FAV + " values(?,?,?" + ","
                    + "\"" + "\"" + ","
                    + "\"" + "\"" + ","
                    + "\"" + "\"" +
                    "," + status + ")",
                    new Object[]{String.valueOf(id), String.valueOf(name), String.valueOf(image)});

        db.close();
    }

    /**
     * Deleting an id that is not stored changes nothing.
     */
    public void deleteFavorite(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + TABLE_FAV + " where " + FAV_KEY_ID + "= ?", new Object[]{String.valueOf(id)});
        db.close();
    }


    /**
     * Reads every favourite; a status column of 1 becomes true and any other value false.
     */
    public ArrayList<FavouriteListItem> getAllfavourates() {
        ArrayList<FavouriteListItem> fav = new ArrayList<FavouriteListItem>();


        String query = "SELECT  * FROM " + TABLE_FAV;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                FavouriteListItem temp = new FavouriteListItem();
                temp.setId(cursor.getString(0));
                temp.setTitle(cursor.getString(1));
                temp.setImage(cursor.getString(2));
                temp.setTime(cursor.getString(3));
                temp.setServes(cursor.getString(4));
                temp.setDifficulty(cursor.getString(5));
                temp.setStatus(cursor.getInt(6) == 1);
                fav.add(temp);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return fav;
    }


    /**
     * For an unknown id this returns a new FavouriteListItem with nothing set, not null; since id
     * is the primary key the loop runs at most once.
     */
    public FavouriteListItem getFavourate(String id) {
        FavouriteListItem fav = new FavouriteListItem();


        String query = "SELECT  * FROM " + TABLE_FAV + " WHERE id=?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(id)});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {

                fav.setId(cursor.getString(0));
                fav.setTitle(cursor.getString(1));
                fav.setImage(cursor.getString(2));
                fav.setTime(cursor.getString(3));
                fav.setServes(cursor.getString(4));
                fav.setDifficulty(cursor.getString(5));
                fav.setStatus(cursor.getInt(6) == 1);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return fav;
    }


    /**
     * Returns the cached home rows as id, title and image; an empty table gives an empty list.
     */
    public List<HomeListItem> getAllHomeData() {


        // Select All Query
        String query = "SELECT  * FROM " + TABLE_HOME;
        List<HomeListItem> HomeData = new ArrayList<HomeListItem>();

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                HomeListItem home = new HomeListItem();
                home.setId(cursor.getString(0));
                home.setTitle(cursor.getString(1));
                home.setImage(cursor.getString(2));
                HomeData.add(home);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return HomeData;
    }

    /**
     * Replaces the whole cached home list: all rows are deleted first, then each item is inserted;
     * items sharing an id leave only the last one.
     */
    public void setAllHomeData(List<HomeListItem> homeList) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + TABLE_HOME);


        for (int i = 0; i < homeList.size(); i++) {
            HomeListItem item = homeList.get(i);

            db.execSQL("INSERT OR REPLACE INTO " + TABLE_HOME + " VALUES " + "(?,?,?);",
                    new Object[]{String.valueOf(item.getId()), String.valueOf(item.getTitle()), String.valueOf(item.getImage())});
        }

        db.close(); // Closing database connection
    }



}
