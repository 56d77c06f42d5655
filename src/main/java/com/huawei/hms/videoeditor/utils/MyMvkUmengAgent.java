/*
 * Empty class with no fields or methods, so it holds no behavior.
 */
package com.huawei.hms.videoeditor.utils;

public class MyMvkUmengAgent {
}
