/*
 * Plain data holder for an entry with a type, icon, picture, title, description, toast tip, URL
 * and a yttsc count. All are set and read through getters and setters without checks.
 */
package com.galvovio;

public class Yfa {
    /**
     * Starts at 0; within this class, only its getter reads it.
     */
    private int ytType = 0;
    private String ytIcon;
    private String ytPic;
    private String ytTitle;
    private String ytDesc;
    private String ytToastTip;
    private String ytUrl;

    /**
     * Acts as a remaining-uses count: GameCommon.getYfaByType returns this entry only while it is
     * positive, and lowers it by one each time. It defaults to 0, so an entry is never picked
     * until this is set above zero.
     */
    private int yttsc;

    public int getYtType() {
        return ytType;
    }

    public void setYtType(int ytType) {
        this.ytType = ytType;
    }

    public int getYttsc() {
        return yttsc;
    }

    public void setYttsc(int yttsc) {
        this.yttsc = yttsc;
    }

    public String getYtTitle() {
        return ytTitle;
    }

    public void setYtTitle(String ytTitle) {
        this.ytTitle = ytTitle;
    }

    public String getYtDesc() {
        return ytDesc;
    }

    public void setYtDesc(String ytDesc) {
        this.ytDesc = ytDesc;
    }

    public String getYtToastTip() {
        return ytToastTip;
    }

    public void setYtToastTip(String ytToastTip) {
        this.ytToastTip = ytToastTip;
    }

    public String getYtPic() {
        return ytPic;
    }

    public void setYtPic(String ytPic) {
        this.ytPic = ytPic;
    }

    public String getYtIcon() {
        return ytIcon;
    }

    public void setYtIcon(String ytIcon) {
        this.ytIcon = ytIcon;
    }

    public String getYtUrl() {
        return ytUrl;
    }

    public void setYtUrl(String ytUrl) {
        this.ytUrl = ytUrl;
    }
}
