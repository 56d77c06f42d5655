/*
 * Builds the editor picker's select config before the base activity starts. It looks up the VIP
 * service by its route, turns on the import and camera tiles, and shows the VIP badge only when
 * the user is not VIP. The config and a new presenter are put into the activity's own intent
 * before super.onCreate runs.
 */
package com.dranemex.imagepicker.activity.editor;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.imagepicker.bean.selectconfig.EditorSelectConfig;
import com.dranemex.imagepicker.presenter.EditorPickerPresenter;
import com.huawei.hms.videoeditor.ui.common.VipInfoService;

/**
 * 私密相册: the editor picker's grid over the pictures on storage, with the import and camera tiles,
 * multi-select with the bottom bar, and the user's VIP state.
 */
@Route(path = "/safebox/SafeBoxActivity")
public class SafeBoxActivity extends MultiImageEditorActivity {

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    VipInfoService vipInfoService = (VipInfoService) ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
    // A null from navigation, meaning no service was found, counts as not VIP, so the badge shows.
    boolean vip = vipInfoService != null && vipInfoService.isVip();
    EditorSelectConfig selectConfig = new EditorSelectConfig();
    selectConfig.setShowImport(true);
    selectConfig.setShowCamera(true);
    selectConfig.setVip(vip);
    // The badge and the VIP flag always disagree: a VIP user gets vip true and no badge.
    selectConfig.setShowVipIcon(!vip);
    getIntent().putExtra("EditorSelectConfig_Editor", selectConfig)
        .putExtra("IPickerPresenter_Editor", new EditorPickerPresenter());
    // The extras are added first so they are already in the intent when the base class's onCreate
    // runs.
    super.onCreate(savedInstanceState);
  }
}
