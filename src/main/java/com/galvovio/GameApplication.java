/*
 * At startup, when the current process is the one named after the package, initialises the vivo
 * union SDK, the vivo ad manager, umeng analytics and GameData, in that order. Other processes of
 * the app skip all four.
 */
package com.galvovio;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.util.Log;

import com.galvovio.util.GameData;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class GameApplication extends Application {
    /**
     * Finds this pid among the running processes and compares that entry's name with the package
     * name, ignoring case. The loop stops at the first pid match, and if no entry matches, the
     * result is false.
     */
    private boolean isMainProcess(Context ctx) {
        String pkgName = ctx.getPackageName();//应用包名

        int pid = Process.myPid();//获取当前进程id
        ActivityManager mActivityManager = (ActivityManager) ctx.getSystemService(ACTIVITY_SERVICE);
        boolean isAppProcess = false;
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                if (appProcess.processName.equalsIgnoreCase(pkgName)) {//判断当前进程是否是本应用的进程
                    isAppProcess = true;
                }
                break;
            }
        }
        return isAppProcess;
    }

    @Override
    public void onCreate() {

                super.onCreate();

                if (isMainProcess(this)) {
                    VivoUnionSDK.initSdk(this,
                            GameCommon.QUDAO_APP_ID,
                            false);

                    VivoAdManager.getInstance().init(this, GameCommon.QUDAO_AD_ID);


                    UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");

                    // GameData is set up only after the SDKs, using the channel id held in
                    // GameCommon.
                    GameData.getInstance().initData(GameCommon.QUDAO_ID, this);

                    Log.e("GameApplication", "GameApplication onCreate");
                }

    }

}
