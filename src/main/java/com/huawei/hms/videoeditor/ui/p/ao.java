package com.huawei.hms.videoeditor.ui.p;

/**
 * Declares no fields or methods.
 */
public class ao {
}
