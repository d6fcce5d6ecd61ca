package com.galvovio;

import android.app.Activity;
import android.os.Bundle;

/**
 * The Tetris screen, opened by the action "com.galvovio.TetrisActivity". Its scene belongs to the
 * game engine.
 */
public class TetrisActivity extends Activity {
    public static TetrisActivity sharedInstance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedInstance = this;
    }

    /**
     * Closes this screen, so the hall under it comes back.
     */
    public void toMainHallActivity(){
        finish();
    }
}
