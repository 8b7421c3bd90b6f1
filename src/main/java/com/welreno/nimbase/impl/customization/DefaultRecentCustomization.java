/*
 * Picks the recent-list digest by switching on the contact's message type: text and tip messages
 * return the contact's content, while image, video, audio and every other type return a fixed
 * bracketed label.
 */
package com.welreno.nimbase.impl.customization;

import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.welreno.nimbase.api.model.recent.RecentCustomization;

/** Text shows as it is; other message types show their kind in brackets. */
public class DefaultRecentCustomization implements RecentCustomization {
    @Override
    public String getDefaultDigest(RecentContact recent) {
        switch (recent.getMsgType()) {
            case text:
                return recent.getContent();
            case image:
                return "[图片]";
            case video:
                return "[视频]";
            case audio:
                return "[语音消息]";
            // Tips return their content like text, so they get no bracketed label.
            case tip:
                return recent.getContent();
            default:
                return "[自定义消息]";
        }
    }
}
