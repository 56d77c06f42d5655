package com.huawei.hms.videoeditor.ui.common;

/**
 * Stream reader.
 */

public interface StreamReader {

    /**
     * Checks whether the stream is read.
     *
     * @return Whether the stream is read
     */
    boolean isCompleted();

    /**
     * Reads into the given buffer.
     *
     * @param bytes Buffer to read into
     */
    int read(byte[] bytes);
}
