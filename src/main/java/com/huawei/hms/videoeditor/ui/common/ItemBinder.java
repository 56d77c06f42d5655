/*
 * Extends BaseBinder with a call that binds an item holder against an old item.
 */
package com.huawei.hms.videoeditor.ui.common;

public interface ItemBinder extends BaseBinder {

    void bindItem(ItemHolder itemHolder, Object oldItem);
}
