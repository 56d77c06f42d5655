package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

/**
 * Stand-in for the GDT ad SDK's self-rendered ad (host SDK not served here): the members the app
 * reads. The SDK stand-in fills no ad, so nothing implements it.
 */
public interface NativeUnifiedADData {
    String getTitle();

    String getDesc();

    boolean isAppAd();

    /**
     * 1 when the advertised app is installed.
     */
    int getAppStatus();

    String getImgUrl();

    String getIconUrl();

    /**
     * The advertised app's name, version, developer and links, for a download ad; else null.
     */
    NativeUnifiedADAppMiitInfo getAppMiitInfo();

    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams adLogoParams, List<View> clickableViews);

    void setNativeAdEventListener(NativeADEventListener listener);

    /**
     * 2 for a video ad.
     */
    int getAdPatternType();

    int getPictureWidth();

    int getPictureHeight();

    void bindMediaView(MediaView mediaView, VideoOption videoOption, NativeADMediaListener listener);

    void pauseVideo();

    void resumeVideo();
}
