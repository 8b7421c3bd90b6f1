// Stand-in for BaseRecyclerViewAdapterHelper v2 (not served): the default load-more row.
package com.chad.library.adapter.base.loadmore;

public final class SimpleLoadMoreView extends LoadMoreView {
}
