/*
 * Like AdClickListener, it sends a tap on its bound view to the manager's current ad data as an ad
 * click.
 */
package org.cocos2dx.javascript;

import android.view.View;

class AdClickListener3 implements View.OnClickListener{

    final ADInterstialManager ad;

    AdClickListener3(ADInterstialManager ad){
        this.ad = ad;
    }
    @Override
    public void onClick(View v) {
		ad.mINativeAdData.onAdClick(v);
    }
    
}
