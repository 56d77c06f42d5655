/*
 * Mutable record for one ad slot: the ad code fixed at construction, the third-party SDK's ad
 * object, the slot's configuration, and flags for preloading, loading and display state.
 */
package com.huawei.hms.videoeditor.ui.common;

import com.seldeno.adlibrary.bean.AdControllerInfo;

/**
     * 广告广告实体类
     *
     */
    public class AdSlot2{

        //广告code
        public String adCode;
        //三方SDK的广告对象实体
        public Object sdkAdInfo;
        //当前广告代码位配置信息
        public AdControllerInfo adConfigInfo;

        //是否是预加载加屏广告
        public boolean isPreloadSplashAd = false;

        /**
         * 广告状态，3 表示正在展示
         */
        public int adState = 0;

        /**
         * Showing is derived only from adState being 3. No other state value is interpreted here.
         */
        public boolean isShowing() {
            return adState == 3 ;
        }

        public boolean isLoading =false;


        public AdSlot2(String adCode){
            this.adCode=adCode;
        }

        @Override
        public String toString() {
            // isLoading is left out of this text, so two slots that differ only in loading state
            // print the same.
            return "{" +
                    "adCode='" + adCode + '\'' +
                    ", sdkAdInfo=" + sdkAdInfo +
                    ", adConfigInfo=" + adConfigInfo +
                    ", isPreloadSplashAD=" + isPreloadSplashAd +
                    ", adState=" + adState +
                    ", isShowing=" + isShowing() +
                    '}';
        }
    }
