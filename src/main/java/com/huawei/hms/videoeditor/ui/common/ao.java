package com.huawei.hms.videoeditor.ui.common;

/**
 * Declares no fields or methods.
 */
public class ao {
}
