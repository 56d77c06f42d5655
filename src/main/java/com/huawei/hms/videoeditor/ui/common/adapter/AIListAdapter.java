/*
 * Binds each AIInfoData of the given list to a row inflated from mymv_ai_list_item and forwards
 * taps to an optional listener. The list is kept by reference, not copied, so a caller that
 * changes it must notify the adapter.
 */
package com.huawei.hms.videoeditor.ui.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.mymv.R;
import com.huawei.hms.videoeditor.ui.common.bean.AIInfoData;

import java.util.List;

/**
 * The video home's AI list: icon, title and the line under it per entry; a tap on an entry goes to
 * the listener with the entry and its position.
 */
public class AIListAdapter extends RecyclerView.Adapter<AIListAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(AIInfoData data, int position);
    }

    private final List<AIInfoData> data;
    /**
     * May stay null; taps are then ignored.
     */
    private OnItemClickListener listener;

    public AIListAdapter(List<AIInfoData> data) {
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mymv_ai_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AIInfoData item = data.get(position);
        holder.icon.setImageResource(item.getDrawableRes());
        holder.title.setText(item.getTitle());
        holder.subtitle.setText(item.getSubtitle());
        // The listener field is read at tap time, so a listener set after binding still receives
        // taps.
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the row is tapped, not captured at bind, so the item
            // handed over matches the row's current place. NO_POSITION, which occurs while the row
            // is being removed, drops the tap.
            int at = holder.getAdapterPosition();
            if (listener != null && at != RecyclerView.NO_POSITION) {
                listener.onItemClick(data.get(at), at);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks the three views up once per inflated row, so binding only sets their content.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView subtitle;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.mymv_ai_item_icon);
            title = itemView.findViewById(R.id.mymv_ai_item_title);
            subtitle = itemView.findViewById(R.id.mymv_ai_item_subtitle);
        }
    }
}
