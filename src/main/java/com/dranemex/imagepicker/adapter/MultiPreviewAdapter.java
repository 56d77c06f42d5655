/*
 * Shows the selected items as a row of square thumbnails for the preview. The item currently shown
 * is marked with a theme-coloured frame. The caller calls setSelectedItem as pages change, which
 * rebinds every cell so the old frame goes away.
 */
package com.dranemex.imagepicker.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.imagepicker.ImagePicker;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.presenter.IPickerPresenter;

import java.util.ArrayList;

/**
 * The thumbnail strip of the preview: the selected items, the one shown framed in the theme colour.
 */
public class MultiPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is held, not copied, so its changes show after the next notify.
     */
    private final ArrayList<ImageItem> items;
    private final IPickerPresenter presenter;
    private ImageItem selectedItem;

    public MultiPreviewAdapter(ArrayList<ImageItem> items, IPickerPresenter presenter) {
        this.items = items;
        this.presenter = presenter;
    }

    public void setSelectedItem(ImageItem item) {
        selectedItem = item;
        // A full rebind is needed because both the old and the new framed cells must redraw.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Cells are 60dp square with a margin of a tenth of that. At density 3 that is 180px with
        // 18px margins.
        int size = (int) (60 * parent.getResources().getDisplayMetrics().density);
        ImageView view = new ImageView(parent.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 10, size / 10, size / 10, size / 10);
        view.setLayoutParams(params);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageItem item = items.get(position);
        ImageView view = (ImageView) holder.itemView;
        // Matching is by path, through ImageItem.equals. A null selectedItem frames nothing.
        boolean selected = item.equals(selectedItem);
        // A 2dp padding over a coloured background shows the colour as a border around the image.
        int border = selected ? (int) (2 * view.getResources().getDisplayMetrics().density) : 0;
        view.setPadding(border, border, border, border);
        // Colour 0 is fully transparent, which removes the frame from a recycled cell.
        view.setBackgroundColor(selected ? ImagePicker.getThemeColor() : 0);
        // The cell's pixel width is passed as the size to load.
        presenter.displayImage(view, item, view.getLayoutParams().width, true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
