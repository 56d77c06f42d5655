/*
 * Compound view that inflates a layout holding an image and a text, and from the moment it is
 * built keeps bobbing itself up and down. setFloatRes and setBackGroundRes change what the image
 * and the text's background show. The count-down text, counting flag and type are plain fields:
 * callers store them and read them back, and no shown code here draws from them.
 */
package com.dranemex.module.vip.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranemex.module.vip.R;

/**
 * 自定义悬浮获币icon
 */

public class FloatCoin extends RelativeLayout {


    private int coinState = 1;

    private String countDownText = "";
    private ImageView floatImage;
    private TextView bgText;
    private int type = 1;
    /**
     * -1 means no background has been applied yet; setBackGroundRes never stores -1.
     */
    private int backgroundRes = -1;//背景图片id
    private boolean countingDown;//是否在倒计时中
    private ObjectAnimator animator;


    public FloatCoin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public FloatCoin(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FloatCoin(Context context) {
        super(context);
        initView(context);
    }


    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.easypay_float_coin_layout, this, true);
        floatImage = findViewById(R.id.easypay_float_coin_image);
        bgText = findViewById(R.id.easypay_float_coin_text);
        // Every constructor runs initView, so the float animation starts as soon as the view is
        // created.
        startAnimation();
    }

    /**
     * 设置悬浮效果
     */
    @SuppressLint({"ObjectAnimatorBinding", "WrongConstant"})
    public void startAnimation() {
        // The animator is built once and reused, so later calls restart the same animation instead
        // of stacking a second one on the view.
        if (animator == null) {
            //悬浮动画
            animator = ObjectAnimator.ofFloat(this, "translationY", 0, 30, 0);
            animator.setDuration(2000);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.INFINITE);
        }
        animator.start();
    }


    public String getCountDownText() {
        return countDownText;
    }

    public boolean getCountDowning() {
        return countingDown;
    }

    public int getType() {
        return type;
    }

    public void setBackGroundRes(int res) {
        // Returns early when the same id is set again, so the drawable is not reloaded on every
        // call.
        if (backgroundRes == res) {
            return;
        }
        // An id of -1 is ignored and keeps the current background. backgroundRes changes only
        // after a background is applied, so a call made while bgText is null leaves the id unset
        // and can be repeated later.
        if (bgText != null && res != -1) {
            bgText.setBackgroundResource(res);
            backgroundRes = res;
        }

    }

    public void setCountDownText(String countDownText) {
        this.countDownText = countDownText;
    }

    public void setCountDowning(boolean b) {
        this.countingDown = b;
    }

    public void setFloatRes(int res) {
        if (floatImage != null) {
            floatImage.setImageResource(res);
        }
    }

    public void setType(int type) {
        this.type = type;
    }

}
