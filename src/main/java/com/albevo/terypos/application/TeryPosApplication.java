/*
 * Process-wide application object: onCreate publishes itself through a static instance, records
 * whether the installed package carries the debuggable flag, and attaches a ForegroundDetector
 * whose listener only logs foreground and background changes. Activities reach it through
 * getInstance, and setRealTimeService starts or stops PosService, so the stored flag and the
 * running service change together.
 */
package com.albevo.terypos.application;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import app.util.DebugLogger;
import app.util.ForegroundDetector;
import app.util.LogHelper;

import com.albevo.terypos.service.PosService;

public class TeryPosApplication extends MultiDexApplication {

    /**
     * Set in onCreate and cleared in onTerminate; null before the first onCreate.
     */
    private static TeryPosApplication instance;
    /**
     * Static so any code can read it without the instance; false until onCreate runs.
     */
    public static boolean debuggable;
    private final String tag = TeryPosApplication.class.getSimpleName();
    private ForegroundDetector lifecycleObserver;
    private boolean realTimeService = false;

    public static TeryPosApplication getInstance() {
        return instance;
    }

    private boolean isDebuggable( Context context )
    {
        boolean debuggable = false;

        PackageManager pm = context.getPackageManager();
        try
        {
            ApplicationInfo appinfo = pm.getApplicationInfo(context.getPackageName(), 0);
            // Non-zero when the package's ApplicationInfo has FLAG_DEBUGGABLE, which debug builds
            // set; a failed lookup leaves it false.
            debuggable = ( 0 != ( appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE ) );
        }
        catch(PackageManager.NameNotFoundException e)
        {
            /*debuggable variable will remain false*/
        }

        return debuggable;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        try {
            // A RuntimeException from MultiDex setup is printed and swallowed so startup
            // continues.
            MultiDex.install(this);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Valid only after onCreate has created the detector.
     */
    public boolean isForeground(){
        return lifecycleObserver.isForeground();
    }

    public boolean isRealTimeService() {
        LogHelper.print(tag, "isRealTimeService ::::: " + realTimeService);
        return realTimeService;
    }

    public void setRealTimeService(boolean realTimeService) {
        this.realTimeService = realTimeService;

        if (this.realTimeService) {
            // From API 26 (O) the service is started with startForegroundService, which requires
            // the service to call startForeground soon after; older releases use startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(TeryPosApplication.this, PosService.class).setAction("startForeground"));
            } else {
                startService(new Intent(TeryPosApplication.this, PosService.class).setAction("startForeground"));
            }
        } else {
            stopService(new Intent(TeryPosApplication.this, PosService.class).setAction("stopForeground"));
        }
    }

    public void onCreate() {
        super.onCreate();
        DebugLogger.debug("onCreate :::: ");
        instance = this;
        debuggable = isDebuggable(this);

        lifecycleObserver =  new ForegroundDetector(this);
        lifecycleObserver.setListener(new ForegroundDetector.Listener() {
            @Override
            public void onForeground() {
                DebugLogger.logValues("lifecycle", "Foreground");
            }

            @Override
            public void onBackground() {
                DebugLogger.logValues("lifecycle", "Background");
            }
        });
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        instance = null;
    }
}
