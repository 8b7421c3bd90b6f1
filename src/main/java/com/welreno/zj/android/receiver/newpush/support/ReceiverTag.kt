/*
 * Holds one constant tag string, available as ReceiverTag.TAG.
 */
package com.welreno.zj.android.receiver.newpush.support

object ReceiverTag {

    const val TAG = "zj-push-tag"
}
