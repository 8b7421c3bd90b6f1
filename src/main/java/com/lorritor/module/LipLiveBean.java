/*
 * Holds liveness inputs as strings in a body created up front: a photo, voice and hack levels, a
 * voice, a video and a code.
 */
package com.lorritor.module;

public class LipLiveBean extends BaseBean {

    public static class LipLiveBody {
        public String living_photo;
        public String voice_level;
        public String living_voice;
        public String hack_level;
        public String living_video;//活体录制视频文件
        public String valid_code;//验证码

    }

    public LipLiveBody body = new LipLiveBody();

}
