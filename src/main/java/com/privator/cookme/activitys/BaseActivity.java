/*
 * Base for the app's screens: onCreate sets the layout each subclass names, and
 * onCreateOptionsMenu wires the action-bar search box and the Favourites and About items. On every
 * keystroke, showSuggestions first filters the keys held in CookMeApplication.database. A request
 * then goes to the server through ApiClient; a successful answer is handed to the database and the
 * filter runs again. Submitting a query or tapping a suggestion starts SearchResultActivityREST
 * with an ACTION_SEARCH intent. mSuggestionAdapter is created in onCreateOptionsMenu, so
 * showSuggestions and the suggestion listener depend on the menu having been built first.
 */
package com.privator.cookme.activitys;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;

import com.privator.cookme.R;
import com.privator.cookme.api.ApiClient;
import com.privator.cookme.application.CookMeApplication;
import com.privator.cookme.model.SearchSuggestion;

import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Every screen sets its layout here, so its views can be injected right after super.onCreate, and
 * gets the menu: the search box with its suggestions, Favourites and About.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Adapter behind the search box's suggestion dropdown, null until onCreateOptionsMenu runs;
     * column 1 of its cursor holds the key text read on a click.
     */
    private SimpleCursorAdapter mSuggestionAdapter;
    /**
     * Set once the screen is destroyed, so an API answer that comes in later, after a rotation
     * for one, is dropped instead of reaching its dead views.
     */
    protected boolean mIsDestroyed = false;

    /**
     * Read once, in onCreate, and must name a valid layout.
     */
    protected abstract int getLayoutResId();

    protected abstract String getActivityName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
    }

    @Override
    protected void onDestroy() {
        // Never cleared; each new instance starts with false.
        mIsDestroyed = true;
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The search item's action view must be the support SearchView, or this cast throws.
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        // The searchable configuration comes from SearchResultActivityREST's component, so the box
        // searches as that screen whatever screen shows the menu.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(new ComponentName(this, SearchResultActivityREST.class)));

        // Starts without a cursor; showSuggestions supplies each one. SUGGEST_COLUMN_TEXT_1 is
        // shown in android.R.id.text1.
        mSuggestionAdapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, null,
                new String[]{SearchManager.SUGGEST_COLUMN_TEXT_1}, new int[]{android.R.id.text1}, 0);
        searchView.setSuggestionsAdapter(mSuggestionAdapter);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Has the same shape as the intent a searchable activity receives, so the results
                // screen reads the text from SearchManager.QUERY.
                startActivity(new Intent(BaseActivity.this, SearchResultActivityREST.class)
                        .setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query));
                // Returning true tells SearchView the submit is handled, so it does not launch a
                // search of its own as well.
                return true;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {
                // Keys stored earlier show at once, offline too; the server's answer adds to them.
                showSuggestions(newText);
                // Each keystroke sends its own request. The answer callback uses the newText
                // captured for that request, not whatever is typed by the time it returns.
                ApiClient.getCookMeApiClient().getSearchSuggestion(newText, new Callback<SearchSuggestion>() {
                    @Override
                    public void success(SearchSuggestion suggestion, Response response) {
                        // The keys are stored before filtering again, so later keystrokes, even
                        // without a connection, filter over them.
                        CookMeApplication.database.setAllSerarchKey(suggestion.getData());
                        showSuggestions(newText);
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                    }
                });
                return true;
            }
        });
        searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
            @Override
            public boolean onSuggestionSelect(int position) {
                // Returning false leaves keyboard selection to SearchView's default handling.
                return false;
            }

            @Override
            public boolean onSuggestionClick(int position) {
                // Column 0 of the cursor is the row number and column 1 is the key.
                Cursor cursor = mSuggestionAdapter.getCursor();
                cursor.moveToPosition(position);
                // Passing true fires onQueryTextSubmit, so a tap opens the results the same way
                // pressing search does.
                searchView.setQuery(cursor.getString(1), true);
                return true;
            }
        });
        return true;
    }

    private void showSuggestions(String text) {
        // CursorAdapter needs an _id column; here its value is the row's position.
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", SearchManager.SUGGEST_COLUMN_TEXT_1});
        for (String key : CookMeApplication.database.getSearchKeys()) {
            // This is a case-insensitive substring match, so "Soup" keeps "pea soup", and an empty
            // text keeps every key. Locale.ROOT makes lower-casing behave the same in every device
            // locale.
            if (key.toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT)))
                cursor.addRow(new Object[]{cursor.getCount(), key});
        }
        // changeCursor closes the previous cursor, so that cursor must not be read after this.
        mSuggestionAdapter.changeCursor(cursor);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_favourites:
                startActivity(new Intent(this, FavouritePage.class));
                return true;
            case R.id.action_about:
                startActivity(new Intent(this, AboutActivity.class));
                return true;
        }
        // Any other item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
