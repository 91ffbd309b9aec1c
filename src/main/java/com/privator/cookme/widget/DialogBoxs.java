/*
 * Static helpers, each of which shows a one-button MaterialDialog on the given activity, with
 * title and text taken from string resources.
 */
package com.privator.cookme.widget;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privator.cookme.R;

/**
 * The app's message dialogs: a title, one sentence and OK.
 */
public class DialogBoxs {

    public static void noFavourite(Activity activity) {
        show(activity, R.string.dialog_no_favourite_title, R.string.dialog_no_favourite);
    }

    public static void noSearchResult(Activity activity) {
        show(activity, R.string.dialog_no_search_result_title, R.string.dialog_no_search_result);
    }

    public static void apiError(Activity activity) {
        show(activity, R.string.dialog_api_error_title, R.string.dialog_api_error);
    }

    /**
     * title and content are string resource ids, not text. The dialog is not returned, so a caller
     * cannot keep or dismiss it.
     */
    private static void show(Activity activity, int title, int content) {
        new MaterialDialog.Builder(activity)
                .title(title)
                .content(content)
                .positiveText(R.string.dialog_ok)
                .show();
    }
}
