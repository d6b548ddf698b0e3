// Stand-in for the ad SDK (no registry serves it): plain, local, no network.
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.util.Log;

import com.heytap.msp.mobad.api.listener.IInitListener;

public class MobAdManager {
    private static final MobAdManager instance = new MobAdManager();

    public static MobAdManager getInstance() {
        return instance;
    }

    public void init(Context context, String appId, InitParams params, IInitListener listener) {
        Log.i("MobAdManager", "init " + appId);
        listener.onSuccess();
    }

    public void exit(Context context) {
        Log.i("MobAdManager", "exit");
    }
}
