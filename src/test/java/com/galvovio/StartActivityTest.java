/*
 * Robolectric tests of startup, from GameApplication through StartActivity to the hall. launch
 * grants the given permissions before creating the activity, then idles the main looper so the
 * splash's posted no-ad callback runs. nextScreen then picks the first started intent that has a
 * component. The tests cover the application's main-process check, required and optional
 * permissions, the dialog for denied ones, how ad dismissal waits for resume, and the swallowed
 * keys.
 */
package com.galvovio;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.galvovio.util.GameData;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * Passed to onRequestPermissionsResult as if the system were answering the activity's own
     * request.
     */
    private static final int REQUEST_CODE = 0x5F;

    private static ActivityController<StartActivity> launch(String... granted) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    /** The next started screen, past the permission requests (which name no component). */
    private static Intent nextScreen(StartActivity start) {
        Intent next = shadowOf(start).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(start).getNextStartedActivity();
        }
        return next;
    }

    private static Intent assertHallOpened(StartActivity start) {
        Intent next = nextScreen(start);
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        // Opening the hall must also finish the start screen.
        assertTrue(start.isFinishing());
        return next;
    }

    @Test
    public void launchRunsFromApplicationThroughSplashToHall() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        Intent hall = assertHallOpened(launch(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION).get());
        // Building the hall from the intent that was sent must set GameActivity.sharedInstance to
        // that hall.
        assertSame(Robolectric.buildActivity(GameActivity.class, hall).setup().get(), GameActivity.sharedInstance);
    }

    @Test
    public void applicationInitsOnlyInTheMainProcess() {
        GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();
        // A single running process with this pid and a ":remote" suffix makes onCreate see a
        // non-main process. It then skips init, so qudao stays 1 instead of taking the new
        // QUDAO_ID.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(
                "com.galvovio:remote", android.os.Process.myPid(), null);
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(info));
        GameCommon.QUDAO_ID = 7;
        try {
            app.onCreate();
            assertEquals(1, GameData.getInstance().getQudao());
            // Once renamed to the package name, the process counts as main, and the changed
            // QUDAO_ID of 7 is passed on.
            info.processName = app.getPackageName();
            app.onCreate();
            assertEquals(7, GameData.getInstance().getQudao());
        } finally {
            // QUDAO_ID is static, so it is put back for the other tests.
            GameCommon.QUDAO_ID = 1;
        }
    }

    @Test
    public void requiredPermissionDeniedShowsDialogThatAsksAgain() {
        StartActivity start = launch(ACCESS_FINE_LOCATION).get();
        // With only location granted, the two missing required permissions are requested, in this
        // order.
        assertArrayEquals(new String[]{READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE},
                shadowOf(start).getLastRequestedPermission().requestedPermissions);

        start.onRequestPermissionsResult(REQUEST_CODE, new String[]{READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog cannot be cancelled. Its text joins the two Permission strings, with the game
        // name after each one.
        assertFalse(shadowOf(dialog).isCancelable());
        String name = GameData.getInstance().getGameName();
        assertEquals(GameCommon.Permission_STR1 + name + GameCommon.Permission_STR2 + name,
                ((TextView) dialog.findViewById(R.id.text_name)).getText().toString());

        // Phone state is granted before the click, so only storage is asked for again. Storage is
        // still missing, so no screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE);
        dialog.findViewById(R.id.text_desc).performClick();
        assertFalse(dialog.isShowing());
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE},
                shadowOf(start).getLastRequestedPermission().requestedPermissions);
        assertNull(nextScreen(start));
    }

    @Test
    public void onlyLocationDeniedStillGoesOn() {
        StartActivity start = launch(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE).get();
        // A denial of location alone is not treated as a refusal: no dialog shows and the hall
        // opens.
        start.onRequestPermissionsResult(REQUEST_CODE, new String[]{ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertHallOpened(start);
    }

    @Test
    public void adDismissedJumpsAtOnceWhileResumedAndOnResumeWhilePaused() {
        // Even with no permissions granted, a dismissed ad opens the hall at once while the
        // activity is resumed.
        StartActivity resumed = launch().get();
        resumed.onADDismissed();
        assertHallOpened(resumed);

        ActivityController<StartActivity> controller = launch();
        StartActivity paused = controller.pause().get();
        // While paused, the dismissal opens nothing; the hall opens only when resume runs.
        paused.onADDismissed();
        assertNull(nextScreen(paused));
        controller.resume();
        assertHallOpened(paused);
    }

    @Test
    public void backAndHomeAreSwallowed() {
        StartActivity start = launch().get();
        // Both keys must be reported as handled, and the activity must keep running.
        assertTrue(start.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(start.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(start.isFinishing());
    }
}
