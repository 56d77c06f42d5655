package com.huawei.hms.videoeditor.ui.common;

/**
 * Factory that never creates a handler.
 */
public class EmptyHandlerFactory implements Handlers.Factory {
    @Override
    public Handler create(Request request) {
        // Callers must cope with null, since this factory never returns a handler.
        return null;
    }
}
