package com.zhpan.bannerview.adapter;

/**
 * Stand-in for the banner library's page listener (not served), for compiling the old home page
 * PicMainFragment_useBanner: empty callbacks to override.
 */
public abstract class OnPageChangeListenerAdapter {

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
    }

    public void onPageScrollStateChanged(int state) {
    }
}
