/*
 * Collects request parameter objects, one nested class per server call, each a plain holder of
 * public fields. Every nested class except BaseRequest extends BaseRequest, whose field
 * initialisers run for each new object and set fixed client flags. They also read the app version,
 * the logged-in user's uid and access token, and device details from shared singletons. Subclass
 * constructors then add call-specific values and run after those inherited initialisers, so a
 * subclass may overwrite an inherited default. Because login state is copied at construction, a
 * request should be built when it is about to be sent.
 */
package com.welreno.zj.android.base;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.welreno.common.tools.RxNetTool;
import com.welreno.zj.android.application.MyApplication;
import com.welreno.zj.android.http.RetrofitUtils;
import com.welreno.zj.android.utils.DeviceUtils;
import com.welreno.zj.android.utils.LogUtil;
import com.welreno.zj.android.utils.LoginHelper;
import com.welreno.zj.android.utils.UpdateUtil;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CallRequest {
    /**
     * The initialisers below run each time any request is created. The uid and accessToken lines
     * call methods on whatever getUser() returns, so building a request throws
     * NullPointerException if getUser() returns null.
     */
    public static class BaseRequest {
        public String isFromApp = "2";
        /**
         * ffrom is only a default: WXLogin overwrites it with its argument, and CourseAddOrder
         * declares a separate ffrom field of its own.
         */
        public String ffrom = "android_10";
        /**
         * Read through UpdateUtil for every new object; osBuild repeats the same call at its end.
         */
        public String version = UpdateUtil.getInstance().getAppVersionName(MyApplication.getMyApplication());
        public String uid = LoginHelper.getInstance().getUser().getUid();
        public String accessToken = LoginHelper.getInstance().getUser().getAccessToken();
        /**
         * Joined as brand,model#osVersion#appVersion; for example brand B, model M, OS 11 and
         * version 5.0 give "B,M#11#5.0".
         */
        public String osBuild = DeviceUtils.INSTANCE.getBrand() + "," + DeviceUtils.INSTANCE.getModle() + "#"
                + DeviceUtils.INSTANCE.getOsVersion() + "#"
                + UpdateUtil.getInstance().getAppVersionName(MyApplication.getMyApplication());
    }


    /**
     * singleDemoPage（对应mainPage）
     */
    public static class GlobInfoCall extends BaseRequest {
        /**
         * Fixed at 2 and never set by a constructor; GetDiscussList and GetSearchDiscussList carry
         * the same app_type default.
         */
        public int app_type = 2;
    }


    /**
     * apiv5:/v5/people/index
     */
    public static class InfoCall extends com.welreno.zj.android.base.CallRequest.BaseRequest {
    }


    /*
    * 登陆接口
    *
    * */
    public static class LoginCall extends com.welreno.zj.android.base.CallRequest.BaseRequest {
        public String country_code;
        public String userName;
        public String passwd;
        public String vcode;
        public int login_type;

        /**
         * Stores the result of RetrofitUtils.digestMD5 rather than the password text. The
         * parameter order (country_code, userName, passwd, login_type, vcode) differs from the
         * field order, so check call sites by position.
         */
        public LoginCall(String country_code, String userName, String passwd, int login_type, String vcode) {
            this.country_code = country_code;
            this.userName = userName;
            this.passwd = RetrofitUtils.digestMD5(passwd);
            this.login_type = login_type;
            this.vcode = vcode;
        }

        /**
         * Leaves every LoginCall field null or 0 for callers that assign them directly; a passwd
         * assigned this way does not pass through digestMD5.
         */
        public LoginCall() {

        }
    }

    /*
    * 检测登录状态
    *
    * */
    public static class ExistCall extends BaseRequest {
        /**
         * Maps the user_name argument onto the userName field, the same name LoginCall and
         * ChkCodeCall use.
         */
        public ExistCall(String country_code, String user_name) {
            this.country_code = country_code;
            this.userName = user_name;
        }

        public String country_code;
        public String userName;
    }

    /*
    * 微信登录  或 注册+绑定
    *
    * */
    public static class WXLogin extends com.welreno.zj.android.base.CallRequest.BaseRequest {
        /**
         * Overwrites the inherited ffrom default with the argument; this works because
         * BaseRequest's initialisers finish before this body runs. login_type is always the fixed
         * text "weixin" here and is a String, whereas LoginCall's login_type is an int.
         */
        public WXLogin(String openid, String unionid, String nickname, String headimgurl, String sex, String city, String ffrom) {
            this.openid = openid;
            this.unionid = unionid;
            this.nickname = nickname;
            this.headimgurl = headimgurl;
            this.sex = sex;
            this.city = city;
            this.ffrom = ffrom;
            this.login_type = "weixin";
        }

        /**
         * Leaves all WXLogin fields null, including login_type, while ffrom keeps the inherited
         * default.
         */
        public WXLogin() {

        }

        public String openid;
        public String unionid;
        public String nickname;
        public String headimgurl;
        public String sex;
        public String city;
        public String login_type;

    }

    /*
    * 检测版本更新
    *
    * */
    public static class APPWillUp extends com.welreno.zj.android.base.CallRequest.BaseRequest {
        public int ostype;

        public APPWillUp(int ostype) {
            this.ostype = ostype;
        }
    }

    /*
    * 留言详情接口
    *
    * */
    public static class MsgDetailCall extends com.welreno.zj.android.base.CallRequest.BaseRequest {
        public int id;

        public MsgDetailCall(int id) {
            this.id = id;
        }
    }

    /*
    * 留言列表
    *
    * */
    public static class MsgListDetail extends com.welreno.zj.android.base.CallRequest.BaseRequest {
        public int type;
        public int page;

        public MsgListDetail(int type, int page) {
            this.type = type;
            this.page = page;
        }
    }

    /*
    * 聊天举报接口
    *
    * */
    public static class ReportChatCall extends com.welreno.zj.android.base.CallRequest.BaseRequest {
        public String type;
        public String toUid;


        public ReportChatCall(String type, String toUid) {
            this.type = type;
            this.toUid = toUid;
        }

    }

    /*
    * 聊天举报原因列表
    * */
    public static class ReportReasonCall extends com.welreno.zj.android.base.CallRequest.BaseRequest {

    }

    /*
    * 提问举报接口
    * */
    public static class AskReportCall extends com.welreno.zj.android.base.CallRequest.BaseRequest {
        public String reasonId;
        public String id;
        public int answerId;
        public String answerContent;

        /**
         * All four arguments are stored unchanged; answerId is an int while id and reasonId are
         * Strings.
         */
        public AskReportCall(String reasonId, String id, int answerId, String answerContent) {
            this.reasonId = reasonId;
            this.id = id;
            this.answerId = answerId;
            this.answerContent = answerContent;
        }
    }

    /*移出黑名单*/
    public static class RMBlackCall extends com.welreno.zj.android.base.CallRequest.BaseRequest {
        /**
         * Carries the same single uidBlack field as SetBlackCall; the two classes differ only in
         * type.
         */
        public String uidBlack;

        public RMBlackCall(String uidBlack) {
            this.uidBlack = uidBlack;
        }
    }

    /*
    字段名	必选	类型	说明
    id	N	string	id 编号
    type	N	string	操作类型 follow 关注 unfollow 取消关注 fav 收藏 unfav 取消收藏
    ffrom	N	string	来自平台标识
    */
    public static class SendFavCall extends com.welreno.zj.android.base.CallRequest.BaseRequest {
        /**
         * These field names match the id and type rows of the table above; ffrom comes from
         * BaseRequest.
         */
        public String id;
        public String type;

        public SendFavCall(String id, String type) {
            this.id = id;
            this.type = type;
        }
    }

    /*黑名单设置*/
    public static class SetBlackCall extends BaseRequest {
        public String uidBlack;

        public SetBlackCall(String uidBlack) {
            this.uidBlack = uidBlack;
        }
    }

    /*
    字段名	必选	类型	说明
    switchType	Y	string	开关设置 1 IM消息开关 2 电话回访开关
    switchStatus	Y	string	开关状态 1 打开 0 关闭
    ffrom	Y	string	来自平台标识
     */
    public static class UpdateIMChatCall extends com.welreno.zj.android.base.CallRequest.BaseRequest {
        public String switchType;
        public String switchStatus;
        /**
         * Declared Long, this uid hides BaseRequest's String uid; the constructor fills only this
         * one, and the inherited field still holds the logged-in user's uid.
         */
        public Long uid;

        public UpdateIMChatCall(String switchType, String switchStatus, Long uid) {
            this.switchType = switchType;
            this.switchStatus = switchStatus;
            this.uid = uid;
        }

    }

    /*
   消息主页设置的
    */
    public static class GetIMChatCall extends com.welreno.zj.android.base.CallRequest.BaseRequest {
        /**
         * Hides the inherited uid with a field of the same String type; the constructor sets this
         * one while BaseRequest.uid keeps the current user's value.
         */
        public String uid;

        public GetIMChatCall(String uid) {
            this.uid = uid;
        }

    }

    /*
    设置token  channelId
    */
    public static class SetChannelIdCall extends com.welreno.zj.android.base.CallRequest.BaseRequest {
        /**
         * Reads the device id, the JPush registration ID and the network type name from the given
         * context during construction and logs the registration ID, so all three are fixed when
         * the object is built.
         */
        public SetChannelIdCall(Context context) {
            this.idfa = LoginHelper.getDeviceId(context);
            this.channelId = JPushInterface.getRegistrationID(context);
            LogUtil.I("RegistrationID" + channelId);
            this.netType = RxNetTool.getNetWorkTypeName(context);
        }

        public String channelId;
        public String idfa;
        /**
         * type is the fixed text "android" and is not touched by the constructor.
         */
        public String type = "android";
        public String netType;
    }


    public static class ChangePwdCall extends BaseRequest {
        public String vcode;
        public String userName;
        public String passwd;

        /**
         * All three arguments are stored as given; passwd here is not passed through digestMD5 as
         * LoginCall's is.
         */
        public ChangePwdCall(String vcode, String userName, String passwd) {
            this.vcode = vcode;
            this.userName = userName;
            this.passwd = passwd;
        }
    }

    public static class LogoutCall extends BaseRequest {
        /**
         * This uid hides the one from BaseRequest; the constructor sets only this field, so the
         * object holds both the argument and the current user's uid.
         */
        public String uid;

        public LogoutCall(String uid) {
            this.uid = uid;
        }
    }



    /**
     * Adds no fields, so only the common BaseRequest values are carried.
     */
    public static class ClearChannel extends com.welreno.zj.android.base.CallRequest.BaseRequest {

    }

    /*
    获取未读会话和充值未读
    */
    public static class GetUnreadNum extends com.welreno.zj.android.base.CallRequest.BaseRequest {

    }

    /*
    删除会话
    */
    public static class DeleteTalk extends com.welreno.zj.android.base.CallRequest.BaseRequest {

        public DeleteTalk(String toUid) {
            this.toUid = toUid;
        }

        public String toUid;

    }

    /*
      字段名	必选	类型	说明
      openid	Y	string	
      unionid	Y	string
  */
    public static class BindWeChat extends com.welreno.zj.android.base.CallRequest.BaseRequest {
        public BindWeChat(String openid, String unionid) {
            this.openid = openid;
            this.unionid = unionid;
        }

        public String openid;
        public String unionid;
    }


    /*
    字段名	必选	类型	说明
    type	Y	string	type 类型 3 提问 2 留言问 1 聊天
*/
    public static class UpdateRead extends com.welreno.zj.android.base.CallRequest.BaseRequest {
        public UpdateRead(int type) {
            this.type = type;
        }
        public int type;

    }


    /**
     * Empty like InfoCall and ClearChannel, so it carries only the common fields.
     */
    public static class GetMainPage extends BaseRequest {
    }

    public static class GetP2PTest extends BaseRequest {
        public GetP2PTest(Context context) {
        }
    }


    /**
     * editReply
     */
    public static class UpdateReply extends BaseRequest {
        public UpdateReply(String pId, String content) {
            this.pId = pId;

            this.content = content;
        }

        public String pId;
        public String content;
    }

    /**
     * discuss/ drawhomrPage  创建/草稿箱
     */
    public static class GetDiscussList2 extends BaseRequest {
        /**
         * Both values are stored unchanged; unlike GetDiscussList this class has no app_type
         * field.
         */
        public GetDiscussList2(String other_uid, int page) {
            this.other_uid = other_uid;
            this.page = page;
        }

        public String other_uid;
        public int page;
    }

    /**
     * discuss/allStream
     */
    public static class GetDiscussList extends BaseRequest {
        /**
         * Takes section_id before page; app_type stays at 2 from its initialiser.
         */
        public GetDiscussList(int section_id, int page) {
            this.section_id = section_id;
            this.page = page;
        }

        public int section_id;
        public int app_type = 2;
        public int page;
    }

    /**
     * discuss/postListBySearch
     */
    public static class GetSearchDiscussList extends BaseRequest {
        /**
         * Takes page before search_word; app_type stays at 2 from its initialiser.
         */
        public GetSearchDiscussList(int page, String search_word) {
            this.page = page;
            this.search_word = search_word;
        }

        public int app_type = 2;
        public int page;
        public String search_word;
    }

    /**
     * discuss/postList p
     */
    public static class GetMyDiscussList extends BaseRequest {
        public GetMyDiscussList(int page) {
            this.page = page;
        }

        public int page;
    }

    /**
     * discuss/delPost
     */
    public static class DeletePost extends BaseRequest {
        public DeletePost(String post_id) {
            this.post_id = post_id;
        }

        public String post_id;
    }

    /**
     * discuss/detailPost
     */
    public static class DetailPost extends BaseRequest {
        public DetailPost(String id,int flag) {
            this.id = id;
            this.flag = flag;
        }

        public String id;
        public int flag;
        /**
         * Prints id, flag and the inherited uid and accessToken, but none of the other BaseRequest
         * fields such as version or osBuild.
         */
        @Override
        public String toString() {
            return "DetailPost{" +
                    "id='" + id + '\'' +
                    ", uid='" + uid + '\'' +
                    ", accessToken='" + accessToken + '\'' +
                    ", flag=" + flag +
                    '}';
        }
    }

    /**
     * discuss/publishPost
     */
    public static class PublishPost extends BaseRequest {
        public PublishPost(String title, String content, String section_id) {
            this.title = title;
            this.content = content;
            this.section_id = section_id;
        }

        public String title;
        public String content;
        public String section_id;
    }


    /**
     * discuss/editPost
     */
    public static class EditPost extends BaseRequest {
        /**
         * Parameter order is attach, title, content, post_id, section_id; every value is a String,
         * including the ids, whereas ReplyPost uses int ids.
         */
        public EditPost(String attach, String title, String content, String post_id, String section_id) {
            this.attach = attach;
            this.title = title;
            this.content = content;
            this.post_id = post_id;
            this.section_id = section_id;
        }

        public String attach;
        public String title;
        public String content;
        public String post_id;
        public String section_id;
    }

    /**
     * discuss/favPost
     */
    public static class FavPost extends BaseRequest {
        /**
         * type is an int here, while SendFavCall uses a String type.
         */
        public FavPost(String post_id,int type) {
            this.post_id = post_id;
            this.type = type;
        }

        public String post_id;
        public int type;
    }




    /**
     * discuss/postReply
     */
    public static class ReplyPost extends BaseRequest {
        /**
         * All four values are passed through unchanged; reply_id, post_id and is_update are ints.
         */
        public ReplyPost(int reply_id, int post_id, String content, int is_update) {
            this.reply_id = reply_id;
            this.post_id = post_id;
            this.content = content;
            this.is_update = is_update;
        }

        public int reply_id;
        public int post_id;
        public String content;
        public int is_update;
    }


    /**
     * 获取国家列表
     */
    public static class CountryList extends BaseRequest {

    }


    /**
     * 上传相册列表
     */
    public static class UploadAlbumMedia extends BaseRequest {
        /**
         * The initialiser value 1 never survives construction, because this is the only
         * constructor and it always assigns type.
         */
        public UploadAlbumMedia(int type) {
            this.type = type;
        }
        public int type = 1;//1视频2图片

    }
    /**
     * 删除相册列表
     */
    public static class RemoveAlbumMedia extends BaseRequest {
        /**
         * ids is stored as one String exactly as given.
         */
        public RemoveAlbumMedia(String ids) {
            this.ids = ids;
        }
        public String ids ;

    }

    /**
     * 相册列表
     */
    public static class AlbumMedia extends BaseRequest {
        public AlbumMedia(int page) {
            this.page = page;
        }
        public int page ;

    }


    public static class UnvalueOrders extends BaseRequest {

        public UnvalueOrders(String to_uid) {
            this.to_uid  = to_uid ;
        }

        public String to_uid;
    }

    public static class ConsultIntroduce extends BaseRequest {

    }


    /**
     * 匹配合适的助理
     */
    public static class ReconnendAssistans extends BaseRequest {

        public ReconnendAssistans(String to_uid) {
            this.to_uid  = to_uid ;
        }

        public String to_uid;
    }

    /**
     * 余额
     */
    public static class GetMyBalance extends BaseRequest {

        /**
         * Only page comes from the caller; balance and fund are always 1.
         */
        public GetMyBalance(int page) {
            this.page  = page ;
        }


        public int page;
        public int balance  = 1;
        public int fund  = 1;
    }

    /**
     * 微信支付 拉起第三方
     */
    public static class GetChargeId extends BaseRequest {
        /**
         * money is an int stored unchanged; no range is checked here.
         */
        public GetChargeId(int money) {
            this.money  = money ;
        }
        public int money;
    }

    /**
     * 微信支付，付款
     */
    public static class WXPay extends BaseRequest {
        /**
         * type is always set to the fixed text "wxapp_zj_hz"; the caller supplies only payId.
         */
        public WXPay(String payId) {
            this.payId  = payId ;
            this.type  = "wxapp_zj_hz" ;
        }
        public String payId;       //支付Id
        public String type;          //支付类型  wxapp是 应用，支付--
    }

    /**
     * 获取微信充值rechargeId  pay/WXAppPayment
     */
    public static class GetWeChatChargeId extends BaseRequest {
        public GetWeChatChargeId(String rechargeId) {
            this.rechargeId = rechargeId;
        }

        public String rechargeId;       //充值id
    }

    /**
     * 获取支付宝充值Id pay/AliAppPayInfo
     */
    public static class GetAliPayChargeId extends BaseRequest {
        /**
         * type is always "aliapp"; only payId varies.
         */
        public GetAliPayChargeId(String payId) {
            this.payId = payId;
            this.type = "aliapp";
        }

        public String payId;       //充值id
        public String type;      //支付类型  aliapp是 应用，支付--
    }

    /**
     * 支付宝，微信，支付
     */
    public static class Pay extends BaseRequest {
        /**
         * Carries only payId and has no type field, unlike WXPay and GetAliPayChargeId.
         */
        public Pay(String payId) {
            this.payId = payId ;
        }

        public String payId;       //充值id
    }

    /**
     * 红包详情
     * bonus_id
     */
    public static class GetRedPacketDeatil extends BaseRequest {
        /**
         * Holds the same single bonus_id field as OpenRedPacket; the two classes differ only by
         * type.
         */
        public GetRedPacketDeatil(String bonus_id){
            this.bonus_id = bonus_id;
        }
        public String bonus_id;       //红包id
    }

    /**
     * 拆红包
     * bonus_id
     */
    public static class OpenRedPacket extends BaseRequest {
        public OpenRedPacket(String bonus_id){
            this.bonus_id = bonus_id;
        }
        public String bonus_id;       //红包id
    }


    /**
     * 日志文件
     */
    public static class WriteLogFile extends BaseRequest {
        /**
         * Only file comes from the caller. os_type 2, apiurl "uploadLog_Android", errorCode 0 and
         * an empty errorMsg are fixed defaults, and the field holds a java.io.File reference
         * rather than the file's contents.
         */
        public WriteLogFile(File file){
            this.file = file;

        }
        public File file;       //file文件
        public int os_type = 2;
        public String apiurl = "uploadLog_Android";
        public int errorCode = 0;
        public String errorMsg = "";
    }

    /**
     * 日志
     */
    public static class WriteLog extends BaseRequest {
        public WriteLog(String logContent){
            this.logContent = logContent;
        }
        public String logContent;       //日志
    }

    /**
     * 检测回调接口
     * 日志
     */
    public static class upLoadLoginStatus extends BaseRequest {


        /**
         * Leaves apiurl and errorMsg null and errorCode 0, while os_type is still 2 from its
         * initialiser.
         */
        public upLoadLoginStatus(){

        }

        /**
         * Fills the same three fields that WriteLogFile sets to fixed defaults.
         */
        public upLoadLoginStatus(String apiurl,int errorCode,String errorMsg) {
            this.apiurl = apiurl;
            this.errorCode = errorCode;
            this.errorMsg = errorMsg;
        }

        public String apiurl ;
        public int errorCode;
        public String errorMsg;
        public int os_type = 2;
    }


    /**
     * 点赞
     *
     */
    public static class CoursePlayZan extends BaseRequest {

        public CoursePlayZan(int course_id) {
            this.course_id = course_id ;

        }

        public int course_id;
    }

    /**
     * 电台课程碎片数据
     */
    public static class GetCoursePlayData extends BaseRequest {

        public GetCoursePlayData(int course_id,int type) {
            this.course_id  = course_id ;
            this.type = type;
        }

        public int course_id;
        public int type;
    }

    /**
     * 电台课后回复
     */
    public static class CourseReplyList extends BaseRequest {

        /**
         * Arguments come as (course_id, page), the reverse of the field declaration order.
         */
        public CourseReplyList(int course_id,int page ) {
            this.page  = page ;
            this.course_id = course_id;
        }

        public int page;
        public int course_id  ;
    }

    /**
     * 电台课后回复
     */
    public static class CourseCommitReply extends BaseRequest {

        public CourseCommitReply(int course_id,String content ) {
            this.course_id  = course_id ;
            this.content = content ;
        }

        public int course_id;
        public String content;
    }

    /**
     * 电台课程下单
     */
    public static class CourseAddOrder extends BaseRequest {

        /**
         * This class declares its own ffrom, which hides BaseRequest.ffrom; the constructor sets
         * this new field to "android_10", the same text the inherited one already holds.
         */
        public CourseAddOrder(int course_id) {
            this.course_id  = course_id ;
            this.ffrom = "android_10";
        }

        public String ffrom;
        public int course_id;
    }

    /**
     * 电台相册描述修改
     */
    public static class UpdateAlbumDesc extends BaseRequest {

        public UpdateAlbumDesc(int id, @Nullable String title) {
            this.id = id ;
            this.title =title;
        }

        public int id;
        public String title;
    }

    /**
     * 电台相册排序修改
     */
    public static class SaveAlbumOrder extends BaseRequest {

        public SaveAlbumOrder(@NotNull String sort) {
            this.sort = sort ;
        }

        public String sort;
    }

    /**
     * 获取课程状态
     */
    public static class GetCourseStatus extends BaseRequest {

        public GetCourseStatus(int course_id) {
            this.course_id = course_id ;
        }

        public int course_id;
    }

    /**
     * 设置课程状态
     */
    public static class SetCourseStatus extends BaseRequest {

        /**
         * status is an int stored unchanged; no set of allowed values is enforced here.
         */
        public SetCourseStatus(int course_id,int status) {
            this.course_id = course_id ;
            this.status = status;
        }

        public int course_id;
        public int status;
    }

    /**
     * 动态回复列表
     */
    public static class TrendsReplyList extends BaseRequest {

        public TrendsReplyList(String id,int page) {
            this.id = id ;
            this.page = page;
        }

        public String id;
        public int page;
    }

    /**
     * 群消息免打扰设置
     */
    public static class SetTeamMute extends BaseRequest {

        /**
         * All three are stored as given; type and val are ints while tid is a String.
         */
        public SetTeamMute(String tid,int type,int val) {
            this.tid = tid ;
            this.type = type;
            this.val = val;
        }

        public String tid;
        public int type;
        public int val;
    }

    /**
     * 设置置顶
     */
    public static class SetIsTop extends BaseRequest {

        /**
         * Arguments are (val, to_uid), the reverse of the field order; act is always 1.
         */
        public SetIsTop(int val,String to_uid) {
            this.to_uid = to_uid ;
            this.val = val;
        }
        public int act = 1;
        public String to_uid;
        public int val;
    }

    /**
     * 设置自动回复开关
     */
    public static class SetAutoReplyCheckInfo extends BaseRequest {

        /**
         * isAutoReply is an int, not a boolean, so callers pass a numeric flag.
         */
        public SetAutoReplyCheckInfo(int isAutoReply) {
            this.isAutoReply = isAutoReply ;

        }

        public int isAutoReply;
    }


    /**
     * 设置自动回复内容
     */
    public static class SetAutoReturn extends BaseRequest {

        public SetAutoReturn(String content,int type) {
            this.content = content ;
            this.type = type;
        }

        public String content;
        public int type;
    }


    /**
     * 状态切换接口
     */
    public static class LineStatusCall extends BaseRequest {

        /**
         * status is a String here, unlike the int status in SetCourseStatus.
         */
        public LineStatusCall(String status) {
            this.status = status ;
        }

        public String status;
    }


    /**
     * 获取消息详情
     */
    public static class MessageItemCall extends BaseRequest {

    }

    /**
     * 获取回答列表
     */
    public static class AnswerListCall extends BaseRequest {

        /**
         * Takes page first and id second, the reverse of the field order.
         */
        public AnswerListCall(int page,String id) {
            this.page = page ;
            this.id = id ;
        }

        public String id;
        public int page;
    }


    /**
     * 回答问题
     */
    public static class AnswerCall extends BaseRequest {

        /**
         * Arguments come as preParentId, parentId, content, askId; the two parent ids are ints
         * while askId is a String.
         */
        public AnswerCall(int preParentId,int parentId,String content,String askId) {
            this.preParentId = preParentId ;
            this.parentId = parentId ;
            this.content = content ;
            this.askId = askId ;
        }


        public String content;
        public String askId;
        public int parentId;
        public int preParentId;
    }

    /**
     * 回复接口
     */
    public static class TrendsReplyCall extends BaseRequest {

        /**
         * All three values are Strings, whereas TrendsReplyDelCall uses int type and id.
         */
        public TrendsReplyCall(String type,String id,String content) {
            this.type = type ;
            this.id = id ;
            this.content = content;
        }

        public String content;
        public String id;
        public String type;
    }


    public static class TrendsReplyDelCall extends BaseRequest {

        /**
         * Arguments are (type, id), the reverse of the field declaration order.
         */
        public TrendsReplyDelCall(int type,int id) {
            this.type = type ;
            this.id = id;
        }


        public int id;
        public int type;
    }

    public static class ThrendsReplyInfo extends BaseRequest {

        public ThrendsReplyInfo(String id,String aid) {
            this.id = id ;
            this.aid = aid;
        }

        public String id;
        public String aid;
    }


    /**
     * 已阅次数
     */
    public static class ReadNum extends BaseRequest {

        /**
         * Arguments are (type, id); both are ints stored unchanged.
         */
        public ReadNum(int type,int id) {
            this.type = type ;
            this.id = id ;

        }

        public int id;
        public int type;
    }


    /**
     * 获取问题详情
     */
    public static class AskDetailCall extends BaseRequest {

        public AskDetailCall(String id) {
            this.id = id ;

        }

        public String id;
    }


    /**
     * 获取问题列表
     */
    public static class AskListCall extends BaseRequest {

        /**
         * Three ints in the order tag, page, cate, stored unchanged.
         */
        public AskListCall(int tag,int page,int cate) {
            this.tag = tag ;
            this.page = page ;
            this.cate = cate ;
        }

        public int tag;
        public int page;
        public int cate;
    }





    /**
     * 动态列表
     */
    public static class TrendsUserListCall extends BaseRequest {

        public TrendsUserListCall(String id,int page) {
            this.id = id ;
            this.page = page ;
        }

        public String id;
        public int page;
    }

    /**
     * 动态列表
     */
    public static class TrendsListCall extends BaseRequest {

        /**
         * Order is tab, page, topic_id, id; id is the only String of the four.
         */
        public TrendsListCall(int tab,int page,int topic_id,String id) {
            this.tab = tab ;
            this.page = page ;
            this.topic_id = topic_id ;
            this.id = id ;
        }
        public String id;
        public int tab;
        public int page;
        public int topic_id;
    }




    /**
     * 发送验证码
     */
    public static class ChkCodeCall extends BaseRequest {

        /**
         * Same country_code and userName pair as LoginCall, plus smsAction, all stored unchanged.
         */
        public ChkCodeCall(String country_code, String userName, String smsAction) {
            this.country_code = country_code;
            this.userName = userName;
            this.smsAction = smsAction;
        }

        public String country_code;
        public String userName;
        public String smsAction;
    }

    /**
     * 验证关注
     */
    public static class ChkRelationCall extends BaseRequest {

        public ChkRelationCall(String toUid) {
            this.toUid = toUid;
        }

        public String toUid;
    }

    /**
     * 删除问题
     */
    public static class DeleteAnswerCall extends BaseRequest {

        public DeleteAnswerCall(int id) {
            this.id = id;
        }

        public int id;
    }

    /**
     * 意见反馈
     */
    public static class FeedBackCall extends BaseRequest {

        public FeedBackCall(String content) {
            this.content = content;
        }

        public String content;
    }


    /**
     * 获取专家信息
     */
    public static class GetWeldaZa extends BaseRequest {

        /**
         * canTalk is an int stored alongside toUid.
         */
        public GetWeldaZa(String toUid, int canTalk) {
            this.toUid = toUid ;
            this.canTalk = canTalk ;
        }

        public String toUid;
        public int canTalk;
    }

    /*
    * 实名认证接口
    *
    * */
    public static class Certification extends BaseRequest {
        /**
         * Has no constructor: callers create it with no arguments and assign each public field,
         * and all of them start null.
         */
        public String idName;
        public String gender;
        public String nation;
        public String birthday;
        public String address;
        public String idNumber;
        public String issuingAuthority;
        public String validityPeriod;
        public String validityPeriodExpired;
        public String idcardFrontPhoto;
        public String idcardBackPhoto;
        public String idcardPortraitPhoto;
        public String checkPointPhoto;
        public String doctor_uid;
    }


    /*
     *
     *  修改专家头像
     *
     * */
    public static class HeadImgModify extends com.welreno.zj.android.base.CallRequest.BaseRequest {
        public String field;
        public String id;

        /**
         * field is always the fixed text "head"; only id varies.
         */
        public HeadImgModify(String id) {
            this.field = "head";
            this.id = id;
        }
    }

    /**
     * 获取声网token
     */
    public static class ListenTokenParam extends BaseRequest {

        /**
         * No constructor, so all four Strings start null until the caller sets them.
         */
        public String expired;
        public String account;
        public String type; //rtc,rtm
        public String channelId; //声音计算单时，需要传递订单id
    }

    /**
     * 专家设置
     */
    public static class UpdateDoctorSettingCmd extends BaseRequest {
        /**
         * No constructor: doctorId starts null and isVisitorRemind 0 until assigned.
         */
        public String doctorId;
        public int isVisitorRemind;
    }
}
