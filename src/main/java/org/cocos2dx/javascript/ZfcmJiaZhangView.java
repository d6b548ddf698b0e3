package org.cocos2dx.javascript;

import com.bigfuby.SpecialCuisineCookingGame.R;

/**
 * Anti-addiction overlay for parents, in English or Chinese. daojishi2 counts down in the view
 * and hides it at zero.
 */
public class ZfcmJiaZhangView extends ZfcmJiSuanView {
    static final int COUNTDOWN_SECONDS = 5;

    String _language = "cn";
    int _seconds = 0;

    private final Runnable _tick = new Runnable() {
        @Override
        public void run() {
            if (_seconds == 0) {
                _text.setText(textId());
                hide();
                return;
            }
            _text.setText(_activity.getString(textId()) + " (" + _seconds + ")");
            _seconds--;
            _view.postDelayed(this, 1000);
        }
    };

    @Override
    int textId() {
        return "en".equals(_language) ? R.string.zfcm_jiazhang_en : R.string.zfcm_jiazhang_cn;
    }

    public void changeLanguage(String language) {
        _language = language;
        // ADManager calls this on the script's thread; the text is set on the UI thread.
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _text.setText(textId());
            }
        });
    }

    public void daojishi2() {
        // A countdown that is still running starts over.
        _view.removeCallbacks(_tick);
        _seconds = COUNTDOWN_SECONDS;
        _tick.run();
    }
}
