// Stand-in for LitePal 1.x (org.litepal.crud.ClusterQuery): where/order/limit/offset, then find.
package org.litepal.crud;

import java.util.Arrays;
import java.util.List;

public class ClusterQuery {

    String[] mConditions;
    String mOrderBy;
    String mLimit;
    String mOffset;

    ClusterQuery() {
    }

    public ClusterQuery where(String... conditions) {
        mConditions = conditions;
        return this;
    }

    public ClusterQuery order(String column) {
        mOrderBy = column;
        return this;
    }

    public ClusterQuery limit(int value) {
        mLimit = String.valueOf(value);
        return this;
    }

    public ClusterQuery offset(int value) {
        mOffset = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        String where = null;
        String[] args = null;
        if (mConditions != null && mConditions.length > 0) {
            where = mConditions[0];
            args = Arrays.copyOfRange(mConditions, 1, mConditions.length);
        }
        String limit = mLimit;
        if (mOffset != null && mLimit != null) {
            limit = mOffset + "," + mLimit;
        }
        return DataSupport.query(modelClass, where, args, mOrderBy, limit);
    }
}
