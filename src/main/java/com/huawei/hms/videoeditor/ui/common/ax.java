/*
 * Abstract yw subclass that passes the greenDAO dao, SQL and initial values upward and stores the
 * given offset and limit as immutable fields f and g.
 */
package com.huawei.hms.videoeditor.ui.common;

abstract class ax<T> extends yw<T> {
    protected final int f;

    protected final int g;

    protected ax(org.greenrobot.greendao.a<T, ?> dao, String sql, String[] initialValues, int offset, int limit) {
        super(dao, sql, initialValues);
        this.f = offset;
        this.g = limit;
    }
}
