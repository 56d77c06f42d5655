/*
 * Immutable value holder for one banner page. Both fields are final, set only by the constructor
 * and read through a() and b().
 */
package com.huawei.hms.videoeditor.ui.common;

/**
 * One page of the old home page's banner (PicMainFragment_useBanner, BannerViewBinder): the
 * button's text and the page's picture.
 */
public class PicBannerItem {

    private final String buttonText;
    private final int imageRes;

    /**
     * Nothing is checked, so a null buttonText is stored and returned as is.
     */
    public PicBannerItem(String buttonText, int imageRes) {
        this.buttonText = buttonText;
        this.imageRes = imageRes;
    }

    /** The button's text. */
    public String a() {
        return buttonText;
    }

    /** The picture's drawable resource. */
    public int b() {
        return imageRes;
    }
}
