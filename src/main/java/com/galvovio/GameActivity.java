package com.galvovio;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * The hall. Its scene belongs to the game engine; this activity creates the GameHandler that the
 * game's scripts reach through its static entry points.
 */
public class GameActivity extends Activity {
    public static GameActivity sharedInstance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedInstance = this;
        new GameHandler(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks through the exit dialog instead of closing the hall.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            GameHandler.onReturnBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
