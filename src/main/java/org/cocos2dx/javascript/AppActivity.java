package org.cocos2dx.javascript;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;

/**
 * The game's activity: it hands itself to ADManager, which the script drives from then on.
 */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ADManager().setActivity(this);
    }

    /**
     * Asks Android for the permissions the manifest declares that need asking.
     */
    public void showAuthority() {
        requestPermissions(new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    @Override
    protected void onDestroy() {
        // _adCenter exists only once initADSDK has started the SDK.
        if (ADManager._adCenter != null) {
            ADManager._adCenter.clean_SDK();
        }
        super.onDestroy();
    }
}
