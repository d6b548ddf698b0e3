/*
 * Gathers the package name of every installed app into one comma-separated string on the calling
 * thread. It then hands the string to the script's cc.SDKManager.onAppList on the GL thread.
 * setActivity must come first, because getAppList reads the package manager through that activity.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.pm.PackageInfo;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Hands the package names of the installed apps to the script, comma-separated.
 */
public class APPListManager {
    private Activity _activity = null;

    public void setActivity(Activity activity) {
        _activity = activity;
    }

    public void getAppList() {
        StringBuilder names = new StringBuilder();
        for (PackageInfo info : _activity.getPackageManager().getInstalledPackages(0)) {
            // The comma goes before every name but the first, so there is no trailing comma, and
            // an empty app list gives an empty string.
            if (names.length() > 0) {
                names.append(",");
            }
            names.append(info.packageName);
        }
        final String list = names.toString();
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc[\"SDKManager\"].onAppList(\"" + list + "\")");
            }
        });
    }
}
