/*
 * Hosts the multi-image editor screen. It reads the select config and presenter from the launching
 * intent and closes itself if either is missing. Otherwise it registers with ActivityHelper and
 * places a MultiImageEditorFragment built from them in the wrapper layout's container. A finished
 * pick goes to ImagePicker.notifyPickComplete, and a failed pick shows an error and finishes the
 * activities ActivityHelper tracks. Back presses reach the fragment first.
 */
package com.dranemex.imagepicker.activity.editor;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.dranemex.imagepicker.ImagePicker;
import com.dranemex.imagepicker.R;
import com.dranemex.imagepicker.activity.ActivityHelper;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.PickerError;
import com.dranemex.imagepicker.bean.selectconfig.EditorSelectConfig;
import com.dranemex.imagepicker.data.OnImagePickCompleteListener2;
import com.dranemex.imagepicker.helper.PickerToastHelper;
import com.dranemex.imagepicker.presenter.IPickerPresenter;

import java.util.ArrayList;

/**
 * 图片编辑器（裁剪等）
 */
public class MultiImageEditorActivity extends FragmentActivity {
  private MultiImageEditorFragment fragment;
  private EditorSelectConfig selectConfig;
  private IPickerPresenter presenter;

  /**
   * Returns true when the launch cannot go on. The presenter is checked before the config, so when
   * both are missing only the presenter error toast appears.
   */
  private boolean checkIntentExtras() {
    selectConfig = (EditorSelectConfig) getIntent().getSerializableExtra("EditorSelectConfig_Editor");
    presenter = (IPickerPresenter) getIntent().getSerializableExtra("IPickerPresenter_Editor");
    if (presenter == null) {
      PickerToastHelper.showError(this,PickerError.PRESENTER_NOT_FOUND.getCode());
      return true;
    }
    if (selectConfig == null) {
      PickerToastHelper.showError(this,PickerError.SELECT_CONFIG_NOT_FOUND.getCode());
      return true;
    }
    return false;
  }

  @Override
  public void onBackPressed() {
    // The fragment handles back first. A null fragment, left by a failed launch, falls through to
    // the default behaviour.
    if (fragment!=null&&fragment.onBackPressed()) {
      return;
    }
    super.onBackPressed();
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // A failed launch closes itself before registering with ActivityHelper.
    if (checkIntentExtras()) {
      finish();
      return;
    }

    ActivityHelper.addActivity(this);
    setContentView(R.layout.picker_activity_fragment_wrapper);
    setupFragment();

  }

  private void setupFragment() {

    fragment = ImagePicker.withEditor(presenter).withSelectConfig(selectConfig).buildFragment(new OnImagePickCompleteListener2() {
      @Override public void onImagePickComplete(ArrayList<ImageItem> itemList) {
          ImagePicker.notifyPickComplete(itemList);
      }

      @Override public void onPickFailed(PickerError error) {
        PickerToastHelper.showError(MultiImageEditorActivity.this,error.getCode());
        ActivityHelper.finishAll();
      }
    });
    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();

  }
}
