// Stand-in for the vivo ad SDK's manager (not served by any public registry). It only logs the init.
package com.vivo.mobilead.manager;

import android.app.Application;
import android.util.Log;

public class VivoAdManager {
    private static final VivoAdManager instance = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return instance;
    }

    public void init(Application application, String mediaId) {
        Log.d("VivoAdManager", "init mediaId=" + mediaId);
    }
}
