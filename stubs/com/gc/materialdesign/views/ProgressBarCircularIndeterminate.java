/*
 * Stand-in for the material design library's circular spinner, which no package registry serves:
 * a plain indeterminate android.widget.ProgressBar under the name the layouts and activities use.
 */
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ProgressBarCircularIndeterminate extends ProgressBar {

    public ProgressBarCircularIndeterminate(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
