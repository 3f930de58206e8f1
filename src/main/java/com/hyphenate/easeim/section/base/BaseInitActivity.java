/*
 * Fixes the order in which every chat screen starts: layout, then system-bar setup, then data,
 * with subclasses filling in the two hooks. It also turns a Resource into a call on the screen's
 * callback, showing the error text as a toast unless the callback asks not to.
 */
package com.hyphenate.easeim.section.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.hyphenate.easeim.common.interfaceOrImplement.OnResourceParseCallback;
import com.hyphenate.easeim.common.net.Resource;

/**
 * A screen that sets its layout, then its system bars, then its data.
 */
public abstract class BaseInitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes first because setFitSystemForTheme looks up the content's first child,
        // and initData runs once the views exist.
        setContentView(getLayoutId());
        initSystemFit();
        initData();
    }

    protected abstract int getLayoutId();

    protected void initSystemFit() {
    }

    protected void initData() {
    }

    /**
     * Whether the content leaves room for the system bars, and the status bar's colour.
     */
    protected void setFitSystemForTheme(boolean fitSystemForTheme, int colorId) {
        // The first child of the content frame is the layout's root; it is null when no layout was
        // set.
        View content = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        if (content != null) {
            content.setFitsSystemWindows(fitSystemForTheme);
        }
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorId));
    }

    public <T> void parseResource(Resource<T> response, OnResourceParseCallback<T> callback) {
        // A missing response or callback is ignored without any call.
        if (response == null || callback == null) {
            return;
        }
        if (response.status == Resource.Status.SUCCESS) {
            callback.onSuccess(response.data);
        } else {
            if (!callback.hideErrorMsg) {
                Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
            }
            // onError runs whether or not the toast was shown.
            callback.onError(response.code, response.getMessage());
        }
    }
}
