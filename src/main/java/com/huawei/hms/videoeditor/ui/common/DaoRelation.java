/*
 * Holds, in package-visible fields and with no methods, what describes a named relation: its
 * target, two properties, a column name and a query builder.
 */
package com.huawei.hms.videoeditor.ui.common;

public class DaoRelation<SRC,DST> {
    String relationName;
    org.greenrobot.greendao.a<DST, ?> targetDao;
    org.greenrobot.greendao.f idProperty;
    org.greenrobot.greendao.f foreignProperty;
    String columnName;
    QueryBuilder<DST> queryBuilder;
}
