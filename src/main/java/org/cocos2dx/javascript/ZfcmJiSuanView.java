package org.cocos2dx.javascript;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigfuby.SpecialCuisineCookingGame.R;

/**
 * Anti-addiction overlay shown while the play time is worked out. setActivity lays it over the
 * game, hidden until show(). The other Zfcm overlays differ only in their text.
 */
public class ZfcmJiSuanView {
    Activity _activity = null;
    View _view = null;
    TextView _text = null;

    public void setActivity(Activity activity) {
        _activity = activity;
        _view = View.inflate(_activity, R.layout.zfcm_view, null);
        _text = _view.findViewById(R.id.zfcm_text);
        _text.setText(textId());
        _activity.addContentView(_view, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        hide();
    }

    int textId() {
        return R.string.zfcm_jisuan;
    }

    public void show() {
        // Raised above views added since, such as the banner.
        _view.bringToFront();
        _view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        _view.setVisibility(View.GONE);
    }
}
