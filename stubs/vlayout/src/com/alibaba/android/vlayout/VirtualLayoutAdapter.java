// Stand-in for Alibaba vlayout (served only on the old support RecyclerView), over androidx RecyclerView: an
// adapter bound to a VirtualLayoutManager.
package com.alibaba.android.vlayout;

import androidx.recyclerview.widget.RecyclerView;

public abstract class VirtualLayoutAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected VirtualLayoutManager mLayoutManager;

    public VirtualLayoutAdapter(VirtualLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }
}
