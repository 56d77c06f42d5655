/*
 * View contract the history presenter drives. The screen shows either its empty state or a list,
 * and getContext() gives the presenter a Context.
 */
package com.huawei.hms.videoeditor.ui.common;

import android.content.Context;

import com.dranemex.module.picrestore.mvp.ui.bean.ImgInfo;
import com.jess.arms.mvp.IView;

import java.util.ArrayList;

/**
 * The restore history screen as its presenter drives it: m() shows the empty state, q(list) the
 * restored files.
 */
public interface PicRestoreHistoryModule extends IView {

    void m();

    void q(ArrayList<ImgInfo> imgList);

    Context getContext();
}
