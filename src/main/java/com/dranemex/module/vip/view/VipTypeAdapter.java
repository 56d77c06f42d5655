/*
 * Feeds a list of VIP products into row views, each showing the product name, the original price
 * struck through and the present price in yuan. A row's highlight comes from one of two sources,
 * chosen once in the constructor: in server mode it follows the bean's isSelect value, and in
 * click mode it follows the bean's click flag. The adapter keeps the caller's list object rather
 * than a copy, so whoever changes those flags or the list must refresh the adapter before rows
 * show the new state.
 */
package com.dranemex.module.vip.view;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranemex.module.vip.R;
import com.dranemex.module.vip.mvp.model.bean.VipTypeList;

import java.util.List;

public class VipTypeAdapter extends BaseAdapter {
    private List<VipTypeList.VipTypeListBean> vipTypes;
    private Context context;
    private String category;
    /**
     * Fixed for the adapter's lifetime. It decides which bean field controls the row highlight.
     */
    private boolean clickSelectMode = false;

    public VipTypeAdapter(Context context, List<VipTypeList.VipTypeListBean> vipTypes, String category, float scale, boolean clickSelectMode) {
        this.context = context;
        this.vipTypes = vipTypes;
        this.category = category;
        this.clickSelectMode = clickSelectMode;
    }

    @Override
    public int getCount() {
        // The list must not be null. An empty list gives a count of 0.
        return vipTypes.size() == 0 ? 0 : vipTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return vipTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Row views are recycled. The first inflation caches the four child views in a ViewHolder
        // stored as the row's tag, and reused rows read that holder back without looking the views
        // up again.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.list_vip_item_rank_title_content, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_vip_title_item);
            viewHolder.middlePriceView = (TextView) convertView.findViewById(R.id.tv_vip_title_middle_item);
            viewHolder.rightPriceView = (TextView) convertView.findViewById(R.id.tv_vip_title_right_item);
            viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.tv_vipe_item_rly);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.titleView.setText(vipTypes.get(position).getProductName() + "");
        // For example, an original price of 30 gives the text 原价30元.
        viewHolder.middlePriceView.setText("原价" + vipTypes.get(position).getOriginalPrice() + "元");
        viewHolder.rightPriceView.setText(vipTypes.get(position).getPresentPrice() + "元");
        // The strike-through is set on every bind, so each recycled row shows it as well.
        viewHolder.middlePriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // In server mode only rows marked "1" are highlighted; all others are reset.
        if (!clickSelectMode) {
            if ("1".equals(vipTypes.get(position).getIsSelect())) {
                viewHolder.itemLayout.setSelected(true);
                viewHolder.itemLayout.setBackgroundResource(R.drawable.vip_btn_round_solid_f2f14);
            } else {
                viewHolder.itemLayout.setSelected(false);
                viewHolder.itemLayout.setBackgroundResource(R.drawable.vip_selector_transparent_ebebeb);
            }
        } else {
            // In click mode the highlight depends only on the bean's click flag, so the caller
            // must set and clear that flag on the beans itself. Every branch sets both the
            // selected state and the background, because a recycled row would otherwise keep the
            // previous row's highlight.
            if (vipTypes.get(position).isClickSelected()) {
                viewHolder.itemLayout.setSelected(true);
                viewHolder.itemLayout.setBackgroundResource(R.drawable.vip_btn_round_solid_f2f14);
            } else {
                viewHolder.itemLayout.setSelected(false);
                viewHolder.itemLayout.setBackgroundResource(R.drawable.vip_selector_transparent_ebebeb);
            }
        }
        return convertView;
    }

    private class ViewHolder {
        TextView titleView;
        TextView middlePriceView;
        TextView rightPriceView;
        RelativeLayout itemLayout;
    }
}
