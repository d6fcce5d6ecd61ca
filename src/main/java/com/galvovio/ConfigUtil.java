/*
 * Fetches a remote configuration and applies it to GameCommon. getConfig lazily creates a handler
 * bound to the main looper. configCheck then posts device and app fields as a UTF-8 form on a
 * background thread. A 2xx body comes back as message 0, with the text stored under "data". The
 * handler parses it as JSON, and initConfigData copies the "ad" and "gt" values into GameCommon's
 * static fields, so those fields change on the main thread some time after getConfig returns.
 * Network and parse failures are only logged, and GameCommon keeps its earlier values.
 */
package com.galvovio;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.galvovio.util.GameData;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigUtil {
    private static String TAG = "ConfigUtil";
    /**
     * Applied in milliseconds to both the connect timeout and the socket read timeout, so each
     * phase may wait up to 3000 ms.
     */
    private static final int NET_TIMEOUT = 3000; // 超时时间

    /**
     * Built eagerly, so every caller of getInstance shares this one object and its handler field.
     */
    private final static ConfigUtil instance = new ConfigUtil();
    private ConfigUtil(){}

    public static ConfigUtil getInstance(){
        return instance;
    }

    private Handler mHandler = null;

    public void getConfig(){
        Log.d(TAG, "start get config");
        // Created on the first getConfig and reused afterwards. Because ConfigHandler binds to the
        // main looper, it can be created from any thread, including the worker thread
        // StartActivity calls this from.
        if(mHandler == null){
            mHandler = new ConfigHandler();
        }

        configCheck(mHandler);
    }

    /**
     * A missing key, or a zero or negative value, leaves the matching field untouched. A value
     * that getInt cannot read as a number throws, and since "ad" is read first, a bad "ad" also
     * skips "gt".
     */
    public void initConfigData(JSONObject cfgData){
        if(cfgData == null)return;

        try {

            if (cfgData.has("ad")) {
                int adType = cfgData.getInt("ad");
                if(adType > 0){
                    // two-digit value: units give the ad type, tens the video insert type
                    if(adType > 10){
                        // For example, 23 sets AD_TYPE to 3 and AD_VIDEO_INSERT_TYPE to 2. A value
                        // of 10 fails the > 10 test, so AD_TYPE becomes 10 and the insert type
                        // stays as it was; 5 simply sets AD_TYPE to 5.
                        GameCommon.AD_TYPE = adType%10;
                        GameCommon.AD_VIDEO_INSERT_TYPE = adType/10;
                    }else{
                        GameCommon.AD_TYPE = adType;
                    }

                }
            }

            if (cfgData.has("gt")) {
                int game_type = cfgData.getInt("gt");
                if(game_type > 0){
                    GameCommon.GAME_TYPE = game_type;
                }
            }


        } catch (JSONException e){
            Log.e(TAG, "JSONException:"+e );
        }
    }

    /**
     * The parameter shadows the field, so the result goes to whichever handler is passed. Each
     * call starts its own thread and builds and shuts down its own HTTP client.
     */
    public void configCheck(Handler mHandler){
        Thread th = new Thread(new Runnable(){
            @Override
            public void run() {
                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpResponse resp = null;
                httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, NET_TIMEOUT);
                httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, NET_TIMEOUT);
                HttpPost requestHttpPost = new HttpPost();
                String data = null;
                try  {
                    // A malformed address throws here, lands in the catch below and sends no
                    // message.
                    requestHttpPost.setURI(new URI(GameData.getConfigAddr()));
                    List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                    nameValuePair.add(new BasicNameValuePair("id", GameData.getInstance().getImei()));
                    // Numeric getters are turned into strings by concatenating with "", because
                    // form pairs take only string values.
                    nameValuePair.add(new BasicNameValuePair("ver", GameData.getInstance().getVer()+""));
                    nameValuePair.add(new BasicNameValuePair("qd", GameData.getInstance().getQudao()+""));
                    nameValuePair.add(new BasicNameValuePair("gid", GameData.GAME_ID+""));
                    nameValuePair.add(new BasicNameValuePair("mode", GameData.getInstance().getModel()));
                    nameValuePair.add(new BasicNameValuePair("mac", GameData.getInstance().getMac()));
                    nameValuePair.add(new BasicNameValuePair("brand", GameData.getInstance().getBrand()));
                    nameValuePair.add(new BasicNameValuePair("im", GameData.getInstance().getImsi()));
                    nameValuePair.add(new BasicNameValuePair("anv", GameData.getInstance().getAndroidVer()+""));
                    nameValuePair.add(new BasicNameValuePair("ann", GameData.getInstance().getAndroidName()));

                    requestHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePair, HTTP.UTF_8));

                    resp = httpClient.execute(requestHttpPost);

                    int status = resp.getStatusLine().getStatusCode();
                    Log.e(TAG, "get config status:" + status);

                    // Non-2xx responses are logged and dropped without a message, so the handler
                    // never runs.
                    if (status >= 200 && status < 300) {
                        data = EntityUtils.toString(resp.getEntity());
                        Log.e(TAG, "get config result:" + data);

                        Bundle b = new Bundle();
                        b.putString("data", data);

                        Message msg = new Message();
                        msg.setData(b);
                        msg.what = 0;
                        // Crosses threads here: the message is handled later on the main thread,
                        // not on this worker.
                        mHandler.sendMessage(msg);
                    }

                } catch (Exception e){
                    Log.e(TAG, "get config  resp failed 2"+e.toString());
                } finally {
                    // Runs on success and on every exception, releasing the client's connections.
                    httpClient.getConnectionManager().shutdown();
                }
            }
        });
        th.start();
    }

    @SuppressLint("HandlerLeak")
    private class ConfigHandler extends Handler{
        public ConfigHandler(){
            super(Looper.getMainLooper());
        }

        @Override
        public void dispatchMessage(Message msg){
            switch (msg.what){
                case 0:
                    Bundle b = msg.getData();
                    if(b != null){
                        try {
                            String data = b.getString("data");
                            // A body that is not a JSON object throws JSONException here, and the
                            // config is left unapplied.
                            initConfigData(new JSONObject(data));
                            Log.e(TAG, "config ok start set data");

                        } catch (JSONException e){
                            Log.e(TAG, "JSONException:"+e );
                        }
                    }
                    break;
            }
        }
    }


}
