/*
 * Responds to each received broadcast by checking connectivity on TaskExecutor instead of in
 * onReceive. It notifies StateManager only when a network is available; a lost connection triggers
 * no call.
 */
package com.jalvitra.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bytedance.apm.common.utility.NetworkUtils;

import executor.TaskExecutor;

import state.StateManager;

public final class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public final void run() {
                // The check uses the context from onReceive, captured by the Runnable and read
                // when the task runs.
                if (NetworkUtils.isNetworkAvailable(context))
                {
                    StateManager.getInstance().onNetworkAvailable();
                }
            }
        });
    }
}
