package org.cocos2dx.javascript;

import com.bigfuby.SpecialCuisineCookingGame.R;

/**
 * Anti-addiction overlay that tells the player to rest. The script may set its text.
 */
public class ZfcmXiuXiView extends ZfcmJiSuanView {

    @Override
    int textId() {
        return R.string.zfcm_xiuxi;
    }

    public void Text_set(String text) {
        _text.setText(text);
    }
}
