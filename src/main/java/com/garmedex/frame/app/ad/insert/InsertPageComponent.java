package com.garmedex.frame.app.ad.insert;

import com.huawei.hms.videoeditor.ui.common.gl;

/**
 * Implemented by DaggerInsertPageComponent. The builder needs both appComponent and view before
 * build().
 */
public interface InsertPageComponent {
  void inject(InsertPageActivity activity);

  interface Builder {
    InsertPageComponent build();

    Builder appComponent(gl component);

    Builder view(InsertPageView view);
  }
}
