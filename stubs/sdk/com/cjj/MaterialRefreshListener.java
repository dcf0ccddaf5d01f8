/*
 * Stand-in for MaterialRefreshLayout (com.cjj; not served by Maven Central): told when the user pulls the
 * list to refresh, or pulls up at its end to load more.
 */
package com.cjj;

public abstract class MaterialRefreshListener {

    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
