// Stand-in for Alibaba vlayout (served only on the old support RecyclerView), over androidx RecyclerView: a
// vertical linear layout manager that keeps its layout helpers (the tree uses only LinearLayoutHelper, whose
// layout is this linear one).
package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class VirtualLayoutManager extends LinearLayoutManager {
    private final List<LayoutHelper> layoutHelpers = new ArrayList<>();

    public VirtualLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    public void setLayoutHelpers(List<LayoutHelper> helpers) {
        layoutHelpers.clear();
        if (helpers != null) layoutHelpers.addAll(helpers);
        requestLayout();
    }
}
