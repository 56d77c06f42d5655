/*
 * Base LinearLayout for the picker's custom views. Each constructor inflates the subclass's layout
 * directly into this view and then passes the result to the subclass so it can look up its child
 * views. Helpers convert dp to pixels, read the screen width, forward a back press to the host
 * Activity and fetch the shared theme colour.
 */
package com.dranemex.imagepicker.views.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dranemex.imagepicker.ImagePicker;

public abstract class PBaseLayout extends LinearLayout {

    //内容view
    protected View contentView;

    public PBaseLayout(Context context) {
        super(context);
        initLayout();
    }

    public PBaseLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public PBaseLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * This runs inside the superclass constructor, so getLayoutId and onLayoutInflated execute
     * before the subclass's field initialisers and constructor body. Any subclass field that has
     * an initialiser is reset after this returns. Because inflation uses attachToRoot true,
     * contentView is this layout itself, not the XML root.
     */
    private void initLayout() {
        int layoutId = getLayoutId();
        contentView = LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        onLayoutInflated(contentView);
    }

    /**
     * 当新添加的布局 inflated 之后，在此方法回调回来，用来 findViewById 和 setListener
     */
    protected abstract void onLayoutInflated(View contentView);

    /**
     * 得到当前界面的布局文件id(由子类实现)
     */
    protected abstract int getLayoutId();

    /**
     * Scales dp by the display density and truncates the result, so 50 dp at density 3.0 gives 150
     * px and 0.5 dp at density 1.0 gives 0.
     */
    protected int dpToPx(float dp) {
        Resources r = getContext().getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return (int) px;
    }

    /**
     * Does nothing when the context is not an Activity, for example a wrapped context.
     */
    public void goBack(){
        if (getContext() instanceof Activity){
            ((Activity) getContext()).onBackPressed();
        }
    }

    /**
     * Uses the default display's metrics, so the result is the full display width, not this view's
     * width.
     */
    protected int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    protected int getThemeColor() {
        return ImagePicker.getThemeColor();
    }
}
