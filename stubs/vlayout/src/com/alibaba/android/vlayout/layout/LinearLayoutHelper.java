// Stand-in for Alibaba vlayout (served only on the old support RecyclerView): rows one below the other.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class LinearLayoutHelper extends LayoutHelper {
}
