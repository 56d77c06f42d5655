/*
 * Produces a new view holder of binder type VH, taking no arguments.
 */
package com.huawei.hms.videoeditor.ui.common;

public interface ViewHolderFactory<VH extends ItemViewBinder> {
	public VH createViewHolder();
}
