package com.huawei.hms.videoeditor.ui.common;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the video pages that set their own layout in onCreate (not the MVP framework's
 * BaseActivity): an AppCompat activity, so Glide and the status-bar helper can take it.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
