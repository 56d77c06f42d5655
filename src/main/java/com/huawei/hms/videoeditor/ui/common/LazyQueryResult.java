/*
 * Runs a fixed SQL string with positional parameters against the DAO's database and loads the rows
 * through the inherited loader, either as a list or as one entity. create converts the parameters
 * to strings, stores them with offset and limit in a private QueryBuilder, and takes the query
 * from that builder's build(). copy() asks the same builder for another query.
 */
package com.huawei.hms.videoeditor.ui.common;

import java.util.List;

public class LazyQueryResult<T> extends AbstractDaoQuery<T> {
    private final QueryBuilder<T> builder;

    static <T2> LazyQueryResult<T2> create(org.greenrobot.greendao.a<T2, ?> dao, String sql, Object[] initialValues, int offset, int limit) {
        QueryBuilder<T2> builder = new QueryBuilder<>(dao, sql, DaoUtils.toStringArray(initialValues), offset, limit);
        return builder.build();
    }

    public static <T2> LazyQueryResult<T2> build(org.greenrobot.greendao.a<T2, ?> dao, String sql, Object[] initialValues) {
        return create(dao, sql, initialValues, -1, -1);
    }

    public LazyQueryResult<T> copy() {
        return builder.copy(this);
    }

    public List<T> list() {
        checkThread();
        return loader.loadAll(dao.getDatabase().b(sql, parameters));
    }

    public T unique() {
        checkThread();
        return loader.loadUnique(dao.getDatabase().b(sql, parameters));
    }

    /**
     * Private, so instances come only from QueryBuilder.createQuery.
     */
    private LazyQueryResult(QueryBuilder<T> builder, org.greenrobot.greendao.a<T, ?> dao, String sql, String[] initialValues, int offset, int limit) {
        super(dao, sql, initialValues, offset, limit);
        this.builder = builder;
    }

    private static final class QueryBuilder<T2> extends AbstractQueryBuilder<T2, LazyQueryResult<T2>> {
        private final int offset;
        private final int limit;

        QueryBuilder(org.greenrobot.greendao.a<T2, ?> dao, String sql, String[] initialValues, int offset, int limit) {
            super(dao, sql, initialValues);
            this.offset = offset;
            this.limit = limit;
        }

        @Override
        protected LazyQueryResult<T2> createQuery() {
            // Cloning gives each created query its own parameter array, so a query that alters the
            // array it received leaves the builder's template and other copies untouched.
            return new LazyQueryResult<>(this, dao, sql, initialValues.clone(), offset, limit);
        }
    }
}
