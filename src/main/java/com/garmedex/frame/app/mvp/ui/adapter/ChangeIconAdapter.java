/*
 * RecyclerView adapter for the icon list. Each row inflates frame_changeicon_item_view and is
 * bound through ChangeIconItemHolder, and the row count comes straight from the backing list.
 */
package com.garmedex.frame.app.mvp.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.model.bean.ChangeIconBean;

import java.util.List;

public class ChangeIconAdapter extends DefaultAdapter<ChangeIconBean> {

    public ChangeIconAdapter(List<ChangeIconBean> infos) {
        super(infos);
    }

    @NonNull
    @Override
    public BaseHolder<ChangeIconBean> getHolder(@NonNull View v, int viewType) {
        return new ChangeIconItemHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.frame_changeicon_item_view;
    }


    @Override
    public void onBindViewHolder(BaseHolder<ChangeIconBean> holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // Reads mInfos directly, so the list given to the constructor must not be null.
        return mInfos.size();
    }

}
