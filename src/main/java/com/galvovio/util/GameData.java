/*
 * Keeps one shared holder of device and build values for the config request. initData must run
 * first: it stores the application context and the value returned by getQudao, and every device
 * getter plus getGameName reads that context. Identifier lookups go through safe, so a missing
 * permission, a missing service or a null answer becomes an empty string. The Build and
 * BuildConfig getters read constants directly and need no context.
 */
package com.galvovio.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.galvovio.BuildConfig;
import com.galvovio.R;

/**
 * Device and build details for the config request. Device values are read when asked, because the
 * permissions are granted after initData. A value the system refuses comes back empty.
 */
public class GameData {
    public static int GAME_ID = 1;

    /** System property that points the config request at a server. */
    public static final String CONFIG_ADDR_KEY = "galvovio.config.addr";

    private final static GameData instance = new GameData();
    private GameData(){}

    public static GameData getInstance(){
        return instance;
    }

    /**
     * Null until initData runs. getGameName uses it without a guard, so calling getGameName
     * earlier throws.
     */
    private Context mContext = null;
    private int qudao = 0;

    /**
     * Tests set this property to a local server's port. When the property is unset, the fallback
     * address is used.
     */
    public static String getConfigAddr(){
        return System.getProperty(CONFIG_ADDR_KEY, "http://127.0.0.1:8080/config");
    }

    public void initData(int qudao, Context context){
        this.qudao = qudao;
        // Only the application context is kept, so the singleton holds no activity after that
        // activity closes.
        this.mContext = context.getApplicationContext();
    }

    /**
     * Lets a lookup throw checked exceptions, which safe then swallows.
     */
    private interface Reader{
        String read() throws Exception;
    }

    /**
     * Turns both null and any thrown exception into "". A thrown exception can be a
     * SecurityException when the permission is missing, or a NullPointerException before initData.
     */
    private static String safe(Reader reader){
        try {
            String value = reader.read();
            return value == null ? "" : value;
        } catch (Exception e){
            return "";
        }
    }

    private TelephonyManager telephony(){
        return (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getImei(){
        return safe(() -> telephony().getDeviceId());
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getImsi(){
        return safe(() -> telephony().getSubscriberId());
    }

    @SuppressLint("HardwareIds")
    public String getMac(){
        return safe(() -> ((WifiManager) mContext.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress());
    }

    public String getModel(){
        return Build.MODEL;
    }

    public String getBrand(){
        return Build.BRAND;
    }

    public int getAndroidVer(){
        return Build.VERSION.SDK_INT;
    }

    public String getAndroidName(){
        return Build.VERSION.RELEASE;
    }

    public int getVer(){
        return BuildConfig.VERSION_CODE;
    }

    public int getQudao(){
        return qudao;
    }

    public String getGameName(){
        return mContext.getString(R.string.app_name);
    }
}
