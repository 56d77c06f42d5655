package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.huawei.hms.videoeditor.ui.common.ViewHolderFactory;
import com.zhpan.bannerview.adapter.OnPageChangeListenerAdapter;
import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the banner library's pager (not served), for compiling the old home page
 * PicMainFragment_useBanner, which nothing opens. It keeps the list it is given; the style
 * setters only return the pager, and no page is drawn or turned.
 */
public class BannerViewPager<T> extends RelativeLayout {

    /** A tap on the page at position. */
    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    private List<T> list = new ArrayList<>();

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerViewPager<T> e(boolean canLoop) {
        return this;
    }

    public BannerViewPager<T> s(boolean autoPlay) {
        return this;
    }

    public BannerViewPager<T> v(int value) {
        return this;
    }

    public BannerViewPager<T> w(int value) {
        return this;
    }

    public BannerViewPager<T> x(int normalColor, int checkedColor) {
        return this;
    }

    public BannerViewPager<T> y(int sliderGap) {
        return this;
    }

    public BannerViewPager<T> A(int value) {
        return this;
    }

    public BannerViewPager<T> B(IndicatorView indicatorView) {
        return this;
    }

    public BannerViewPager<T> C(int interval) {
        return this;
    }

    public BannerViewPager<T> E(int pageStyle) {
        return this;
    }

    public BannerViewPager<T> F(OnPageChangeListenerAdapter listener) {
        return this;
    }

    public BannerViewPager<T> G(OnPageClickListener listener) {
        return this;
    }

    public BannerViewPager<T> H(int pageMargin) {
        return this;
    }

    public BannerViewPager<T> I(int value) {
        return this;
    }

    public BannerViewPager<T> J(int roundCorner) {
        return this;
    }

    public BannerViewPager<T> K(int scrollDuration) {
        return this;
    }

    public BannerViewPager<T> u(ViewHolderFactory<?> holderCreator) {
        return this;
    }

    /** Takes the pages' data. */
    public void d(List<T> data) {
        list = data;
    }

    public List<T> getList() {
        return list;
    }

    public int getCurrentItem() {
        // Always 0 here; the library's pager returns the position of the page on show.
        return 0;
    }
}
