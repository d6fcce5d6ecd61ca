// Stand-in for the vivo splash ad (not served by any public registry). No ad server stands behind
// it, so it always reports onNoAD, posted on the main looper as a real fetch would answer.
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;

public class VivoSplashAd {
    public VivoSplashAd(Activity activity, final SplashAdListener listener, final SplashAdParams params) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(new AdError("no ad server for position " + params.getPositionId()));
            }
        });
    }
}
