package org.litepal;

import java.util.List;

/**
 * Stand-in for LitePal's FluentQuery: a query built by chained calls, run by find().
 */
public class FluentQuery {
    private int limit = -1;
    private int offset = 0;

    public FluentQuery limit(int value) {
        limit = value;
        return this;
    }

    public FluentQuery offset(int value) {
        offset = value;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePal.query(modelClass, null, limit + " OFFSET " + offset);
    }
}
