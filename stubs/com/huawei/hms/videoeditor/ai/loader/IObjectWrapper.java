package com.huawei.hms.videoeditor.ai.loader;

/**
 * Stand-in for the video editor AI kit's wrapper of an object handed to an engine (the kit is not
 * served).
 */
public interface IObjectWrapper {
}
