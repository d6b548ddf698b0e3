// Stand-in for the ad SDK (no registry serves it): plain, local, no network.
// A load answers one ad whose one image is a local resource of the platform.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;

import java.util.Collections;
import java.util.List;

/**
 * Each loadAd posts to the main thread one ad whose single image names a platform drawable and
 * whose show and click only log; destroyAd drops undelivered answers.
 */
public class NativeAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final INativeAdListener listener;

    public NativeAd(Context context, String posId, INativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final INativeAdFile file = new INativeAdFile() {
            @Override
            public String getUrl() {
                return "android.resource://android/" + android.R.drawable.ic_menu_gallery;
            }
        };
        final INativeAdData data = new INativeAdData() {
            @Override
            public List<INativeAdFile> getImgFiles() {
                return Collections.singletonList(file);
            }

            @Override
            public void onAdShow(View view) {
                Log.i("NativeAd", "onAdShow");
            }

            @Override
            public void onAdClick(View view) {
                Log.i("NativeAd", "onAdClick");
            }
        };
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdSuccess(Collections.singletonList(data));
            }
        });
    }

    public void destroyAd() {
        handler.removeCallbacksAndMessages(null);
    }
}
