// Stand-in for Alibaba vlayout (served only on the old support RecyclerView): describes how a range of rows is
// laid out.
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {
}
