/*
 * Launch screen that gathers permissions, starts the remote config fetch and shows a vivo splash
 * ad before handing over to GameActivity. On Android M and later, onCreate checks three
 * permissions, then either fetches the splash directly or requests them. Only phone state and
 * storage must be granted to go on; otherwise a dialog that cannot be cancelled asks again. The
 * canJump flag ties the ad's dismiss callback to pause and resume, so the handover happens only
 * while the screen is in front. A missing ad, or a failure building it, goes straight to
 * GameActivity.
 */
package com.galvovio;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.galvovio.util.GameData;
import com.umeng.analytics.MobclickAgent;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

import java.util.ArrayList;
import java.util.List;

public class StartActivity extends Activity implements SplashAdListener {
    private static String TAG = "StartActivity";
    /**
     * Static, so GameHandler's exit path can finish this screen through finishActivity, which also
     * clears it.
     */
    private static Activity activity = null;

    /**
     * Matched in onRequestPermissionsResult to recognise the reply to this screen's request.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 0x5F;

    /**
     * False while paused. It turns true on resume or when a dismiss arrives while paused.
     */
    public boolean canJump = false;

    public static void finishActivity(){
        if(activity != null){
            activity.finish();
            activity = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_layout);

        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);


        // Below M, permissions are granted at install, so the splash is fetched directly.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            checkAndRequestPermission();
        }else{
            fetchSplashAD(this, GameCommon.SPLASH_ID, this);
        }

        // Assigned only after the permission check or splash fetch has started inside onCreate.
        activity = this;

    }

    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE ) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // Location is requested when missing, but hasNecessaryPMSGranted does not check it, so
        // denying location alone still leads to the splash.
        if (!(ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }


        // An empty list means all three are held. Otherwise the outcome arrives in
        // onRequestPermissionsResult.
        if (lackedPermission.size() == 0) {
            fetchSplashAD(this, GameCommon.SPLASH_ID, this);
        }else{
            // Request all permissions
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            ActivityCompat.requestPermissions(this, requestPermissions, REQUEST_PERMISSIONS_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case REQUEST_PERMISSIONS_CODE:
                if (hasNecessaryPMSGranted()) {
                    fetchSplashAD(this, GameCommon.SPLASH_ID, this);
                } else {

                    final Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    View inflate = LayoutInflater.from(this).inflate(R.layout.pms_layout, null);

                    Display display = getWindowManager().getDefaultDisplay();

                    // Sets the dialog to 20% of the display height. For example, 1920 px gives 20
                    // * 1920 / 100 = 384; multiplying first avoids losing the fraction.
                    int height = 20*display.getHeight()/100;

                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);

                    dialog.setContentView(inflate, lp);
                    TextView textContent = dialog.findViewById(R.id.text_name);
                    // The game name appears twice: once after the first string and once at the
                    // end.
                    String str = GameCommon.Permission_STR1+GameData.getInstance().getGameName()+GameCommon.Permission_STR2+GameData.getInstance().getGameName();

                    textContent.setText(str);

                    TextView textView = dialog.findViewById(R.id.text_desc);

                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Because the dialog cannot be cancelled, tapping this text is the
                            // only way out, and it requests the missing permissions again. This
                            // repeats until the required two are granted.
                            dialog.cancel();
                            checkAndRequestPermission();
                        }
                    });

                    dialog.show();
                }

                break;
        }
    }

    private boolean hasNecessaryPMSGranted() {
        if(!(ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            return false;
        }

        if(!(ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            return false;
        }

        return true;
    }

    /**
     * Starts the config fetch on a separate thread and builds the splash ad independently, so the
     * two run in parallel. The ad then reports through the listener callbacks below.
     */
    private void fetchSplashAD(Activity activity, String posId, SplashAdListener listener) {


        Thread m=new Thread(){
            @Override
            public void run() {
                try {
                    ConfigUtil.getInstance().getConfig();
                } catch ( Exception e) {
                    Log.e("LOGIN", e.toString());
                }

            }
        };
        m.start();

        try {
            SplashAdParams.Builder builder = new SplashAdParams.Builder(posId);
            builder.setFetchTimeout(3000);
            builder.setAppTitle(GameData.getInstance().getGameName());
            builder.setAppDesc(GameCommon.SPLASH_AD_DESC);
            builder.setSplashOrientation(1);
            new VivoSplashAd(activity, listener, builder.build());



        }catch (Exception e){
            Log.e("----------",  "error" ,e);
            e.printStackTrace();
            // If building the ad throws, the splash is skipped and GameActivity opens at once.
            toNextActivity();
        }

    }

    @Override
    protected void attachBaseContext(Context base) {


        super.attachBaseContext(base);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Clearing the flag makes a dismiss that arrives while paused only set it back to true,
        // leaving the handover to the next onResume.
        canJump = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The first resume only sets the flag. Later, if the ad was dismissed while paused,
        // canJump is true here, and next then opens GameActivity.
        if (canJump){
            next();
        }
        canJump = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home key events are consumed here, so they do not leave the splash.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void next() {
        // For example, a dismiss while in front finds canJump true and opens GameActivity; a
        // dismiss while paused finds it false and only sets it.
        if (canJump){
            toNextActivity();
        }else{
            canJump = true;
        }
    }

    private void toNextActivity(){
        startActivity(new Intent(this, GameActivity.class));
        // Finishing here means pressing back in GameActivity does not return to this screen.
        this.finish();
    }


    @Override
    public void onADDismissed() {
        Log.d("LoginActivity", "onADDismissed");
        next();
    }

    @Override
    public void onNoAD(AdError error) {
        Log.d("LoginActivity", "onNoAD:"+error.getErrorMsg());
        // With no ad, the canJump check is skipped and GameActivity opens immediately.
        toNextActivity();
    }

    @Override
    public void onADPresent() {
        Log.d("LoginActivity", "onADPresent");
    }

    @Override
    public void onADClicked() {
        Log.d("LoginActivity", "onADClicked");
    }


}
