/*
 * Binds RecentContact items to a multi-type RecyclerView adapter. Both view types share one row
 * layout but are bound by different holder classes, chosen for each item by its session type.
 * Items are keyed by session type and contact id, and a callback object is kept for outside code
 * to set and read.
 */
package com.welreno.uikit.business.recent.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemQuickAdapter;
import com.welreno.nimbase.common.ui.recyclerview.holder.BaseViewHolder;
import com.welreno.uikit.R;

import java.util.List;

import holder.CallInfo;
import holder.WebViewCallbackClient2;

public class RecentContactAdapter extends BaseMultiItemQuickAdapter<RecentContact, BaseViewHolder> {

    /**
     * Set and read only through the accessors below; the adapter itself just holds it.
     */
    private com.welreno.uikit.business.recent.WebViewCallbackClient2 callback;

    public RecentContactAdapter(RecyclerView recyclerView, List<RecentContact> data) {
        super(recyclerView,data);
        int resId = R.layout.nim_recent_contact_list_item;
        // Both types reuse the same layout resource; only the holder class passed here differs
        // between P2P and team rows.
        addItemType(ItemType.ITEM_TYPE_P2P, resId, WebViewCallbackClient2.class);
        addItemType(ItemType.ITEM_TYPE_TEAM, resId, CallInfo.class);
    }

    @Override
    public String getItemKey(RecentContact item) {
        // Prefixing the session type value keeps a team and a P2P session with the same contact id
        // distinct. For example, a type value of 1 and contact "abc" give "1_abc".
        return item.getSessionType().getValue()+"_"+item.getContactId();
    }

    @Override
    public int getViewType(RecentContact item) {
        // Only Team sessions get the team type; every other session type falls back to the P2P
        // type.
        return item.getSessionType() == SessionTypeEnum.Team ? ItemType.ITEM_TYPE_TEAM: ItemType.ITEM_TYPE_P2P;
    }

    public interface ItemType {
        int ITEM_TYPE_P2P = 1;
        int ITEM_TYPE_TEAM = 2;
    }

    public com.welreno.uikit.business.recent.WebViewCallbackClient2 getCallback() {
        return callback;
    }

    public void setCallback(com.welreno.uikit.business.recent.WebViewCallbackClient2 callback) {
        this.callback = callback;
    }
}
