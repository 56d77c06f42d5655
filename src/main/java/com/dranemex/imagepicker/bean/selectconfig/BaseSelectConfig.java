/*
 * Holds the select settings shared by pickers: the mode, the item limit, check-all, the set-list
 * type and the auto-complete flags. It is Serializable so it can travel in an intent extra.
 */
package com.dranemex.imagepicker.bean.selectconfig;

import java.io.Serializable;

/**
 * How a picker selects: the mode (0 single pick that completes at once, 3 pictures go to the
 * editor, 4 media grouped by time and size, others multiple pick by folder), the most items, and the
 * check-all state.
 */
public class BaseSelectConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Defaults to 1, multiple pick by folder.
     */
    private int selectMode = 1;
    /**
     * No limit unless one is set, so the grid shows check boxes, since the count is above 1.
     */
    private int maxCount = Integer.MAX_VALUE;
    private boolean checkAll;
    private int mediaSetListType;
    /**
     * Read only here; no setter is shown, so it stays false unless set by a subclass or
     * deserialization.
     */
    private boolean videoSinglePickAndAutoComplete;
    private boolean singlePickAutoComplete;

    public int getSelectMode() {
        return selectMode;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public boolean isCheckAll() {
        return checkAll;
    }

    public void setCheckAll(boolean checkAll) {
        this.checkAll = checkAll;
    }

    /** 2 and 3: back delivers every loaded item; 2 also shows check boxes only when several may be picked. */
    public int getMediaSetListType() {
        return mediaSetListType;
    }

    public boolean isVideoSinglePickAndAutoComplete() {
        return videoSinglePickAndAutoComplete;
    }

    public boolean isSinglePickAutoComplete() {
        return singlePickAutoComplete;
    }
}
