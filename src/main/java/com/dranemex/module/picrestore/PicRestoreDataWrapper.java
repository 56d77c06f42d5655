/*
 * Holds scan results in three stages. Found items go into pendingList and pathSet. flushPending
 * moves them into scannedList, the full set, and into dataList, the shown set. filterItems
 * rebuilds dataList from scannedList. Selection lives on each PicItem, and deletedCount keeps a
 * running tally of it. Most methods lock on the wrapper. deleteItem and deleteChecked also delete
 * the item's file on disk.
 */
package com.dranemex.module.picrestore;

import androidx.documentfile.provider.DocumentFile;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.dranemex.module.picrestore.mvp.ui.bean.PicItem;
import com.dranemex.permissionsdk.sdk23permission.PermissionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PicRestoreDataWrapper {

    /**
     * The list is synchronized on its own, but compound operations here also hold the wrapper
     * lock. sortByModifiedTime does not take the wrapper lock itself.
     */
    public List<PicItem> dataList = Collections.synchronizedList(new ArrayList<PicItem>());
    private List<PicItem> scannedList = new ArrayList<>();
    public List<PicItem> pendingList = new ArrayList<>();

    /**
     * Holds the path of every item ever added, for containsPath duplicate checks. Entries are
     * never removed when items are deleted or filtered out.
     */
    private Set<String> pathSet = new HashSet<>();

    /**
     * Tracks how many items in dataList are selected. setAllChecked, toggleItem and filterItems keep
     * it in step.
     */
    private int deletedCount;

    public void addItem(PicItem item) {
        synchronized (this) {
            pendingList.add(item);
            pathSet.add(item.path);
        }
    }

    public void addItems(List<PicItem> items) {
        synchronized (this) {
            pendingList.addAll(items);
            for (PicItem item : items) {
                pathSet.add(item.path);
            }
        }
    }

    public void setAllChecked(boolean select) {
        synchronized (this) {
            for (PicItem item : dataList) {
                item.setSelected(select);
            }
            if (select) {
                deletedCount = dataList.size();
            } else {
                deletedCount = 0;
            }
        }
    }

    /**
     * position indexes dataList. The method flips the item's selection and moves the tally up or
     * down to match.
     */
    public boolean toggleItem(int position) {
        synchronized (this) {
            PicItem item = dataList.get(position);
            item.setSelected(!item.isSelected());
            if (item.isSelected()) {
                deletedCount++;
            } else {
                deletedCount--;
            }
            return item.isSelected();
        }
    }

    /**
     * An item is removed when an export item has the same path and is either incomplete, or
     * complete with the same width and height. i advances only when the item is kept, because a
     * removal shifts the next item into i.
     */
    public void removeItems(List<? extends ExportProgressDialog.ExportItem> deletedItems) {
        synchronized (this) {
            for (int i = 0; i < dataList.size(); ) {
                PicItem existItem = dataList.get(i);
                boolean shouldRemove = false;

                for (ExportProgressDialog.ExportItem deletedItem : deletedItems) {
                    deletedItem.getFilePath();
                    if (existItem.getFilePath().equals(deletedItem.getFilePath())) {
                        if (!deletedItem.isComplete()) {
                            shouldRemove = true;
                            break;
                        }
                        if (deletedItem.getWidth() == existItem.getWidth() && deletedItem.getHeight() == existItem.getHeight()) {
                            shouldRemove = true;
                            break;
                        }
                    }
                }

                if (shouldRemove) {
                    scannedList.remove(existItem);
                    dataList.remove(existItem);
                    if (existItem.isSelected()) deletedCount--;
                } else {
                    i++;
                }
            }
        }
    }

    /**
     * The lists are updated under the lock, but the file is deleted after the lock is released.
     */
    public void deleteItem(PicItem item) {
        synchronized (this) {
            if (scannedList != null && scannedList.contains(item)) {
                scannedList.remove(item);
            }
            if (dataList != null && dataList.contains(item)) {
                dataList.remove(item);
            }
        }
        deleteFile(item);
    }

    /**
     * The check lowercases the path, so "Android/data" matches. The delete results are ignored.
     */
    public void deleteFile(PicItem item){

        timber.log.Timber.tag("deleteData").d("PicRestoreDataWrapper  deleFileMethod : ");


        // For paths under android/data, the DocumentFile of a folder grant is deleted when it
        // exists; otherwise File.delete runs.
        if (item.path != null && item.path.toLowerCase().contains("android/data")) {
            DocumentFile documentFile = PermissionUtil.getDocumentFile(CommonApplication.getAppContext(), item.path);
            if (documentFile != null && documentFile.exists()) documentFile.delete(); else {

                new File(item.path).delete();
            }
        } else {
            new File(item.path).delete();
        }
    }

    /**
     * Files are deleted while the wrapper lock is held, one per selected item.
     */
    public void deleteChecked() {
        synchronized (this) {
            for (int i = 0; i < dataList.size(); ) {
                PicItem item = dataList.get(i);
                if (item.isSelected()) {
                    scannedList.remove(item);
                    dataList.remove(item);
                    deletedCount--;
                    deleteFile(item);
                } else {
                    i++;
                }
            }
        }
    }

    /**
     * dateFilter 1 keeps every item. Values 2, 3 and 4 keep items added within 360, 720 and 1080
     * days (31104000000 ms / 86400000 = 360). Value 5 keeps older items, and any other value keeps
     * none. sizeFilter 2 keeps items of at most 512000 bytes and 3 keeps larger ones. hideSmall
     * additionally requires more than 512000 bytes, so a 400000-byte item passes sizeFilter 2 but
     * is hidden. Items of a type other than 1, 2 or 3 are never shown.
     */
    public void filterItems(int dateFilter, int sizeFilter, boolean hideSmall) {
        synchronized (this) {
            long now = System.currentTimeMillis();
            dataList.clear();

            List<PicItem> photos = new ArrayList<>();
            List<PicItem> videos = new ArrayList<>();
            List<PicItem> audios = new ArrayList<>();

            for (PicItem item : scannedList) {
                item.setSelected(false);
                long size = item.getSize();
                boolean filterByDate = false;
                if (dateFilter == 1) {
                    filterByDate = true;
                } else if (dateFilter == 2) {
                    filterByDate = now - item.getDateAdded() <= 31104000000L;
                } else if (dateFilter == 3) {
                    filterByDate = now - item.getDateAdded() <= 62208000000L;
                } else if (dateFilter == 4) {
                    filterByDate = now - item.getDateAdded() <= 93312000000L;
                } else if (dateFilter == 5) {
                    filterByDate = now - item.getDateAdded() > 93312000000L;
                }

                boolean filterBySize = false;
                if (sizeFilter == 1) {
                    filterBySize = true;
                } else if (sizeFilter == 2) {
                    filterBySize = size <= 512000L;
                } else if (sizeFilter == 3) {
                    filterBySize = size > 512000L;
                }

                boolean filterByHideSmall = false;
                if (!hideSmall) {
                    filterByHideSmall = true;
                } else if (size > 512000L) {
                    filterByHideSmall = true;
                }

                if (filterByDate && filterBySize && filterByHideSmall) {
                    if (item.getType() == 1) {
                        photos.add(item);
                    } else if (item.getType() == 2) {
                        videos.add(item);
                    } else if (item.getType() == 3) {
                        audios.add(item);
                    }
                }
            }

            // The sort that follows reorders the whole list by time. Collections.sort is stable,
            // so items with equal times keep this photo, video, audio order.
            dataList.addAll(photos);
            dataList.addAll(videos);
            dataList.addAll(audios);
            sortByModifiedTime();

            photos.clear();
            videos.clear();
            audios.clear();
            deletedCount = 0;
        }
    }
    public List<PicItem> getPendingList(){
        return pendingList;
    }

    public List<PicItem> getSelectedItems() {
        List<PicItem> selectedItems = new ArrayList<>();
        synchronized (this) {
            for (PicItem item : dataList) {
                if (item.isSelected()) {
                    selectedItems.add(item);
                }
            }
        }
        return selectedItems;
    }

    public List<PicItem> getDataList() {
        return dataList;
    }

    public int getDeletedCount() {
        return deletedCount;
    }

    /**
     * An empty dataList counts as all selected.
     */
    public boolean isAllSelected() {
        synchronized (this) {
            for (PicItem item : dataList) {
                if (!item.isSelected()) {
                    return false;
                }
            }
            return true;
        }
    }

    public boolean containsPath(String path) {
        synchronized (this) {
            if(pathSet.contains(path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Items reach scannedList only here, so filterItems ignores items that are still pending.
     */
    public void flushPending() {
        synchronized (this) {

            dataList.addAll(pendingList);
            scannedList.addAll(pendingList);
            pendingList.clear();
        }
    }

    /**
     * Sorts newest first by each file's last-modified time. A missing file reports 0, so it sorts
     * last.
     */
    public void sortByModifiedTime() {
        Collections.sort(dataList, new Comparator<PicItem>() {
            public int compare(PicItem left, PicItem right) {
                try {
                    File leftFile = new File(left.path);
                    File rightFile = new File(right.path);
                    if (leftFile.lastModified() == rightFile.lastModified()) {
                        return 0;
                    }
                    return leftFile.lastModified() < rightFile.lastModified() ? 1 : -1;
                } catch (Throwable th) {

                }
                return -1;
            }
        });
    }
}
