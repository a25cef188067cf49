/*
 * Reapplies BaseActivity.IMMERSIVE_FLAGS to the activity's decor view each time it runs. Because
 * it is a Runnable, it can be posted to a handler or a view and run later.
 */
package com.albevo.terypos.view;

import android.app.Activity;

import com.albevo.terypos.base.BaseActivity;

/**
 * Puts the activity back into the immersive full screen (BaseActivity.IMMERSIVE_FLAGS) after the
 * system bars came back.
 */
public class ImmersiveModeRestorer implements Runnable {
    private final Activity activity;

    public ImmersiveModeRestorer(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getWindow().getDecorView().setSystemUiVisibility(BaseActivity.IMMERSIVE_FLAGS);
    }
}
