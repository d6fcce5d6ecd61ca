/*
 * Robolectric tests of GameHandler's static entry points. @Before opens the hall activity, whose
 * onCreate creates the handler. Each test then drives the handler with that hall in place and
 * checks which screens open, close or show a dialog.
 */
package com.galvovio;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameHandlerTest {
    private GameActivity hall;

    @Before
    public void openHall() {
        hall = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    @Test
    public void toTetrisGameOpensTetrisAndBackHallClosesIt() {
        GameHandler.toTetrisGame();
        // The started activity is checked only after idling the main looper, since the handler may
        // post the start there.
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(hall).getNextStartedActivity();
        // The intent is resolved through the package manager instead of being read for a
        // component. This way an action-only intent still counts if it maps to TetrisActivity.
        assertEquals(TetrisActivity.class.getName(),
                hall.getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        TetrisActivity tetris = Robolectric.buildActivity(TetrisActivity.class, intent).setup().get();
        GameHandler.onTetrisBackHall();
        assertTrue(tetris.isFinishing());
        // Leaving Tetris finishes only that screen; the hall must stay open.
        assertFalse(hall.isFinishing());
    }

    @Test
    public void returnBackAndBackKeyShowExitDialogAndCancelKeepsHall() {
        GameHandler.onReturnBack();
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The negative button is the cancel choice. It must close the dialog without finishing the
        // hall.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(hall.isFinishing());

        assertTrue(hall.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(getMainLooper()).idle();
        // The back key must be consumed and must open a fresh dialog, not reuse the cancelled one.
        assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(hall.isFinishing());
    }
}
