/*
 * Holds process-wide settings as static fields. These include ad and game type values that
 * ConfigUtil overwrites from remote config, fixed UI strings, ad SDK ids, and a shared list of Yfa
 * entries that getYfaByType rotates through.
 */
package com.galvovio;

import java.util.ArrayList;
import java.util.List;

public class GameCommon {
    /**
     * QUDAO_ID is passed to GameData.initData at startup. AD_TYPE, GAME_TYPE and
     * AD_VIDEO_INSERT_TYPE keep these defaults until ConfigUtil.initConfigData receives positive
     * values for them.
     */
    public static int QUDAO_ID = 1;

    public static int AD_TYPE = 1;

    public static int GAME_TYPE = 1;

    public static int AD_VIDEO_INSERT_TYPE = 2;


    public static final String SPLASH_AD_DESC = "开启梦幻之旅";
    public static final String COMMON_DOWNLOAD_TOAST_TIP = "下载进行中...";
    public static String TOAST_STR = "按返回键继续游戏吧！";
    public static String TOAST_NO_AD = "当前广告未准备好";

    public static final String Permission_STR1 = "为了保证您正常，安全的使用";
    public static final String Permission_STR2 = "，请允许我们获取您的电话权限，存储空间权限。拒绝授权将无法使用";

    public static List<Yfa> yfaList = new ArrayList<Yfa>();
    /**
     * Incremented on every getYfaByType call, even when nothing is returned, so each call starts
     * its scan one place later.
     */
    private static int yfaCnt = 0;

    /**
     * Visits each index once, returning the first entry with a positive yttsc and the non-empty
     * field the type asks for, and lowers that count by one. Any other type, an empty list or no
     * match gives null.
     */
    public static Yfa getYfaByType(int type){
        // type 1 picks an entry with an icon, 2 one with a picture
        yfaCnt++;
        if(yfaList != null){
            int size = yfaList.size();
            if(size > 0){
                for (int i=0; i<size; i++){
                    // The start offset rotates with the call count. For example, with size 3 and
                    // yfaCnt 5, the offset is 2, so i = 0, 1, 2 give k = 2, then 3 - 3 = 0, then 4
                    // - 3 = 1.
                    int k = i + yfaCnt%size;

                    if(k >= size){
                        k -= size;
                    }

                    Yfa yfa = yfaList.get(k);
                    if(yfa != null){
                        if(yfa.getYttsc() > 0){
                            if(type == 1){
                                if(yfa.getYtIcon() != null && yfa.getYtIcon().length()>0){
                                    yfa.setYttsc(yfa.getYttsc()-1);
                                    return yfa;
                                }
                            }else if(type == 2){
                                if(yfa.getYtPic() != null && yfa.getYtPic().length() > 0){
                                    yfa.setYttsc(yfa.getYttsc()-1);
                                    return yfa;
                                }
                            }
                        }
                    }
                }
            }else{
                return  null;
            }
        }
        return null;
    }

    public static final String QUDAO_APP_ID = "YOUR_VIVO_APP_ID";
    public static final String QUDAO_AD_ID = "YOUR_VIVO_AD_MEDIA_ID";

    public static final String SPLASH_ID = "YOUR_SPLASH_POSITION_ID";
    public static final String BANNER_ID = "YOUR_BANNER_POSITION_ID";
    public static final String VIDEO_AD_ID = "YOUR_VIDEO_POSITION_ID";
    public static final String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_POSITION_ID";
    public static final String NATIVE_BANNER_POSITION_ID = "YOUR_NATIVE_BANNER_POSITION_ID";
    public static final String NATIVE_POSITION_ID = "YOUR_NATIVE_POSITION_ID";

}
