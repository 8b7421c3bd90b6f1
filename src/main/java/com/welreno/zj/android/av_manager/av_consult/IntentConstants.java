/*
 * Holds only String key constants, grouped in an interface so callers write IntentConstants.X; the
 * code that stores a value and the code that reads it match on the string itself, so both sides
 * must use the same constant.
 */
package com.welreno.zj.android.av_manager.av_consult;

/**
 * 音视频通话跳转定义的参数
 */

public interface IntentConstants {

    //通话id
    String INTENT_CALL_ID = "INTENT_CALL_ID";
    //房间id
    String INTENT_ROOM_ID = "intent_room_id";
    //信令token
    String INTENT_SIGNAL_TOKEN = "intent_signal_token";
    //获取签名token
    String INTENT_TOKEN = "intent_token";
    //陪伴专家头像
    String INTENT_EXPERT_HEAD_URL = "intent_expert_head_url";
    //关系id
    String INTENT_RELATION_ID = "intent_relation_id";
    //陪伴专家名字
    String INTENT_EXPERT_NAME = "intent_expert_name";
    //通话时间
    String INTENT_TOTAL_DURATION = "intent_total_duration";
    //陪伴专家tips
    String INTENT_EXPERT_TIPS = "intent_expert_tips";
    //用户uid
    String INTENT_LISTENER_UID = "intent_listener_uid";
    //倾听id
    String INTENT_LISTEN_ID = "intent_listen_id";
    //剩余时间
    String INTENT_REMAIN_TIME = "intent_remain_time";
    /**
     * Its value is the lower-case form of the constant name, the pattern every key here follows
     * except INTENT_CALL_ID.
     */
    String INTENT_COMMENT_URL = "intent_comment_url";
}
