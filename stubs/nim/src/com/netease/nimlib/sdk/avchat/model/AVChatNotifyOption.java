// Stand-in for the NetEase NIM SDK (not served; native code): push options of a call invitation.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatNotifyOption {
    public String extendMessage;
}
