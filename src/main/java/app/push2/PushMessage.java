/*
 * Holds one push notification as plain public fields: a status and push id, an AudioMessageBean
 * payload, default title, alert and sound text, and two optional groups of channel settings built
 * from the nested classes. The nested classes only store the strings given to their constructors;
 * none of them checks or converts its arguments, so the caller decides which fields stay null.
 */
package app.push2;

import com.obtenia.ydl_av.chat.bean.AudioMessageBean;

public class PushMessage {
    public String status;
    public String pushId;
    public AudioMessageBean data;
    /**
     * voiceMap holds a single JpushChannel, not a map; it is set only by direct assignment, so it
     * stays null unless the caller fills it.
     */
    public JpushChannel voiceMap;
    public ThirdPartyChannel thirdPartyChannel2;

    /**
     * title and alert start as the same fixed Chinese sentence and sound as a fixed file name, so
     * a message whose fields are never set still carries text and a sound.
     */
    public String title = "您有一条倾诉消息";
    public String alert = "您有一条倾诉消息";
    public String sound ="专家响铃3.mp3";

    public static class JpushChannel {
        public String jpushChannelId;
        public String jpushSound;
        public String category;

        public JpushChannel(String jpushChannelId,String jpushSound,String category) {
            this.jpushChannelId=jpushChannelId;
            this.jpushSound=jpushSound;
            this.category=category;
        }
    }

    public static class ThirdPartyChannel {
        public HuaweiChannel huawei;
        public XiaomiChannel xiaomi;
        public OppoChannel oppo;
        public HonorChannel honor;
        public VivoChannel vivo;

        /**
         * Any of the five vendor entries may be passed as null; the constructor stores each one
         * exactly as given.
         */
        public ThirdPartyChannel(
                HuaweiChannel huawei,
                XiaomiChannel xiaomi,
                OppoChannel oppo,
                HonorChannel honor,
                VivoChannel vivo
        ) {
            this.huawei=huawei;
            this.xiaomi=xiaomi;
            this.oppo=oppo;
            this.honor=honor;
            this.vivo=vivo;
        }
    }

    // 华为推送渠道
    public static class HuaweiChannel {
        public String importance;
        public String category;
        public String distribution;

        public HuaweiChannel(String importance, String category, String distribution) {
            this.importance=importance;
            this.category=category;
            this.distribution=distribution;
        }
    }

    // 小米推送渠道
    public static class XiaomiChannel {
        public String channel_id;
        public String distribution;

        public XiaomiChannel(String channel_id,String distribution) {
            this.channel_id=channel_id;
            this.distribution=distribution;
        }
    }

    // OPPO推送渠道
    public static class OppoChannel {
        public String channel_id;
        public String distribution;

        public OppoChannel(String channel_id,String distribution) {
            this.channel_id=channel_id;
            this.distribution=distribution;
        }
    }

    // 荣耀推送渠道
    public static class HonorChannel {
        public String importance;
        public String distribution;

        public HonorChannel(String importance,String distribution) {
            this.importance=importance;
            this.distribution=distribution;
        }
    }


    // vivo推送渠道
    public static class VivoChannel {
        public String category;
        public String distribution;

        public VivoChannel(String category,String distribution) {
            this.category=category;
            this.distribution=distribution;
        }
    }
}
