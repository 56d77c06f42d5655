/*
 * An immutable value for one AI list entry: all three fields are final and are set only in the
 * constructor.
 */
package com.huawei.hms.videoeditor.ui.common.bean;

/**
 * One entry of the video home's AI list: its title (which also tells the entries apart), a line
 * under it and its icon.
 */
public class AIInfoData {
    private final String title;
    private final String subtitle;
    /**
     * A drawable resource id, which AIListAdapter passes to ImageView.setImageResource.
     */
    private final int drawableRes;

    public AIInfoData(String title, String subtitle, int drawableRes) {
        this.title = title;
        this.subtitle = subtitle;
        this.drawableRes = drawableRes;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getDrawableRes() {
        return drawableRes;
    }
}
