/*
 * Shares the selection, the media scan and the bar updates among picker screens; subclasses supply
 * the UI config, the presenter and the select config, and react through the abstract callbacks.
 * loadMediaSets walks shared storage on a background task, builds the sets and hands them back on
 * the main thread, where they are kept in mediaResult. loadMediaItems then fills the chosen set.
 * insertTakenItem and deleteSelected keep those kept sets in step with camera pictures and
 * deletions. The camera flow runs openCamera, then onActivityResult, which turns the new file into
 * an item for onItemPick.
 */
package com.dranemex.imagepicker.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.dranemex.imagepicker.R;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.ImageSet;
import com.dranemex.imagepicker.bean.ImageSetResult;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.dranemex.imagepicker.bean.selectconfig.EditorSelectConfig;
import com.dranemex.imagepicker.presenter.IPickerPresenter;
import com.dranemex.imagepicker.views.base.PickerControllerView;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadTaskUtil;
import com.huawei.hms.videoeditor.ui.common.PickerUiConfig;
import com.jess.arms.integration.EventBusManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Base of the picker screens. It keeps the selection, finds the pictures (and videos, when the
 * config shows them) in the files of shared storage, groups them into the all-media set, one set per
 * folder, and time and size filter sets, keeps the screen's bars in step, and takes pictures with
 * the camera.
 */
public abstract class EditorBaseFragment extends Fragment {
    /**
     * Request code by which onActivityResult picks out the camera's result.
     */
    private static final int REQUEST_CAMERA = 1431;
    private static final long CLICK_INTERVAL = 500;
    /**
     * Long constants, so multiples such as 365 * DAY are computed in long and do not overflow.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final long MB = 1024L * 1024;
    /**
     * Maps a lower-case file extension to its MIME type; only files with one of these extensions
     * become items.
     */
    private static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        String[][] types = {{"jpg", "image/jpeg"}, {"jpeg", "image/jpeg"}, {"png", "image/png"},
                {"gif", "image/gif"}, {"webp", "image/webp"}, {"bmp", "image/bmp"}, {"heic", "image/heic"},
                {"heif", "image/heif"}, {"mp4", "video/mp4"}, {"3gp", "video/3gpp"}, {"mkv", "video/x-matroska"},
                {"mov", "video/quicktime"}, {"avi", "video/x-msvideo"}, {"webm", "video/webm"}};
        for (String[] type : types) {
            MIME_TYPES.put(type[0], type[1]);
        }
    }

    /**
     * The selected items in the order added; completeSingle, deleteSelected and
     * interceptDisabledItem read or change it.
     */
    protected ArrayList<ImageItem> selectList = new ArrayList<>();
    /** The items of the set shown in the grid. */
    protected List<ImageItem> allItems = new ArrayList<>();
    /** The bar above the grid and the bar below it, made by setupUi from the UI config. */
    protected PickerControllerView contentBar;
    protected PickerControllerView bottomBar;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The sets of the last finished scan; null until then, and changed in place by insertTakenItem
     * and deleteSelected.
     */
    private ImageSetResult mediaResult;
    /**
     * Starts one interval back, so the first click passes even when uptime is still below 500 ms.
     */
    private long lastClickTime = -CLICK_INTERVAL;
    /**
     * Path of the file the camera was asked to write; onActivityResult reads it.
     */
    private String cameraPath;

    protected abstract PickerUiConfig getCoreHelper();

    protected abstract IPickerPresenter getPresenter();

    protected abstract BaseSelectConfig getSelectConfig();

    /** The items of the set are loaded into set.imageItems. */
    protected abstract void onLoadMediaComplete(@Nullable ImageSet set);

    protected abstract void onImageSetsLoaded(ImageSetResult result);

    protected abstract void onPickComplete();

    /** A picture taken with the camera made a new folder set. */
    protected abstract void onImageSetInserted(@Nullable ImageSet set);

    /** A picture was taken with the camera. */
    public abstract void onItemPick(@Nullable ImageItem item);

    /** Back was pressed; true when the screen used it. */
    public boolean onBackPressed() {
        return false;
    }

    protected Activity getActivityRef() {
        return getActivity();
    }

    /** Makes the screen's bars from the UI config. */
    protected void setupUi() {
        contentBar = getCoreHelper().getContentBar(getActivity());
        bottomBar = getCoreHelper().getBottomBar(getActivity());
    }

    /** Shows the selection in the bars. */
    protected void updateSelectState() {
        // bars() leaves out a bar that is null, so each update reaches only the bars that exist.
        for (PickerControllerView bar : bars()) {
            bar.updateSelectAll(selectList, getSelectConfig());
        }
    }

    /** Shows in the bars which set the grid shows. */
    protected void showImageSet(ImageSet set) {
        for (PickerControllerView bar : bars()) {
            bar.bindImageSet(set);
        }
    }

    /** Tells the bars that the list of sets starting with firstSet opened or closed. */
    protected void onFolderListToggled(ImageSet firstSet, boolean isOpen) {
        for (PickerControllerView bar : bars()) {
            bar.updateImageSetState(firstSet, isOpen);
        }
    }

    private List<PickerControllerView> bars() {
        List<PickerControllerView> bars = new ArrayList<>();
        if (contentBar != null) {
            bars.add(contentBar);
        }
        if (bottomBar != null) {
            bars.add(bottomBar);
        }
        return bars;
    }

    protected void showTip(String tip) {
        Toast.makeText(getActivity(), tip, Toast.LENGTH_SHORT).show();
    }

    /** Completes the pick with this item alone. */
    protected void completeSingle(ImageItem item) {
        selectList.clear();
        selectList.add(item);
        onPickComplete();
    }

    /**
     * True (with a tip) when the check box of the item at this index may not select it: the most
     * items are already selected. A click on the item itself is never stopped.
     */
    protected boolean interceptDisabledItem(int position, boolean isClickCheckBox) {
        // A click on the item itself, or an index outside allItems, is never stopped.
        if (!isClickCheckBox || position < 0 || position >= allItems.size()) {
            return false;
        }
        int maxCount = getSelectConfig().getMaxCount();
        // Example: with maxCount 9 and 9 items selected, an unselected item is refused with the
        // tip, while a selected one passes so it can be unchecked.
        if (!selectList.contains(allItems.get(position)) && selectList.size() >= maxCount) {
            showTip(getString(R.string.picker_str_tip_max_count, maxCount));
            return true;
        }
        return false;
    }

    /** True for a click within 500 ms of the last one that passed. */
    protected boolean isClickBlocked() {
        long now = SystemClock.uptimeMillis();
        // Example: clicks at 1000 and 1300 ms block the second, and lastClickTime stays 1000, so a
        // click at 1500 passes.
        if (now - lastClickTime < CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** Finds the media in the background, then calls onImageSetsLoaded on the main thread. */
    protected void loadMediaSets() {
        // The config, the names and the resources are read here on the main thread while the
        // fragment is attached; the background task works only on these values and on the file
        // system.
        final boolean withVideo = getSelectConfig() instanceof EditorSelectConfig
                && ((EditorSelectConfig) getSelectConfig()).isShowVideo();
        final String allName = getString(R.string.picker_str_all_media);
        final String[] timeNames = getResources().getStringArray(R.array.picker_time_sets);
        final String[] sizeNames = getResources().getStringArray(R.array.picker_size_sets);
        ThreadTaskUtil.executeNormalTask("picker-media-scan", new Runnable() {
            @Override
            public void run() {
                final ImageSetResult result = scanMedia(withVideo, allName, timeNames, sizeNames);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If the fragment was detached during the scan, the result is dropped, so
                        // no callback reaches a screen that has no activity.
                        if (isAdded()) {
                            mediaResult = result;
                            onImageSetsLoaded(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads the items of the set into set.imageItems and shows them: a folder keeps its items, a time
     * or size filter set takes the items within its timePosition and sizePosition filters.
     */
    protected void loadMediaItems(ImageSet set) {
        // Types 1 and 2 are the time and size filter sets; the other sets already hold their items
        // from the scan.
        if (set.imgSetType == 1 || set.imgSetType == 2) {
            ArrayList<ImageItem> items = new ArrayList<>();
            long now = System.currentTimeMillis();
            // Filters the full list, so the result keeps the newest-first order; every age in the
            // pass is measured against the same now.
            for (ImageItem item : mediaResult.getAllItems()) {
                // Example: a 3 MB picture changed 10 days ago falls in the month and year time
                // sets and in the 1 to 10 MB size set.
                if (inTimeSet(set.timePosition, now - item.time) && inSizeSet(set.sizePosition, item.size)) {
                    items.add(item);
                }
            }
            set.imageItems = items;
            set.count = items.size();
        }
        // allItems is the set's own list, so later changes to that list also show in the grid's
        // items.
        allItems = set.imageItems;
        onLoadMediaComplete(set);
    }

    /** Time sets: all, within a week, a month, a year, older than a year. */
    private static boolean inTimeSet(int position, long age) {
        switch (position) {
            case 1:
                // Bounds are inclusive: a file exactly 7 days old still counts as within a week.
                return age <= 7 * DAY;
            case 2:
                return age <= 30 * DAY;
            case 3:
                return age <= 365 * DAY;
            case 4:
                return age > 365 * DAY;
            default:
                return true;
        }
    }

    /** Size sets: all, under 1 MB, 1 to 10 MB, over 10 MB. */
    private static boolean inSizeSet(int position, long size) {
        switch (position) {
            case 1:
                // Exactly 1 MB (1048576 bytes) falls in set 2, not set 1; exactly 10 MB is also in
                // set 2.
                return size < MB;
            case 2:
                return size >= MB && size <= 10 * MB;
            case 3:
                return size > 10 * MB;
            default:
                return true;
        }
    }

    private static ImageSetResult scanMedia(boolean withVideo, String allName, String[] timeNames, String[] sizeNames) {
        ArrayList<ImageItem> all = new ArrayList<>();
        collectMedia(Environment.getExternalStorageDirectory(), withVideo, all);
        // Newest first, so each set's first item, which updateCount uses as its cover, is its
        // newest.
        Collections.sort(all, (a, b) -> Long.compare(b.time, a.time));

        List<ImageSet> imageSets = new ArrayList<>();
        ImageSet allSet = new ImageSet();
        // The all-media set is always first; insertTakenItem relies on it being at index 0.
        allSet.id = ImageSet.ID_ALL_MEDIA;
        allSet.name = allName;
        allSet.imageItems = all;
        imageSets.add(allSet);
        // Keyed by the parent directory path, which also becomes the folder set's id; insertion
        // order makes the folders appear in the order of their newest item.
        Map<String, ImageSet> folders = new LinkedHashMap<>();
        for (ImageItem item : all) {
            String dir = new File(item.path).getParent();
            ImageSet folder = folders.get(dir);
            if (folder == null) {
                folder = newFolder(dir);
                folders.put(dir, folder);
                imageSets.add(folder);
            }
            folder.imageItems.add(item);
        }
        for (ImageSet set : imageSets) {
            updateCount(set);
        }

        List<ImageSet> timeSets = new ArrayList<>();
        List<ImageSet> sizeSets = new ArrayList<>();
        for (int i = 0; i < timeNames.length; i++) {
            // Each time set filters by its own position and takes every size (position 0), and the
            // size sets do the reverse; their items are filled only by loadMediaItems.
            timeSets.add(newFilterSet("time_" + i, timeNames[i], 1, i, 0));
        }
        for (int i = 0; i < sizeNames.length; i++) {
            sizeSets.add(newFilterSet("size_" + i, sizeNames[i], 2, 0, i));
        }
        return new ImageSetResult(imageSets, timeSets, sizeSets);
    }

    private static void collectMedia(File dir, boolean withVideo, List<ImageItem> out) {
        // listFiles gives null for a directory it cannot read, which is then skipped.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Hidden files and folders are skipped, along with everything below them.
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                collectMedia(file, withVideo, out);
                continue;
            }
            ImageItem item = makeItem(file);
            // Videos are kept only when the config shows them.
            if (item != null && (withVideo || !item.isVideo())) {
                out.add(item);
            }
        }
    }

    /** The item for a picture or video file, null for any other file. */
    private static ImageItem makeItem(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // The extension is compared in lower case, so Photo.JPG maps to image/jpeg; a name without
        // a dot has no type.
        String mimeType = dot < 0 ? null : MIME_TYPES.get(name.substring(dot + 1).toLowerCase(Locale.US));
        // Empty files are left out, which also drops a camera file that was never written.
        if (mimeType == null || file.length() == 0) {
            return null;
        }
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        item.mimeType = mimeType;
        item.time = file.lastModified();
        item.size = file.length();
        item.fileSize = formatSize(item.size);
        if (item.isVideo()) {
            item.duration = readDuration(item.path);
        }
        return item;
    }

    private static long readDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration metadata is in milliseconds; a missing value, a bad number
            // (NumberFormatException) or a failed read gives 0.
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                // Released in finally so the retriever is freed on every path; a failure while
                // releasing is ignored.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static String formatSize(long bytes) {
        // Examples: 512 gives 512B, 1536 gives 1.5KB and 2621440 gives 2.5MB; Locale.US keeps the
        // dot as the decimal separator.
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < MB) {
            return String.format(Locale.US, "%.1fKB", bytes / 1024f);
        }
        return String.format(Locale.US, "%.1fMB", bytes / (float) MB);
    }

    private static ImageSet newFolder(String dir) {
        ImageSet folder = new ImageSet();
        // The id is the full directory path, so two folders with the same name in different places
        // stay apart.
        folder.id = dir;
        folder.name = new File(dir).getName();
        return folder;
    }

    private static ImageSet newFilterSet(String id, String name, int type, int timePosition, int sizePosition) {
        ImageSet set = new ImageSet();
        set.id = id;
        set.name = name;
        set.imgSetType = type;
        set.timePosition = timePosition;
        set.sizePosition = sizePosition;
        return set;
    }

    private static void updateCount(ImageSet set) {
        set.count = set.imageItems.size();
        // The cover is the first item, which is the newest after the scan's sort or after
        // addFirst; an empty set has no cover.
        set.coverPath = set.imageItems.isEmpty() ? null : set.imageItems.get(0).path;
    }

    /**
     * Adds a taken picture to the shown items, the all-media set and its folder set; a new folder is
     * added to the folder sets (through onImageSetInserted when those are the sets shown).
     */
    protected void insertTakenItem(List<ImageSet> shownSets, ArrayList<ImageItem> shownItems, ImageItem item) {
        // contains keeps the same item from being added twice.
        if (!shownItems.contains(item)) {
            shownItems.add(0, item);
        }
        // Before the first scan finishes, only the shown list is changed.
        if (mediaResult == null) {
            return;
        }
        List<ImageSet> imageSets = mediaResult.getImageSets();
        // Index 0 is the all-media set.
        addFirst(imageSets.get(0), item);
        String dir = new File(item.path).getParent();
        for (ImageSet set : imageSets) {
            // A folder set matches when its id is the picture's directory.
            if (dir.equals(set.id)) {
                addFirst(set, item);
                return;
            }
        }
        ImageSet folder = newFolder(dir);
        addFirst(folder, item);
        // Identity check: when the screen shows this very list, the new folder goes through
        // onImageSetInserted instead of being added here; otherwise it is put at index 1, just
        // after the all-media set.
        if (shownSets == imageSets) {
            onImageSetInserted(folder);
        } else {
            imageSets.add(Math.min(1, imageSets.size()), folder);
        }
    }

    private static void addFirst(ImageSet set, ImageItem item) {
        if (!set.imageItems.contains(item)) {
            set.imageItems.add(0, item);
        }
        updateCount(set);
    }

    /**
     * Deletes the files of the selected items and takes the deleted ones out of every set and of the
     * selection. False, with a tip, when nothing is selected.
     */
    protected boolean deleteSelected() {
        if (selectList.isEmpty()) {
            showTip(getString(R.string.picker_str_tip_select_empty));
            return false;
        }
        // Loops over a copy because matching items are removed from selectList inside the loop.
        for (ImageItem item : new ArrayList<>(selectList)) {
            File file = new File(item.path);
            // An item counts as deleted when its file was removed or was already gone; an item
            // whose file remains stays selected and stays in its sets.
            if (file.delete() || !file.exists()) {
                selectList.remove(item);
                if (mediaResult != null) {
                    // Only the all-media and folder sets are updated; filter sets take their items
                    // from the all-media items each time loadMediaItems loads them.
                    for (ImageSet set : mediaResult.getImageSets()) {
                        set.imageItems.remove(item);
                        updateCount(set);
                    }
                }
            }
        }
        // The select-all state is cleared whatever was deleted.
        getSelectConfig().setCheckAll(false);
        return true;
    }

    /** Takes a picture into DCIM/Camera; onItemPick gets it. */
    protected void openCamera() {
        Context context = getActivity();
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera");
        // mkdirs creates DCIM/Camera if it is missing.
        dir.mkdirs();
        // The current time in the name keeps each picture's file apart.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // Stored before the camera starts, so the result can find the file.
        cameraPath = file.getAbsolutePath();
        // The authority must match a FileProvider declared by the app, with a path covering
        // DCIM/Camera.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".picker.fileprovider", file);
        // The write grant lets the camera app write through the content URI.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            showTip(getString(R.string.picker_str_tip_no_camera));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, and any result that arrives when no camera file is pending.
        if (requestCode != REQUEST_CAMERA || cameraPath == null) {
            return;
        }
        File file = new File(cameraPath);
        // A canceled result or a file the camera left empty gives no item, and the file is then
        // deleted.
        ImageItem item = resultCode == Activity.RESULT_OK ? makeItem(file) : null;
        if (item == null) {
            file.delete();
            return;
        }
        onItemPick(item);
    }

    @Override
    public void onDestroy() {
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }
}
