/*
 * Lays out the media grid: an optional import tile, an optional camera tile, then the items.
 * Adapter positions are offset by the number of tiles shown. Item views come from the UI config
 * and show the selection state from the shared selectList. Tile taps and item taps go to the
 * listener's onItemClick, and check-box taps go to toggleItemSelection. What each action does is
 * left to the listener.
 */
package com.dranemex.imagepicker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.imagepicker.R;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.selectconfig.EditorSelectConfig;
import com.dranemex.imagepicker.presenter.IPickerPresenter;
import com.dranemex.imagepicker.views.base.PickerItemView;
import com.huawei.hms.videoeditor.ui.common.PickerUiConfig;

import java.util.ArrayList;

/**
 * The media grid: the import tile (when the config shows it), the camera tile (likewise), then the
 * items. Cells are square, a column wide.
 */
public class PickerItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemActionListener {
        /**
         * @param position        adapter position, tiles included
         * @param previewPosition index among the items, -1 for a tile (whose item is null)
         */
        void onItemClick(ImageItem item, int position, int previewPosition);

        /** The check box of the item at this index among the items was tapped. */
        void toggleItemSelection(ImageItem item, int position);
    }

    /**
     * Tile ids also serve, negated, as stable ids (-1 and -2), so they never collide with item
     * ids, which are non-negative.
     */
    private static final int TYPE_IMPORT = 1;
    private static final int TYPE_CAMERA = 2;
    private static final int TYPE_ITEM = 3;

    /**
     * The caller's selection list, read at each bind for the checked state and the order number.
     */
    private final ArrayList<ImageItem> selectList;
    private ArrayList<ImageItem> items;
    private final EditorSelectConfig selectConfig;
    private final IPickerPresenter presenter;
    private final PickerUiConfig uiConfig;
    /**
     * Only stored and reported here; no code in this class reads it.
     */
    private boolean autoClick;
    private OnItemActionListener listener;

    public PickerItemAdapter(ArrayList<ImageItem> selectList, ArrayList<ImageItem> items,
            EditorSelectConfig selectConfig, IPickerPresenter presenter, PickerUiConfig uiConfig) {
        this.selectList = selectList;
        this.items = items;
        this.selectConfig = selectConfig;
        this.presenter = presenter;
        this.uiConfig = uiConfig;
    }

    /** When on, the screen does not ask the presenter before acting on a click. */
    public void setAutoClick(boolean autoClick) {
        this.autoClick = autoClick;
    }

    public boolean isAutoClick() {
        return autoClick;
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public void setItems(ArrayList<ImageItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Counts 0, 1 or 2 leading tiles. Every item index is the adapter position minus this count.
     */
    private int tileCount() {
        return (selectConfig.isShowImport() ? 1 : 0) + (selectConfig.isShowCamera() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Import, when shown, always takes position 0 and the camera the next slot. With both
        // tiles shown, 0 is import, 1 is camera and 2 is the first item. With the camera alone, 0
        // is the camera.
        if (selectConfig.isShowImport() && position == 0) {
            return TYPE_IMPORT;
        }
        return position < tileCount() ? TYPE_CAMERA : TYPE_ITEM;
    }

    @Override
    public long getItemId(int position) {
        int viewType = getItemViewType(position);
        // The item's hash is masked to 32 unsigned bits, giving a value from 0 up, kept apart from
        // the negative tile ids. Items equal by path get the same id.
        return viewType == TYPE_ITEM ? items.get(position - tileCount()).hashCode() & 0xffffffffL : -viewType;
    }

    @Override
    public int getItemCount() {
        return tileCount() + (items == null ? 0 : items.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Cells are square by height: the screen width over the column count. 1080px over 4
        // columns gives 270px. The grid's span sets the width.
        int cell = parent.getResources().getDisplayMetrics().widthPixels / selectConfig.getColumnCount();
        View view;
        if (viewType == TYPE_ITEM) {
            view = uiConfig.getItemView(parent.getContext());
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.picker_item_tile, parent, false);
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cell));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType != TYPE_ITEM) {
            TextView title = holder.itemView.findViewById(R.id.picker_tile_text);
            title.setText(viewType == TYPE_IMPORT ? R.string.picker_str_import : R.string.picker_str_camera);
            // Only the import tile carries the VIP badge, and only while the config asks for it.
            holder.itemView.findViewById(R.id.picker_tile_vip).setVisibility(
                    viewType == TYPE_IMPORT && selectConfig.isShowVipIcon() ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read at tap time rather than at bind. The item is null
                        // and the preview index is -1 for tiles.
                        listener.onItemClick(null, holder.getAdapterPosition(), -1);
                    }
                }
            });
            return;
        }
        // Index among the items, which is what the item view, the preview and the check box use.
        final int index = position - tileCount();
        final ImageItem item = items.get(index);
        PickerItemView itemView = (PickerItemView) holder.itemView;
        itemView.setAdapter(this);
        itemView.setPosition(index);
        itemView.displayItem(item, presenter, selectConfig);
        itemView.bindItem(item, index);
        // Membership and order use ImageItem equality by path. indexOf plus one gives a 1-based
        // order number, or 0 when the item is not selected. A check box with a number applies only
        // when more than one item may be picked.
        itemView.updateItemState(item, selectList.contains(item), selectConfig.getMaxCount() > 1,
                selectList.indexOf(item) + 1);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item, holder.getAdapterPosition(), index);
                }
            }
        });
        itemView.getCheckBoxView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The check box is separate from the cell click, so a tap on it toggles
                    // selection instead of opening the item.
                    listener.toggleItemSelection(item, index);
                }
            }
        });
    }
}
