/*
 * Shows a full-screen prompt during a scan asking whether to stop, and outside touches do not
 * close it. The int argument picks the message: 2 selects one text and any other value the other,
 * with part of each shown in red. Button clicks log analytics events and go to the ActionCallback.
 * dismiss also tears down the immersion bar.
 */
package com.dranemex.module.picrestore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.open.umeng.push.UMengAgent;

public class StopScanDialog extends Dialog implements View.OnClickListener {
    ActionCallback listener;
    private Context context;

    public StopScanDialog(Context context, int i, ActionCallback actionCallback) {
        super(context, R.style.restore_Dialog_Fullscreen);

        setContentView(R.layout.restore_dialog_pic_scan_stop);
        setCanceledOnTouchOutside(false);

        getWindow().setWindowAnimations(R.style.public_dialog_inout_anim);

        this.context = context;
        listener = actionCallback;

        findViewById(R.id.tv_scan_cancel).setOnClickListener(this);
        findViewById(R.id.tv_scan_confirm).setOnClickListener(this);

        TextView tvContent = findViewById(R.id.tv_scan_content);

        if (i == 2) {
            SpannableString spannableString = new SpannableString("不删除可能会泄露隐私,请稍等会");
            // The span from index 6 to 10 colours four characters of the message.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F23F14")), 6, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvContent.setText(spannableString);
        } else {
            SpannableString spannableString = new SpannableString("错过可能永久丢失,请稍等会");
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F23F14")), 4, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvContent.setText(spannableString);
        }
        UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_ing_Retention-show");
    }

    /**
     * Every dismissal calls onDismiss, including a back press. A button click calls onConfirm (stop) or
     * onCancel (continue) first, then onDismiss.
     */
    public void dismiss() {
        // context is cast to Activity here, so a non-Activity context throws ClassCastException.
        ImmersionBar.with((Activity) context, this, "chooseDelete").destroy();
        if (listener != null) {
            listener.onDismiss(null);
        }
        super.dismiss();
    }

    public void onClick(View view) {
        int i = view.getId();
        // tv_scan_cancel logs the stop event and calls onConfirm. tv_scan_confirm logs the
        // continue event and calls onCancel. Any other id does nothing.
        if (i != R.id.tv_scan_cancel) {
            if (i == R.id.tv_scan_confirm) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_ing_Retention-continueclick");
                if (listener != null) {
                    listener.onCancel(null);
                }
                dismiss();
            }
        } else {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_ing_Retention-clickstop");
            if (listener != null) {
                listener.onConfirm(null);
            }
            dismiss();
        }
    }
}
