package com.privator.cookme.activitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Every screen sets its layout here, so its views can be injected right after super.onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int getLayoutResId();

    protected abstract String getActivityName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
    }
}
