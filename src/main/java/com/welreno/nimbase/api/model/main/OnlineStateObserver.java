package com.welreno.nimbase.api.model.main;

import java.util.Set;

/** Told when the online state of these accounts changed. */
public interface OnlineStateObserver {
    void onlineStateChange(Set<String> accounts);
}
