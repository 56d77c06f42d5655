/*
 * Creates loading placeholders for template ads. Each method builds a new TemplateLoadingView that
 * is full width and 200dp tall, converted to pixels for the given context.
 */
package com.garmedex.frame.app.ad.templastAdView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;

public class TemplateLoadingViewFactory {

    public View createLoadingView(Context context) {
        TemplateLoadingView loadingView = new TemplateLoadingView(context);
        // DisplayUtil turns 200dp into pixels, so the height scales with screen density, for
        // example 400px at density 2.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(context, 200f));
        loadingView.setLayoutParams(layoutParams);
        return loadingView;
    }

    /**
     * Builds exactly the same view as createLoadingView.
     */
    public View createLoadingViewAlt(Context context) {
        TemplateLoadingView loadingView = new TemplateLoadingView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(context, 200f));
        loadingView.setLayoutParams(layoutParams);
        return loadingView;
    }

}
