package com.albevo.terypos.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import app.util.PrefHelper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.albevo.terypos.R;
import com.albevo.terypos.application.TeryPosApplication;

/**
 * Base screen that keeps one dialog reference, sets the analytics user id, and reapplies window UI
 * flags on touch.
 */
public class BaseActivity extends AppCompatActivity implements View.OnTouchListener {
    private MaterialDialog dialog;

    public TeryPosApplication app;
    public FirebaseAnalytics analytics;

    public BaseActivity() {
        // Relies on Application.onCreate having run before any activity is constructed.
        app = TeryPosApplication.getInstance();
    }

    public void dismissDialog() {
        // The reference is cleared only when the dialog was showing. A built but hidden dialog
        // stays referenced.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void showLoadingDialog() {

        // Only a non-showing previous dialog is dismissed. A showing one is not dismissed here
        // before the reference is replaced.
        if(dialog != null && !dialog.isShowing()) {
            dialog.dismiss();
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        // Cannot be cancelled by the user. It closes only through dismissDialog, which onStop also
        // calls.
        builder.cancelable(false);
        builder.title(getString(R.string.update_working));
        builder.progress(true, 0);
        builder.progressIndeterminateStyle(true);
        dialog = builder.build();
        dialog.show();
    }

    public void showSubmitDialog(String title, String msg) {

        if(dialog != null && !dialog.isShowing()) {
            dialog.dismiss();
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.cancelable(true);
        builder.title(title);
        builder.content(msg);
        builder.positiveText(getString(R.string.submit));
        dialog = builder.build();
        dialog.show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        analytics = FirebaseAnalytics.getInstance(this);

        // The user id is set only when a non-empty store seq is saved.
        if (PrefHelper.getStoreSeq(this) != null && !PrefHelper.getStoreSeq(this).equals("")) {
            analytics.setUserId(PrefHelper.getStoreSeq(app));
        }

        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);
        super.onCreate(savedInstanceState);
        // immersive sticky full screen: hides status and navigation bars
        getWindow().getDecorView().setSystemUiVisibility(3847);
    }

    @Override
    public void onStop() {
        super.onStop();
        dismissDialog();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Reapplies the same flags as onCreate on every touch. Returning false leaves the event
        // unconsumed.
        getWindow().getDecorView().setSystemUiVisibility(3847);
        return false;
    }
}
