/*
 * Lists media sets, one row each, with row views taken from the UI config. setFolders swaps the
 * whole list and rebinds. A tap only reports the set and its position to the listener. The marked
 * row follows each set's isSelected flag, which this adapter never changes.
 */
package com.dranemex.imagepicker.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.imagepicker.bean.ImageSet;
import com.dranemex.imagepicker.presenter.IPickerPresenter;
import com.dranemex.imagepicker.views.base.PickerFolderItemView;
import com.huawei.hms.videoeditor.ui.common.PickerUiConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The folder (or filter) list: one row per set, the shown set marked selected.
 */
public class PickerFolderAdapter extends RecyclerView.Adapter<PickerFolderAdapter.ViewHolder> {

    public interface OnFolderSelectListener {
        void onFolderSelected(ImageSet set, int position);
    }

    private final IPickerPresenter presenter;
    private final PickerUiConfig uiConfig;
    /**
     * Starts empty so the list can be drawn before any sets arrive. setFolders may still put null
     * here, which getItemCount covers.
     */
    private List<ImageSet> folders = new ArrayList<>();
    private OnFolderSelectListener listener;

    public PickerFolderAdapter(IPickerPresenter presenter, PickerUiConfig uiConfig) {
        this.presenter = presenter;
        this.uiConfig = uiConfig;
    }

    public void setFolders(List<ImageSet> folders) {
        // The caller's list is kept by reference. Changes to it show only after a notify.
        this.folders = folders;
        notifyDataSetChanged();
    }

    public void setOnFolderSelectListener(OnFolderSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PickerFolderItemView view = uiConfig.getFolderItemView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final ImageSet set = folders.get(position);
        holder.folderView.setFolderName(set);
        holder.folderView.bindFolder(set, presenter);
        // To move the mark, the listener must update the isSelected flags and have the list
        // rebound. The adapter does neither.
        holder.folderView.setSelected(set.isSelected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is captured at bind time. Every setFolders rebinds all rows, so
                    // it stays in step with the list.
                    listener.onFolderSelected(set, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return folders == null ? 0 : folders.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final PickerFolderItemView folderView;

        ViewHolder(PickerFolderItemView view) {
            super(view);
            folderView = view;
        }
    }
}
