/*
 * Tracks whether any activity of the application is visible by counting start and stop callbacks,
 * which the constructor registers on the application. The listener is told only at the 0-to-1 and
 * 1-to-0 transitions, so a listener set later never hears about a transition that already
 * happened.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts started activities and tells its listener when the app comes to the foreground (the first
 * one starts) or goes to the background (the last one stops).
 */
public class ForegroundDetector implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onForeground();

        void onBackground();
    }

    private Listener listener;
    /**
     * Counts activities that have started and not yet stopped.
     */
    private int started = 0;

    public ForegroundDetector(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isForeground() {
        return started > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old value, so going from 0 to 1 fires onForeground once,
        // and a second activity (1 to 2) does not.
        if (started++ == 0 && listener != null) listener.onForeground();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The pre-decrement compares the new value, so only 1 to 0 fires; when activities switch,
        // the next one starts before the last one stops, so the count never reaches 0 between
        // them.
        if (--started == 0 && listener != null) listener.onBackground();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
