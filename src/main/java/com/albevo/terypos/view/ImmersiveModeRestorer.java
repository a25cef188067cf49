package com.albevo.terypos.view;

import android.app.Activity;

/**
 * Puts the activity back into the immersive full screen (the flags BaseActivity sets) after the
 * system bars came back.
 */
public class ImmersiveModeRestorer implements Runnable {
    private final Activity activity;

    public ImmersiveModeRestorer(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getWindow().getDecorView().setSystemUiVisibility(3847);
    }
}
