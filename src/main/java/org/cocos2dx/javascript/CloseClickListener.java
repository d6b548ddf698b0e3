/*
 * Handles the close button: disables it so repeated taps are ignored, tears down the interstitial,
 * then notifies the JavaScript side.
 */
package org.cocos2dx.javascript;

import android.view.View;

import com.bigfuby.SpecialCuisineCookingGame.R;

class CloseClickListener implements View.OnClickListener{

    final ADInterstialManager ad;

    CloseClickListener(ADInterstialManager ad){
        this.ad = ad;
    }
    @Override
    public void onClick(View v) {
        ad.mAQuery.id(R.id.close_iv).enabled(false);
        ad.onCloseInters();
        ADInterstialManager.onInterstitialCloseComplete();
    }
    
}
