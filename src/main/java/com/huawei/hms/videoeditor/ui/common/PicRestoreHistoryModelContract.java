/*
 * Model contract that gives the history presenter the restored images as ImgInfo entries in one
 * synchronous call.
 */
package com.huawei.hms.videoeditor.ui.common;

import com.dranemex.module.picrestore.mvp.ui.bean.ImgInfo;
import com.jess.arms.mvp.IModel;

import java.util.ArrayList;

/**
 * Model of the restore history screen: the files of the restore folder.
 */
public interface PicRestoreHistoryModelContract extends IModel {
    ArrayList<ImgInfo> getAllPicRestoreHistory();
}
