/*
 * Starts the ad SDK for the given activity and shuts it down on request. init_with_active must run
 * before clean_SDK, because the activity kept in the static field is what exit receives.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IInitListener;

public class ADCenterManager {
	
	private static Activity _active = null;
	

	public void init_with_active(Activity active)
	{
		_active = active;

		Log.i("ads_init", "init_start");
		// Debug mode is off. The init callbacks below only log, so the game is never told whether
		// init failed.
		InitParams tmpParams = new InitParams.Builder().setDebug(false).build();

		MobAdManager.getInstance().init(_active,"YOUR_APP_ID", tmpParams, new IInitListener() {
			@Override
			public void onSuccess() {
				Log.d("ads_init", "IInitListener onSuccess");
			}

			@Override
			public void onFailed(String s) {
				Log.d("ads_init", "IInitListener onFailed == " + s);
			}
		});
 	}


	public void clean_SDK(){

		MobAdManager.getInstance().exit(_active);
	}
	
}
