/*
 * Builds a settings-style row that inflates public_item_common_height into itself. It sets the
 * icon, title, toggle or arrow, red dot, end text and cut line from Common56dpItemView XML
 * attributes. Each element's visibility goes through AppUtils.setViewGoneOrNotStateWhenNonNull
 * with a flag derived from its attribute, and the public setters repeat that pattern at runtime.
 * Only the two-argument constructor inflates, so the context-only constructor leaves every field
 * null.
 */
package com.garmedex.armscomponent.commonres.widget.cornerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garmedex.armscomponent.commonres.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

public class CommonHeightItemView extends ConstraintLayout {

    /**
     * These four are fields because the public setters change them after inflation; the other
     * children are only needed during setup.
     */
    private TextView redDotText;
    private ImageView redDotView;
    private ToggleButton toggle;
    private TextView endText;


    /**
     * No inflation happens here, so getToggle returns null and the setters' null checks skip their
     * text and checked-state updates.
     */
    public CommonHeightItemView(@NonNull Context context) {
        super(context);
    }

    public CommonHeightItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, @Nullable AttributeSet attrs) {
        Logger.exi(Logger.acan, "CleanCommon56dpHeightItemView-initView", "view:" + getId());
        // Inflating with this as the root attaches the row's children directly to this
        // ConstraintLayout, so the findViewById calls below find them.
        ViewGroup.inflate(context, R.layout.public_item_common_height, this);

        ImageView icon = findViewById(R.id.iv_icon);
        TextView title = findViewById(R.id.tv_title);
        toggle = findViewById(R.id.tb_switch);
        redDotText = findViewById(R.id.tv_red_dot);
        redDotView = findViewById(R.id.iv_red_dot);
        ImageView arrowRight = findViewById(R.id.iv_arrow_right);
        endText = findViewById(R.id.tv_end_text);
        View cutLine = findViewById(R.id.v_cut_line);
        // Defaults apply when an attribute is absent: toggle_visible, toggle and red_dot_visible
        // are false, and arrow_right_visible and cut_line_visible are true. Missing strings and
        // drawables come back null.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Common56dpItemView);
        //icon
        Drawable iconDrawable = ta.getDrawable(R.styleable.Common56dpItemView_icon);
        // With no icon attribute the drawable is null, so the flag is false and setImageDrawable
        // is skipped.
        AppUtils.setViewGoneOrNotStateWhenNonNull(icon, iconDrawable != null);
        if (iconDrawable != null && icon != null) {
            icon.setImageDrawable(iconDrawable);
        }
        //title
        String titleText = ta.getString(R.styleable.Common56dpItemView_title);
        AppUtils.setViewGoneOrNotStateWhenNonNull(title, !TextUtils.isEmpty(titleText));
        if (!TextUtils.isEmpty(titleText) && title != null) {
            title.setText(titleText);
        }
        //toggle visible
        boolean toggleVisible = ta.getBoolean(R.styleable.Common56dpItemView_toggle_visible, false);
        AppUtils.setViewGoneOrNotStateWhenNonNull(toggle, toggleVisible);
        // The arrow starts with the opposite flag to the toggle. When the toggle is hidden,
        // arrow_right_visible overwrites this below.
        AppUtils.setViewGoneOrNotStateWhenNonNull(arrowRight, !toggleVisible);
        boolean toggleSwitch = ta.getBoolean(R.styleable.Common56dpItemView_toggle, false);
        if (toggleVisible && toggle != null) {
            toggle.setChecked(toggleSwitch);
        }
        // The red dot text, red dot and end text are configured only when there is no toggle; with
        // a toggle they keep their layout state.
        if (!toggleVisible) {//右侧无开关
            //red dot text
            String redDot = ta.getString(R.styleable.Common56dpItemView_text_red_dot);
            AppUtils.setViewGoneOrNotStateWhenNonNull(redDotText, !TextUtils.isEmpty(redDot));
            if (!TextUtils.isEmpty(redDot) && redDotText != null) {
                redDotText.setText(redDot);
            }
            //red dot visible
            boolean redDotVisible = ta.getBoolean(R.styleable.Common56dpItemView_red_dot_visible, false);
            AppUtils.setViewGoneOrNotStateWhenNonNull(redDotView, redDotVisible);
            //arrow right visible
            boolean endTextVisible = ta.getBoolean(R.styleable.Common56dpItemView_arrow_right_visible, true);
            // Example: with toggle_visible false and arrow_right_visible false, the arrow first
            // gets true above and then false here, so this last call decides.
            AppUtils.setViewGoneOrNotStateWhenNonNull(arrowRight, endTextVisible);
            //end text
            String endTextStr = ta.getString(R.styleable.Common56dpItemView_end_text);
            AppUtils.setViewGoneOrNotStateWhenNonNull(endText, !TextUtils.isEmpty(endTextStr));
            if (endText != null && !TextUtils.isEmpty(endTextStr)) {
                endText.setText(endTextStr);
            }
        }
        //cut line
        boolean cutLineVisible = ta.getBoolean(R.styleable.Common56dpItemView_cut_line_visible, true);
        AppUtils.setViewGoneOrNotStateWhenNonNull(cutLine, cutLineVisible);
    }

    public ToggleButton getToggle() {
        return toggle;
    }

    public void setCheck(boolean check) {
        Logger.exi(Logger.acan, "CleanCommon56dpHeightItemView-setCheck", "toggle:" + check);
        // Passes true for the toggle regardless of toggle_visible from XML, and only then sets its
        // checked state.
        AppUtils.setViewGoneOrNotStateWhenNonNull(toggle, true);
        if (toggle != null)
            toggle.setChecked(check);
    }

    /**
     * Same rule as the XML end_text: a null or empty string passes false and leaves the old text
     * in place.
     */
    public void setEndText( String endTextStr) {
        Logger.exi(Logger.acan, "CleanCommon56dpHeightItemView-setEndText", "view:" + getId(), "end text:" + endTextStr);
        AppUtils.setViewGoneOrNotStateWhenNonNull(endText, !TextUtils.isEmpty(endTextStr));
        if (endText != null && !TextUtils.isEmpty(endTextStr)) {
            endText.setText(endTextStr);
        }
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        Logger.exi(Logger.acan, "CleanCommon56dpHeightItemView-setOnCheckedChangeListener");
        // A null listener is ignored, so this method cannot clear a listener that was set earlier.
        if (toggle != null && listener != null)
            toggle.setOnCheckedChangeListener(listener);
    }

    public void setRedDotText( String redDot) {
        Logger.exi(Logger.acan, "CleanCommon56dpHeightItemView-setRedDotText", "redDotText:"+redDot);
        AppUtils.setViewGoneOrNotStateWhenNonNull(redDotText, !TextUtils.isEmpty(redDot));
        if (!TextUtils.isEmpty(redDot) && redDotText != null) {
            redDotText.setText(redDot);
        }
    }

    public void setRedDotVisible(boolean redDotVisible) {
        Logger.exi(Logger.acan, "CleanCommon56dpHeightItemView-setRedDotVisible", "red dot visible:" + redDotVisible);
        AppUtils.setViewGoneOrNotStateWhenNonNull(redDotView, redDotVisible);
    }

}
