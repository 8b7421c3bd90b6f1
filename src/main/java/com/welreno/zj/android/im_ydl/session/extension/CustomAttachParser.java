/*
 * Turns the JSON text of a custom message into an attachment object. parse reads the numeric type
 * and the data object, picks an attachment class for that type in the switch, and hands the data
 * to the new object's fromJson. packData builds the matching outer form with type and data keys.
 * Several types share one class, some classes receive the type in their constructor, and unlisted
 * types fall back to a default attachment; the codes here must match the codes each attachment
 * class passes to its superclass.
 */
package com.welreno.zj.android.im_ydl.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import order.OrderTypeChecker;

public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            // type is read as a string and then parsed, so both a JSON number like 21 and a string
            // like "21" give 21. A missing type makes parseInt throw, and the catch below turns
            // that into a null result.
            int type = Integer.parseInt(object.getString(KEY_TYPE));
            // data may be null when the key is absent. It is passed on unchanged, and only case
            // 121 reads from it here.
            JSONObject data = object.getJSONObject(KEY_DATA);
            switch (type) {
                case 4:
                    // this type carries no attachment
                    break;
                case 5:
                    attachment = new CustomAttachmentTest();
                    break;
                case 6:
                    attachment = new CustomAttachmentEvaluate();
                    break;
                case 7:
                    attachment = new CustomAttachmentConsult();
                    break;
                case 8:
                    attachment = new CustomAttachmentRecommendAssistant();
                    break;
                case 10:
                    attachment = new CustomAttachRedPacket();
                    break;
                case 11:
                case 12:
                    attachment = new CustomAttachmentRedStatus();
                    break;
                case 13:
                    attachment = new CustomAttachReceivedMoney();
                    break;
                case 16:
                    attachment = new CustomAttachSubScriptTime();
                    break;
                case 19:
                    attachment = new CustomAttachmentOrderStatus();
                    break;
                case 21:
                    attachment = new CustomAttachModifyTime();
                    break;
                case 22:
                    attachment = new CustomAttachmentPhoneCallRedPacket();
                    break;
                case 24:
                    attachment = new CustomAttachmentRemoteSystemNotice();
                    break;
                case 27:
                    attachment = new CustomAttachConsultSubScript();
                    break;
                case 28:
                    attachment = new CustomAttachConsultPerfectData();
                    break;
                case 29:
                    attachment = new CustomAttachPleaseSubscribeConsultDate();
                    break;
                case 30:
                    attachment = new CustomAttachmentShareMsg();
                    break;
                case 32:
                    attachment = new CustomAttachConsultCallStatus();
                    break;
                case 38:
                    attachment = new CustomAttachConsultConfirm();
                    break;
                case 39:
                    attachment = new CustomAttachConsultCompleteOrReceived();
                    break;
                case 88:
                    attachment = new GroupChatEndAttachment();
                    break;
                // Each of these codes, and the non-standard branch of 121, produces a filter
                // attachment, so all such messages are handled the same way whatever their code.
                case 14:
                case 15:
                case 25:
                case 26:
                case 70:
                case 71:
                case 74:
                case 100:
                case 109:
                case 110:
                case 115:
                    attachment = new CustomAttachmentFilter();
                    break;
                case 101:
                    attachment = new CustomAttachDoctorIntroCard();
                    break;
                case 102:
                    attachment = new CustomAttachPayHint();
                    break;
                case 103:
                    attachment = new CustomAttachPaySuccessTip();
                    break;
                case 104:
                    attachment = new CustomAttachPayTimeOutTip();
                    break;
                case 105:
                    attachment = new CustomAttachPayCancelTip();
                    break;
                case 106:
                    attachment = new CustomAttachTimeRemaining();
                    break;
                case 107:
                    attachment = new CustomAttachOrderConfirmTip();
                    break;
                case 108:
                    attachment = new CustomAttachOrderAutoConfirmTip();
                    break;
                case 111:
                    attachment = new CustomAttachPayRefund();
                    break;
                case 112:
                    attachment = new CustomAttachPayRefundFail();
                    break;
                case 113:
                    attachment = new CustomAttachPayRefundSuccess();
                    break;
                case 114:
                    attachment = new CustomAttachModifyTimeOldFailTip();
                    break;
                case 117:
                    attachment = new CustomAttachOrderReservedWaitSure();
                    break;
                case 118:
                    attachment = new CustomAttachConsultConfirmComplete();
                    break;
                case 119:
                    attachment = new CustomAttachReportComplete();
                    break;
                case 120:
                    attachment = new CustomAttachInfoSure();
                    break;
                case 121:
                    // Code 121 chooses its class from the payload itself. uid and
                    // standardOrderType are read from data and passed to OrderTypeChecker, which
                    // gives the filling information attachment when it accepts them and the filter
                    // attachment otherwise. A null data object throws here, and the whole parse
                    // then returns null.
                    String uid = data.getString("uid");
                    String standardOrderType = data.getString("standardOrderType");
                    if (OrderTypeChecker.isStandardOrder(uid,standardOrderType)) {
                        attachment = new CustomAttachFillingInformation();
                    }else{
                        attachment = new CustomAttachmentFilter();

                    }
                    break;
                case 122:
                    attachment = new CustomAttachFillingInformationConfirm();
                    break;
                case 123:
                    attachment = new CustomAttachConfidePaySuccess();
                    break;
                case 124:
                    attachment = new CustomAttachConfideOrderExpiration();
                    break;
                case 125:
                    attachment = new CustomAttachmentStoreInfo();
                    break;
                case 126:
                case 127:
                case 128:
                case 129:
                    // Codes 126 to 129 share one class, and the parsed type is passed to its
                    // constructor so the instance is told which of the four codes it came from.
                    // Codes 132 and 133 below work the same way.
                    attachment = new CustomAttachmentTextConfide(type);
                    break;
                case 130:
                    attachment = new CustomAttachConfideAppointmentSuccess();
                    break;
                case 131:
                    attachment = new CustomAttachOnlineRemind();
                    break;
                case 132:
                case 133:
                    attachment = new CustomAttachOnlineNotice(type);
                    break;
                case 134:
                    attachment = new CustomAttachmentRouter();
                    break;
                // Any code not listed gets a default attachment rather than null, so apart from
                // failures only type 4 yields null.
                default:
                    attachment = new DefaultCustomAttachment();
                    break;
            }

            // The null check skips type 4, the only case that leaves attachment unset.
            if (attachment != null) {
                attachment.fromJson(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return attachment;
    }

    /**
     * Wraps a payload in the outer form that parse reads: an object with the type, plus the data
     * object only when data is not null. For example, packData(10, payload) gives an object whose
     * type is 10 and whose data is the payload, and parse maps that back to a red packet
     * attachment.
     */
    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }

        return object.toJSONString();
    }
}
