/*
 * Builds a collapsible photo panel in code: a header that toggles expansion, a horizontal row of
 * album labels, and a four-column picture grid. loadClassify scans shared storage on an io thread
 * and hands the grouped result to showAlbums on the main thread. showAlbums rebuilds the label row
 * and the albums list in step, then shows the first album. The expanded flag is read by showState,
 * which resizes this view through its layout params and sets the header text. The host should
 * forward onResume, onStop and onDestroy so the listing refreshes after a stop and a pending scan
 * is dropped.
 */
package com.dranemex.module.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dranemex.module.erase.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Photo gallery at the bottom of the editor. Collapsed, only its header shows; the header expands
 * it over the screen, with the albums of the pictures on shared storage (the camera, pictures and
 * download folders) and a grid of the chosen album's pictures, newest first. Choosing a picture
 * collapses it and reports the picture's path.
 */
public class BottomSheetGalleryLayout extends LinearLayout {

    /**
     * fromUser is true only for a header tap; showExpanded and choose report false.
     * selectedPicture gets File.getPath of the tapped picture.
     */
    public interface OnBottomSheetListener {
        void bottomSheetState(boolean expanded, boolean fromUser);

        void selectedPicture(String path);
    }

    /**
     * Also sets the tile size, since each tile is the grid width divided by this.
     */
    private static final int COLUMNS = 4;
    /**
     * Roots are depth 0, so folders nested up to six levels below a root are listed and deeper
     * ones are skipped.
     */
    private static final int MAX_DEPTH = 6;

    private final TextView header;
    private final LinearLayout albumRow;
    private final RecyclerView grid;
    private final PictureAdapter adapter = new PictureAdapter();
    /**
     * Kept in step with albumRow: entry i is the album of the i-th label, and entry 0 is the
     * all-pictures album.
     */
    private final List<List<File>> albums = new ArrayList<>();
    private OnBottomSheetListener listener;
    /**
     * The scan in flight; it is disposed before a new scan starts and in onDestroy.
     */
    private Disposable loading;
    /**
     * Set once a listing has been asked for, so onResume rescans only in that case.
     */
    private boolean loaded;
    private boolean stopped;
    private boolean expanded;

    public BottomSheetGalleryLayout(Context context) {
        this(context, null);
    }

    public BottomSheetGalleryLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // A clickable view consumes taps, so taps on the sheet do not reach the views behind it.
        setBackgroundColor(ContextCompat.getColor(context, R.color.public_white));
        setClickable(true);
        int padding = getResources().getDimensionPixelSize(R.dimen.erase_padding);

        header = new TextView(context);
        header.setId(R.id.erase_gallery_header);
        header.setGravity(Gravity.CENTER);
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        header.setTextColor(ContextCompat.getColor(context, R.color.erase_text));
        header.setOnClickListener(v -> setExpanded(!expanded, true));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.erase_sheet_peek_height)));

        HorizontalScrollView albumScroll = new HorizontalScrollView(context);
        albumRow = new LinearLayout(context);
        albumRow.setPadding(padding / 2, 0, padding / 2, 0);
        albumScroll.addView(albumRow);
        addView(albumScroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        grid = new RecyclerView(context);
        grid.setId(R.id.erase_gallery_grid);
        grid.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        grid.setAdapter(adapter);
        // Height 0 with weight 1 lets the grid take whatever height is left below the header and
        // the album row.
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        // Layout params are still null here, so only the header text is set; the height is applied
        // in onAttachedToWindow.
        showState();
    }

    public void setOnBottomSheetListener(OnBottomSheetListener listener) {
        this.listener = listener;
    }

    /**
     * Lists the albums and their pictures, off the main thread.
     */
    public void loadClassify(Activity activity) {
        // Dropping the older scan keeps a stale result from replacing a newer one.
        if (loading != null) {
            loading.dispose();
        }
        // On failure the error is only printed and the albums already shown stay as they are.
        loading = Observable.fromCallable(BottomSheetGalleryLayout::findPictures)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showAlbums, Throwable::printStackTrace);
        // Set at once, before the scan finishes.
        loaded = true;
    }

    /**
     * Lists the pictures again when the screen comes back: they may have changed meanwhile.
     */
    public void onResume() {
        // Rescans only if a listing was made and onStop came since; a context that is not an
        // Activity never rescans.
        if (loaded && stopped && getContext() instanceof Activity) {
            loadClassify((Activity) getContext());
        }
        stopped = false;
    }

    public void onStop() {
        stopped = true;
    }

    public void onDestroy() {
        if (loading != null) {
            loading.dispose();
        }
    }

    public void showExpanded() {
        setExpanded(true, false);
    }

    /**
     * Shared by the header tap, showExpanded and choose; the listener hears every call, even when
     * the state does not change.
     */
    private void setExpanded(boolean expanded, boolean fromUser) {
        this.expanded = expanded;
        showState();
        if (listener != null) {
            listener.bottomSheetState(expanded, fromUser);
        }
    }

    private void showState() {
        // Params are null until the view has been added to a parent.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            // Collapsed, the height equals the header's height, so only the header shows.
            params.height = expanded ? ViewGroup.LayoutParams.MATCH_PARENT
                    : getResources().getDimensionPixelSize(R.dimen.erase_sheet_peek_height);
            setLayoutParams(params);
        }
        header.setText(expanded ? R.string.erase_gallery_close : R.string.erase_gallery_open);
    }

    @Override
    protected void onAttachedToWindow() {
        // Params exist by now, so the height from the current state can be applied.
        super.onAttachedToWindow();
        showState();
    }

    /**
     * The albums of the pictures on shared storage, newest picture first: "all" first, then one per
     * folder.
     */
    private static Map<String, List<File>> findPictures() {
        // Runs on the io thread and is static, so it touches no view.
        List<File> pictures = new ArrayList<>();
        for (String type : new String[]{Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DOWNLOADS}) {
            collect(Environment.getExternalStoragePublicDirectory(type), 0, pictures);
        }
        // Newest first by modification time; every album is filled by walking this list, so each
        // album is newest-first too.
        Collections.sort(pictures, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        Map<String, List<File>> albums = new LinkedHashMap<>();
        // The empty key marks the all-pictures album. LinkedHashMap keeps it first and orders the
        // folders by their newest picture. For example, with a in Camera, b in Shots and c in
        // Camera, sorted a, b, c, the order is "", Camera [a, c], Shots [b].
        albums.put("", pictures);
        for (File picture : pictures) {
            // Grouping is by folder name only, so folders with the same name under different roots
            // merge into one album.
            String folder = picture.getParentFile().getName();
            List<File> album = albums.get(folder);
            if (album == null) {
                album = new ArrayList<>();
                albums.put(folder, album);
            }
            album.add(picture);
        }
        return albums;
    }

    private static void collect(File dir, int depth, List<File> pictures) {
        // listFiles gives null for a missing or unreadable folder, and that folder is skipped.
        File[] files = dir.listFiles();
        if (files == null || depth > MAX_DEPTH) {
            return;
        }
        for (File file : files) {
            // ROOT lowercasing lets ".JPG" match; names starting with a dot, whether files or
            // folders, are skipped.
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (name.startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                collect(file, depth + 1, pictures);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".webp") || name.endsWith(".bmp")) {
                pictures.add(file);
            }
        }
    }

    private void showAlbums(Map<String, List<File>> found) {
        // Both lists are cleared together so label positions keep matching album indexes.
        albums.clear();
        albumRow.removeAllViews();
        int padding = getResources().getDimensionPixelSize(R.dimen.erase_padding);
        for (Map.Entry<String, List<File>> entry : found.entrySet()) {
            int index = albums.size();
            albums.add(entry.getValue());
            TextView name = new TextView(getContext());
            // The all-pictures label comes from a string resource with the count; the others read
            // "folder (count)".
            name.setText(entry.getKey().isEmpty()
                    ? getResources().getString(R.string.erase_album_all, entry.getValue().size())
                    : entry.getKey() + " (" + entry.getValue().size() + ")");
            name.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.erase_tab_text));
            name.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
            name.setOnClickListener(v -> showAlbum(index));
            albumRow.addView(name);
        }
        // found always holds the empty-key entry, so index 0 exists and is the all-pictures album.
        showAlbum(0);
    }

    private void showAlbum(int index) {
        // The selected flag drives the label's colour state list.
        for (int i = 0; i < albumRow.getChildCount(); i++) {
            albumRow.getChildAt(i).setSelected(i == index);
        }
        adapter.setPictures(albums.get(index));
    }

    private void choose(File picture) {
        // The sheet collapses first, so bottomSheetState(false, false) reaches the listener before
        // selectedPicture.
        setExpanded(false, false);
        if (listener != null) {
            listener.selectedPicture(picture.getPath());
        }
    }

    private class PictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<File> pictures = new ArrayList<>();

        @SuppressLint("NotifyDataSetChanged")
        void setPictures(List<File> pictures) {
            // Copies into its own list, so clearing albums later does not change the grid.
            this.pictures.clear();
            this.pictures.addAll(pictures);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            // Square tiles of a quarter of the grid width, for example 270px on a 1080px grid.
            // Before the grid is laid out its width is 0, so the screen width is used instead.
            int size = parent.getWidth() > 0 ? parent.getWidth() / COLUMNS
                    : getResources().getDisplayMetrics().widthPixels / COLUMNS;
            image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.public_color_F8F8FF));
            // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            File picture = pictures.get(position);
            ImageView image = (ImageView) holder.itemView;
            image.setContentDescription(picture.getName());
            Glide.with(image).load(picture).centerCrop().into(image);
            // Set on every bind, so a reused tile reports the picture it now shows.
            image.setOnClickListener(v -> choose(picture));
        }

        @Override
        public int getItemCount() {
            return pictures.size();
        }
    }
}
