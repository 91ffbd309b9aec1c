package com.privator.cookme.activitys;

import android.os.Bundle;
import android.view.View;

import com.privator.cookme.R;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.nineoldandroids.view.ViewHelper;

/**
 * A screen whose header (an image with header_bar under it) moves up with the list until
 * header_bar reaches the top, where it stays.
 */
public abstract class FillGapBaseActivity<S extends Scrollable> extends BaseActivity implements ObservableScrollViewCallbacks {

    protected View mHeader;
    protected View mListBackgroundView;
    protected int mFlexibleSpaceImageHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The image's height, which is the farthest the header moves up.
        mFlexibleSpaceImageHeight = getResources().getDimensionPixelSize(R.dimen.flexible_space_image_height);
        mHeader = findViewById(R.id.header);
        mListBackgroundView = findViewById(R.id.list_background);
    }

    /** After the subclass's onCreate, so the list is built from the state it has taken over. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        createScrollable();
    }

    protected abstract S createScrollable();

    protected void updateViews(int scrollY, boolean animated) {
        // Clamped to the image height. With a 240 px image, scrollY 100 moves the header up 100
        // px, but scrollY 500 moves it only 240, leaving header_bar at the top.
        ViewHelper.setTranslationY(mHeader, Math.max(-scrollY, -mFlexibleSpaceImageHeight));
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Every scroll step repositions the header.
        updateViews(scrollY, true);
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }
}
