/*
 * Creates one AppOpenManager when the application process starts and exposes it through a getter
 * for other components.
 */
package com.fensator.shooter;

import android.app.Application;

public class MyApplication extends Application {
    private AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();

        // Menginisialisasi kelas AppOpenManager.
        appOpenManager = new AppOpenManager(this);
    }

    public AppOpenManager getAppOpenManager() {
        return appOpenManager;
    }
}
