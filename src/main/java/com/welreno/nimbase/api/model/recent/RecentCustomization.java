package com.welreno.nimbase.api.model.recent;

import com.netease.nimlib.sdk.msg.model.RecentContact;

/** Gives the one-line digest of a conversation in the recent list. */
public interface RecentCustomization {
    String getDefaultDigest(RecentContact recent);
}
