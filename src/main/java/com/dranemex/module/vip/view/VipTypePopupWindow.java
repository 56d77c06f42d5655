/*
 * Popup window that lists VIP products through VipTypeAdapter inside a list 225 dp wide, sized to
 * show at most five 52 dp rows. Closing it in any way fires the dismiss listener, which reports
 * onDismissed to the registered listener. A row tap closes the window first and then reports the
 * tapped position through onItemSelected. A key event on the list, a touch on the content root
 * that the list does not consume, or a touch outside the window also closes it.
 */
package com.dranemex.module.vip.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dranemex.module.vip.R;
import com.dranemex.module.vip.mvp.model.bean.VipTypeList;
import com.dranemex.module.vip.mvp.ui.activity.EasypayPreferentialActivity;

import java.util.List;

public class VipTypePopupWindow extends PopupWindow {
    private VipTypeAdapter classifyAdapter;
    private OnClassifySelectListener listener;

    public VipTypePopupWindow(EasypayPreferentialActivity context, List<VipTypeList.VipTypeListBean> classifies, String category, boolean clickSelectMode) {
        super(context);
        initView(context, classifies, category, clickSelectMode);
    }

    private void initView(final Activity context, final List<VipTypeList.VipTypeListBean> classifies, String category, boolean clickSelectMode) {
        final View view = LayoutInflater.from(context).inflate(R.layout.popup_window_vip_classify, null);
        final ListView listView = (ListView) view.findViewById(R.id.lv_vip_classify);
        try {
            // Any key event on the list, down or up and for any key, closes the popup and is
            // consumed.
            listView.setOnKeyListener(new View.OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    dismiss();
                    return true;
                }
            });
            DisplayMetrics dm = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(dm);
            float scale = dm.density;
            // 设置弹出窗体的宽和高
            float height = 52 * scale;
            float width = 225 * scale;
            int windowWidth = context.getWindowManager().getDefaultDisplay().getWidth();
            // The height is capped at five rows, and the cast applies to the row height before the
            // multiplication. At density 2.625 a row is 136.5 px, truncated to 136, so eight items
            // give 680 px and an empty list gives 0.
            int windowHeiht = classifies.size() > 5 ? (int) height * 5 : (int) height * classifies.size();
            //窗口的高度
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setContentView(view);
            listView.setBackgroundColor(0xffffffff);
            // The cast only works when the list's parent in the inflated layout is a LinearLayout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) listView.getLayoutParams();
            lp.height = windowHeiht;
            lp.width = (int) width;
            listView.setLayoutParams(lp);
            classifyAdapter = new VipTypeAdapter(context, classifies, category, height, clickSelectMode);
            listView.setAdapter(classifyAdapter);
            listView.setPressed(true);
            setFocusable(true);
            setTouchable(true);
            //设置窗口外可以点击
            setOutsideTouchable(true);
            // A background drawable is set so that outside touches, enabled just above, close the
            // window.
            setBackgroundDrawable(new BitmapDrawable());
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The window is closed before the listener is told the position, so a listener
                    // that opens other UI does so after this popup has started to close.
                    dismiss();
                    if (listener != null) {
                        listener.onItemSelected(position);
                    }
                }
            });
            setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (listener != null) {
                        listener.onDismissed();
                    }
                }
            });

            //触摸内容区域时关闭窗口
            view.setOnTouchListener(new View.OnTouchListener() {
                // A touch on the content root that the list does not consume drops focus and
                // closes the popup, and the touch is consumed.
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    setFocusable(false);
                    dismiss();
                    return true;
                }
            });

        } catch (ClassCastException coe) {

        }
    }

    /**
     * 设置事件监听
     */
    public void setListener(OnClassifySelectListener listener) {
        // May be null or set at any time. Every callback checks it before calling, so events
        // arriving without a listener are simply dropped.
        this.listener = listener;
    }

    /**
     * 自定义事件接口
     */
    public interface OnClassifySelectListener {
        void onDismissed();

        /**
         * The position is the row index in the adapter, which is also the index into the list
         * passed to the constructor.
         */
        void onItemSelected(int positoin);
    }
}
