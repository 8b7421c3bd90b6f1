/*
 * Backs the chat list with the messages in mData and makes one holder per row by reflection. View
 * types are indices into a list of holder classes that grows as new classes appear.
 * onCreateViewHolder turns a type back into its class and calls the class's constructor that takes
 * the adapter. Rows are found by uuid with a linear scan, which isShowTime, updateMessage and
 * removeMessage all use. Show-time overrides and attachment progress live in maps keyed by uuid.
 */
package com.welreno.uikit.business.session.module.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.welreno.nimbase.business.session.module.Container;
import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import chat.item.BaseMessageHolder;
import router.SessionRouter;

/**
 * The chat list's adapter: each message gets the holder SessionRouter names for it. A message
 * shows its time when it is the first or comes more than five minutes after the one before,
 * unless a holder turned that off.
 */
public class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, MsgAdapter.ItemHolder> {
    /**
     * Five minutes in milliseconds, compared against the difference of two getTime values.
     */
    private static final long TIME_GAP = 5 * 60 * 1000L;
    private final Container container;
    /**
     * The index in this list is the view type; classes are never removed, so a type number stays
     * valid for the adapter's life.
     */
    private final List<Class<? extends BaseMessageHolder>> types = new ArrayList<>();
    /**
     * Overrides set by setShowTime; a uuid with no entry falls back to the time-gap rule.
     */
    private final Map<String, Boolean> showTimes = new HashMap<>();
    /**
     * Keyed by uuid; a missing entry reads as 0 in getProgress.
     */
    private final Map<String, Float> progresses = new HashMap<>();

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final BaseMessageHolder holder;

        ItemHolder(View itemView, BaseMessageHolder holder) {
            super(itemView);
            this.holder = holder;
        }
    }

    public MsgAdapter(List<IMMessage> data, Container container) {
        super(data);
        this.container = container;
    }

    public Container getContainer() {
        return container;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: the first text message adds its holder class at index 0, the first image
        // message adds index 1, and later text rows reuse 0.
        Class<? extends BaseMessageHolder> type = SessionRouter.holderOf(mData.get(position));
        int index = types.indexOf(type);
        if (index < 0) {
            types.add(type);
            index = types.size() - 1;
        }
        return index;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseMessageHolder holder;
        try {
            // Each holder class needs a public constructor taking BaseMultiItemFetchLoadAdapter;
            // without one, creation fails with the IllegalStateException below.
            holder = types.get(viewType).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + types.get(viewType), e);
        }
        // The holder builds its own view under parent and is kept on the ItemHolder so binding can
        // reach it.
        return new ItemHolder(holder.create(parent), holder);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder vh, int position) {
        vh.holder.bind(mData.get(position), position);
    }

    public boolean isShowTime(IMMessage message) {
        Boolean set = showTimes.get(message.getUuid());
        if (set != null) {
            return set;
        }
        int i = indexOf(message.getUuid());
        // i <= 0 covers both the first row and a message not in the list (-1). Example: previous
        // at 10:00:00, this at 10:05:01 gives 301000 ms > 300000, so the time shows; at exactly
        // 10:05:00 it does not.
        return i <= 0 || message.getTime() - mData.get(i - 1).getTime() > TIME_GAP;
    }

    public void setShowTime(IMMessage message, boolean show) {
        // The override beats the gap rule for this uuid until it is replaced; entries are never
        // removed.
        showTimes.put(message.getUuid(), show);
    }

    /** Transfer progress of the message's attachment, 0 to 1. */
    public float getProgress(IMMessage message) {
        Float p = progresses.get(message.getUuid());
        return p == null ? 0f : p;
    }

    /** Keeps the message's local extension in the client's store and redraws it. */
    public void updateItemAtLocalExtension(IMMessage message) {
        // The store is written first, then the row is replaced; if the message is not listed, only
        // the store changes.
        NIMClient.getService(MsgService.class).updateIMMessage(message);
        updateMessage(message);
    }

    public int indexOf(String uuid) {
        // First match wins; the cost grows with the list length.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getUuid().equals(uuid)) {
                return i;
            }
        }
        return -1;
    }

    /** Replaces the shown copy of the message; false when it is not in the list. */
    public boolean updateMessage(IMMessage message) {
        int i = indexOf(message.getUuid());
        if (i < 0) {
            return false;
        }
        // The new object replaces the old one, so later binds read its current state.
        mData.set(i, message);
        notifyItemChanged(i);
        return true;
    }

    public void removeMessage(IMMessage message) {
        int i = indexOf(message.getUuid());
        if (i >= 0) {
            // Only the row goes; this uuid's entries in showTimes and progresses stay.
            mData.remove(i);
            notifyItemRemoved(i);
        }
    }
}
