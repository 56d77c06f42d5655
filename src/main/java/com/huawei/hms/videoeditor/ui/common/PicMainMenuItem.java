/*
 * Mutable holder for one menu entry, filled through the setters e to h and read through the
 * getters a to d. No constructor sets anything, so unset strings read as null and the icon reads
 * as 0.
 */
package com.huawei.hms.videoeditor.ui.common;

/**
 * One entry of the old home page's menu (PicMainViewModel, PicMainAdapter): its title, info
 * line, description and icon.
 */
public class PicMainMenuItem {

    private String title;
    private String info;
    private String descInfo;
    private int iconRes;

    /** The info line. */
    public String a() {
        return info;
    }

    /** The description. */
    public String b() {
        return descInfo;
    }

    /** The icon's drawable resource. */
    public int c() {
        return iconRes;
    }

    /** The title. */
    public String d() {
        return title;
    }

    /**
     * The setters pair with the getters by letter order: e with a, f with b, g with c, h with d.
     * None of them checks its argument.
     */
    public void e(String info) {
        this.info = info;
    }

    public void f(String descInfo) {
        this.descInfo = descInfo;
    }

    public void g(int iconRes) {
        this.iconRes = iconRes;
    }

    public void h(String title) {
        this.title = title;
    }
}
