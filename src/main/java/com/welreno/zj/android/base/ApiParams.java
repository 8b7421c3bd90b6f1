/*
 * Defines plain holder classes for request payloads, one class per shape of request, each nested
 * in ApiParams and extending CommonParams. Creating any of them first runs CommonParams, which
 * reads the channel, app version, device details and the current user's uid and access token into
 * public fields. The subclass then stores its constructor arguments, sometimes adding fixed values
 * such as a payment type or an app_type of 2. Apart from one toString and the password hashing in
 * LoginParams, the classes hold no logic and expose everything through public fields. Because the
 * common values are captured at construction, an object should be built right before it is used
 * rather than kept.
 */
package com.welreno.zj.android.base;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.meituan.android.walle.WalleChannelReader;
import com.welreno.zj.android.application.MyApplication;
import com.welreno.zj.android.utils.DeviceInfoUtils;
import com.welreno.zj.android.utils.Logger;
import com.welreno.zj.android.utils.UpdateChecker;
import com.welreno.zj.android.utils.UserHelper;

import crypto.Md5Utils;
import app.util3.NetworkUtils2;

import java.io.File;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 网络请求参数
 */
public class ApiParams {
    /**
     * Every subclass constructor implicitly calls this constructor first, and Java runs these
     * field initializers before its body. So all common values are set before any subclass field
     * initializer or constructor statement runs, and a subclass can therefore overwrite them, as
     * WeixinLoginParams does with ffrom.
     */
    public static class CommonParams {
        /**
         * Fixed string sent with every object; separate integer fields such as app_type and
         * os_type also use 2 in some subclasses.
         */
        public String isFromApp = "2";
        /**
         * Channel-tagged source: if the channel read from the installed package is "store", this
         * becomes "android_expert_store"; a null channel would be concatenated as the text "null".
         */
        public String ffrom = "android_expert_" + WalleChannelReader.getChannel(MyApplication.getInstance());
        public String version = UpdateChecker.getInstance().getVersionName(MyApplication.getInstance());
        /**
         * The uid and access token are copied from UserHelper once, when the object is
         * constructed; an object built before login or before a token change keeps the old values
         * and does not see later changes.
         */
        public String uid = UserHelper.getInstance().getUserInfo2().getUid();
        public String accessToken = UserHelper.getInstance().getUserInfo2().getAccessToken();
        /**
         * Not set by an initializer because it is assembled from several DeviceInfoUtils values in
         * the constructor below.
         */
        public String osBuild;

        public CommonParams() {
            DeviceInfoUtils deviceInfo = DeviceInfoUtils.INSTANCE;
            // Joins OS version and SDK version with a comma, then brand and app version with '#':
            // for OS "11", SDK 30, brand "Brand" and version "2.5.0" the result is
            // "11,30#Brand#2.5.0". The app version repeats the version field above.
            osBuild = deviceInfo.getOsVersion() + "," + deviceInfo.getSdkVersion() + "#" + deviceInfo.getBrand() + "#" + UpdateChecker.getInstance().getVersionName(MyApplication.getInstance());
        }
    }

    /**
     * 上传日志
     */
    public static class UploadLogParams extends CommonParams {
        /**
         * Shares os_type, apiurl, errorCode and errorMsg with ErrorLogParams but presets them:
         * os_type 2, apiurl "uploadLog_Android", code 0 and an empty message, so only the file
         * varies.
         */
        public int os_type = 2;
        public String apiurl = "uploadLog_Android";
        public int errorCode = 0;
        public String errorMsg = "";
        public File file;

        /**
         * Stores the file reference as given; the constructor does not read the file.
         */
        public UploadLogParams(File file) {
            this.file = file;
        }
    }

    /**
     * Carries a log text inline, whereas UploadLogParams carries a File.
     */
    public static class LogContentParams extends CommonParams {
        public String logContent;

        public LogContentParams(String logContent) {
            this.logContent = logContent;
        }
    }

    /**
     * Same single bonus_id field as BonusParams; the two types differ only in name.
     */
    public static class BonusIdParams extends CommonParams {
        public String bonus_id;
        public BonusIdParams(String bonus_id) {
            this.bonus_id = bonus_id;
        }
    }

    public static class BonusParams extends CommonParams {
        public String bonus_id;
        public BonusParams(String bonus_id) {
            this.bonus_id = bonus_id;
        }
    }

    /**
     * Plain payment id with no type field, unlike AliPayParams and WxPayParams below, which add a
     * fixed type.
     */
    public static class PayIdParams extends CommonParams {
        public String payId;
        public PayIdParams(String payId) {
            this.payId = payId;
        }
    }

    public static class AliPayParams extends CommonParams {
        public String payId;
        public String type;
        public AliPayParams(String payId) {
            this.payId = payId;
            // The type is always the fixed value "aliapp"; callers cannot choose it through this
            // constructor.
            this.type = "aliapp";
        }
    }

    public static class RechargeParams extends CommonParams {
        public String rechargeId;

        public RechargeParams(String rechargeId) {
            this.rechargeId = rechargeId;
        }
    }

    public static class WxPayParams extends CommonParams {
        public String payId;
        public String type;

        public WxPayParams(String payId) {
            this.payId = payId;
            // Fixed type "wxapp_zj_hz" for every instance, set the same way AliPayParams sets its
            // type.
            this.type = "wxapp_zj_hz";
        }
    }

    public static class MoneyParams extends CommonParams {
        /**
         * Held as an int, so fractional amounts cannot be expressed.
         */
        public int money;

        public MoneyParams(int money) {
            this.money = money;
        }
    }

    public static class FundPageParams extends CommonParams {
        public int page;
        /**
         * balance and fund both default to 1; the constructor sets only the page.
         */
        public int balance = 1;
        public int fund = 1;

        public FundPageParams(int page) {
            this.page = page;
        }
    }

    /**
     * Same shape as ToUidOnlyParams: one to_uid string beside the common fields. ToUidParams and
     * ChatParams use the camel-case name toUid instead.
     */
    public static class ToUidSimpleParams extends CommonParams {
        public String to_uid;

        public ToUidSimpleParams(String to_uid) {
            this.to_uid = to_uid;
        }
    }

    /**
     * Adds no fields, so an instance carries only the common values; SimpleParams, ListParams,
     * RefreshParams, ClearParams, NoArgParams, PlainParams and EmptyCourseParams have the same
     * shape.
     */
    public static class BareParams extends CommonParams {

    }

    public static class ToUidOnlyParams extends CommonParams {
        public String to_uid;

        public ToUidOnlyParams(String to_uid) {
            this.to_uid = to_uid;
        }
    }

    public static class PageOnlyParams extends CommonParams {
        public int page;

        public PageOnlyParams(int page) {
            this.page = page;
        }
    }

    public static class IdsParams extends CommonParams {
        /**
         * A single string, so any list of ids has to be joined by the caller before construction.
         */
        public String ids;

        public IdsParams(String ids) {
            this.ids = ids;
        }
    }

    public static class TypeOnlyParams extends CommonParams {
        public int type;

        public TypeOnlyParams(int type) {
            this.type = type;
        }
    }

    public static class SimpleParams extends CommonParams {
    }

    public static class ReplyUpdateParams extends CommonParams {
        public int reply_id;
        public int post_id;
        public String content;
        public int is_update;

        /**
         * Fields are set in argument order: reply id, post id, text, then the is_update flag as an
         * int.
         */
        public ReplyUpdateParams(int reply_id, int post_id, String content, int is_update) {
            this.reply_id = reply_id;
            this.post_id = post_id;
            this.content = content;
            this.is_update = is_update;
        }
    }

    public static class PostTypeParams extends CommonParams {
        /**
         * post_id is a string here but an int in ReplyUpdateParams, so callers pass ids in
         * different forms to the two.
         */
        public String post_id;
        public int type;

        public PostTypeParams(String post_id, int type) {
            this.post_id = post_id;
            this.type = type;
        }
    }

    public static class PostPublishParams extends CommonParams {
        public String attach;
        public String title;
        public String content;
        public String post_id;
        public String section_id;

        /**
         * All five values are strings, including the ids and attach, and are stored as given.
         */
        public PostPublishParams(String attach, String title, String content, String post_id, String section_id) {
            this.attach = attach;
            this.title = title;
            this.content = content;
            this.post_id = post_id;
            this.section_id = section_id;
        }
    }

    /**
     * Same title, content and section_id as PostPublishParams, without attach or post_id.
     */
    public static class PostDraftParams extends CommonParams {
        public String title;
        public String content;
        public String section_id;
        public PostDraftParams (String title, String content, String section_id){
            this.title = title;
            this.content = content;
            this.section_id = section_id;
        }
    }

    public static class DetailPostParams extends CommonParams {
        public String id;
        public int flag;
        public DetailPostParams(String id, int flag){
            this.id = id;
            this.flag = flag;
        }

        @Override
        public String toString() {
            // Prints id, the inherited uid and accessToken, and flag, but none of the other common
            // fields such as version or osBuild; for id "7", uid "u1", token "t" and flag 0 it
            // gives DetailPost{id='7', uid='u1', accessToken='t', flag=0}.
            return "DetailPost{" +
                    "id='" + id + '\'' +
                    ", uid='" + uid + '\'' +
                    ", accessToken='" + accessToken + '\'' +
                    ", flag=" + flag +
                    '}';
        }

    }

    public static class PostParams extends CommonParams {
        public String post_id;

        public PostParams(String post_id) {
            this.post_id = post_id;
        }
    }

    public static class PageParams extends CommonParams {
        public int page;

        public PageParams(int page) {
            this.page = page;
        }
    }

    public static class SearchParams extends CommonParams {
        /**
         * Fixed app_type of 2 travels with each search alongside the page and the search word.
         */
        public int app_type = 2;
        public int page;
        public String search_word;

        public SearchParams(int page, String search_word) {
            this.page = page;
            this.search_word = search_word;
        }
    }

    public static class SectionPageParams extends CommonParams {
        public int app_type = 2;
        /**
         * section_id is an int here but a string in PostPublishParams and PostDraftParams.
         */
        public int section_id;
        public int page;

        public SectionPageParams(int section_id, int page) {
            this.section_id = section_id;
            this.page = page;
        }
    }

    public static class OtherUserPageParams extends CommonParams {
        public String other_uid;
        public int page;

        public OtherUserPageParams(String other_uid, int page) {
            this.other_uid = other_uid;
            this.page = page;
        }
    }

    public static class ParentContentParams extends CommonParams {
        public String pId;
        public String content;

        public ParentContentParams(String pId, String content) {
            this.pId = pId;
            this.content = content;
        }
    }

    public static class ContextParams extends CommonParams {
        public ContextParams(Context context) {
        }
    }

    public static class ListParams extends CommonParams {

    }

    public static class TypeParams extends CommonParams {
        public int type;

        public TypeParams(int type) {
            this.type = type;
        }
    }

    public static class OpenIdParams extends CommonParams {
        public String openid;
        public String unionid;

        public OpenIdParams(String openid, String unionid) {
            this.openid = openid;
            this.unionid = unionid;
        }
    }

    /**
     * Carries both the sender fromUid and the receiver toUid explicitly, in addition to the
     * inherited uid of the logged-in user.
     */
    public static class ChatParams extends CommonParams {
        public String toUid;
        public String chatType;
        public String fromUid;

        public ChatParams(String toUid, String chatType, String fromUid) {
            this.toUid = toUid;
            this.chatType = chatType;
            this.fromUid = fromUid;
        }
    }

    public static class RefreshParams extends CommonParams {

    }

    public static class ClearParams extends CommonParams {

    }

    public static class UidOnlyParams extends CommonParams {
        /**
         * Declares its own uid, which hides CommonParams.uid: the constructor sets this field
         * while the inherited one still holds the logged-in user's id, so the object has two
         * fields named uid. UidParams below is built the same way.
         */
        public String uid;

        public UidOnlyParams(String uid) {
            this.uid = uid;
        }
    }

    public static class LoginCodeParams extends CommonParams {
        public String vcode;
        public String userName;
        public String passwd;

        /**
         * Keeps passwd exactly as passed, whereas LoginParams replaces it with its MD5 hash.
         */
        public LoginCodeParams(String vcode, String userName, String passwd) {
            this.vcode = vcode;
            this.userName = userName;
            this.passwd = passwd;
        }
    }

    public static class DeviceInfoParams extends CommonParams {
        public String type = "android";
        public String idfa;//设备id
        public String channelId;
        public String netType;

        /**
         * Device id from UserHelper, push registration id from JPush and network type are each
         * read once here from the given context, after the common fields are already set.
         */
        public DeviceInfoParams(Context context) {
            this.idfa = UserHelper.getDeviceUuid(context);
            this.channelId = JPushInterface.getRegistrationID(context);
            // Logs the registration id right after the "RegistrationID" prefix, with no separator.
            Logger.d("RegistrationID" + channelId);
            this.netType = NetworkUtils2.getNetType(context);
        }
    }

    public static class UidParams extends CommonParams {
        public String uid;

        public UidParams(String uid) {
            this.uid = uid;
        }
    }

    public static class SwitchParams extends CommonParams {
        public String switchType;
        public String switchStatus;
        /**
         * A Long here, hiding the inherited String uid; both fields are present on the object, and
         * a null argument is stored as null.
         */
        public Long uid;

        public SwitchParams(String switchType, String switchStatus, Long uid) {
            this.switchType = switchType;
            this.switchStatus = switchStatus;
            this.uid = uid;
        }
    }

    /**
     * Same uidBlack field as BlackUidParams.
     */
    public static class UnblackParams extends CommonParams {
        public String uidBlack;
        public UnblackParams(String uidBlack) {
            this.uidBlack = uidBlack;
        }
    }

    /**
     * id and type are both strings here, whereas ItemTypeParams and TypeIdParams use ints.
     */
    public static class IdTypeParams extends CommonParams {
        public String id;
        public String type;

        public IdTypeParams(String id, String type) {
            this.id = id;
            this.type = type;
        }
    }

    public static class BlackUidParams extends CommonParams {
        public String uidBlack;
        public BlackUidParams(String uidBlack) {
            this.uidBlack = uidBlack;
        }
    }

    public static class ReportAnswerParams extends CommonParams {
        public String reasonId;
        public String id;
        public int answerId;
        public String answerContent;

        /**
         * id is a string but answerId an int; arguments are stored in the order reasonId, id,
         * answerId, answerContent.
         */
        public ReportAnswerParams(String reasonId, String id, int answerId, String answerContent) {
            this.reasonId = reasonId;
            this.id = id;
            this.answerId = answerId;
            this.answerContent = answerContent;
        }
    }

    public static class NoArgParams extends CommonParams {

    }

    /**
     * type is a string here, while TypeParams and TypePageParams hold it as an int.
     */
    public static class TypeToUidParams extends CommonParams {
        public String type;
        public String toUid;

        public TypeToUidParams(String type, String toUid) {
            this.type = type;
            this.toUid = toUid;
        }
    }

    public static class TypePageParams extends CommonParams {
        public int type;
        public int page;

        public TypePageParams(int type, int page) {
            this.type = type;
            this.page = page;
        }
    }

    /**
     * ItemIdParams and IdOnlyParams both hold a single int id; IdParams holds it as a string.
     */
    public static class ItemIdParams extends CommonParams {
        public int id;

        public ItemIdParams(int id) {
            this.id = id;
        }
    }

    public static class OsTypeParams extends CommonParams {
        public int ostype;

        public OsTypeParams(int ostype) {
            this.ostype = ostype;
        }
    }

    public static class WeixinLoginParams extends CommonParams {
        public String openid;
        public String unionid;
        public String nickname;
        public String headimgurl;
        public String sex;
        public String city;
        public String login_type;


        /**
         * Leaves every login field null so a caller can fill them one by one; login_type stays
         * null unless set.
         */
        public WeixinLoginParams() {
        }

        public WeixinLoginParams(String openid, String unionid, String nickname, String headimgurl, String sex, String city, String ffrom) {
            this.openid = openid;
            this.unionid = unionid;
            this.nickname = nickname;
            this.headimgurl = headimgurl;
            this.sex = sex;
            this.city = city;
            // Writes the inherited ffrom field, replacing the channel-based value set by
            // CommonParams with the caller's value, null included.
            this.ffrom = ffrom;
            this.login_type = "weixin";
        }

    }

    public static class CountryPhoneParams extends CommonParams {
        public String country_code;
        public String userName;

        public CountryPhoneParams(String country_code, String userName) {
            this.country_code = country_code;
            this.userName = userName;
        }
    }

    public static class LoginParams extends CommonParams {
        public String country_code;
        public String userName;
        public String passwd;
        /**
         * login_type is an int here but a string in WeixinLoginParams.
         */
        public int login_type;
        public String vcode;

        /**
         * Leaves all login fields at null or 0; a passwd assigned directly on such an instance is
         * not hashed.
         */
        public LoginParams() {
        }

        public LoginParams(String country_code, String userName, String passwd, int login_type, String vcode) {
            this.country_code = country_code;
            this.userName = userName;
            // This constructor keeps only the hash of the password: Md5Utils.md5 is applied before
            // storing, so passing an already hashed value would hash it twice.
            this.passwd = Md5Utils.md5(passwd);
            this.login_type = login_type;
            this.vcode = vcode;


        }
    }

    public static class AppTypeParams extends CommonParams {
        /**
         * Only adds the fixed app_type of 2 that SearchParams and SectionPageParams also carry.
         */
        public int app_type = 2;
    }

    public static class PlainParams extends CommonParams {
    }

    public static class TalkPermissionParams extends CommonParams{
        public String  toUid;
        /**
         * canTalk is an int flag passed through unchanged.
         */
        public int canTalk;

        public TalkPermissionParams(String toUid, int canTalk) {
            this.toUid = toUid;
            this.canTalk = canTalk;
        }
    }


    public static class PhoneContentParams extends CommonParams{
        public String phone;
        public String content;

        /**
         * Takes content before phone, the reverse of the field order; both are strings, so swapped
         * arguments at a call site would still compile.
         */
        public PhoneContentParams(String content, String phone) {
            this.content = content;
            this.phone = phone;
        }
    }

    public static class IdOnlyParams extends CommonParams{
        public int id;

        public IdOnlyParams(int id) {
            this.id = id;
        }
    }

    public static class ToUidParams extends CommonParams{
        public String toUid;

        public ToUidParams(String toUid) {
            this.toUid = toUid;
        }
    }

    public static class SmsParams extends CommonParams {
        public String country_code;
        public String userName;
        public String smsAction;

        /**
         * Country code and user name use the same names as LoginParams and CountryPhoneParams;
         * smsAction is passed through as a string.
         */
        public SmsParams(String country_code, String userName, String smsAction) {
            this.country_code = country_code;
            this.userName = userName;
            this.smsAction = smsAction;
        }
    }

    public static class TopicTabParams extends CommonParams{
        public int tab;
        public int page;
        public int topic_id;
        public String id;

        /**
         * The three ints give tab, page and topic, while id stays a string; all are stored in
         * argument order.
         */
        public TopicTabParams(int tab, int page, int topic_id, String id) {
            this.tab = tab;
            this.page = page;
            this.topic_id = topic_id;
            this.id = id;
        }
    }

    /**
     * Same shape as IdPageParams: a string id with an int page.
     */
    public static class IdPageQueryParams extends CommonParams{
        public String id;
        public int page;

        public IdPageQueryParams(String id, int page) {
            this.id = id;
            this.page = page;
        }
    }

    public static class TagPageParams extends CommonParams{
        public int tag;
        public int page;
        public int cate;

        /**
         * Arguments are stored in the order tag, page, cate.
         */
        public TagPageParams(int tag, int page, int cate) {
            this.tag = tag;
            this.page = page;
            this.cate = cate;
        }
    }

    public static class IdParams extends CommonParams{
        public String id;

        public IdParams(String id) {
            this.id = id;
        }
    }

    public static class ItemTypeParams extends CommonParams{
        public int type;
        public int id;
        /**
         * Same int type and int id as TypeIdParams, in the same argument order.
         */
        public ItemTypeParams(int type, int id) {
            this.type = type;
            this.id = id;
        }
    }

    public static class IdAidParams extends CommonParams{
        public String id;
        public String aid;

        public IdAidParams(String id, String aid) {
            this.id = id;
            this.aid = aid;
        }
    }

    public static class TypeIdParams extends CommonParams{
        public int type;
        public int id;

        public TypeIdParams(int type, int id) {
            this.type = type;
            this.id = id;
        }
    }

    public static class TypeIdContentParams extends CommonParams{
        public String id;
        public String type;
        public String content;

        /**
         * Takes type before id, while the fields are declared id first; all three are strings.
         */
        public TypeIdContentParams(String type, String id, String content) {
            this.type = type;
            this.id = id;
            this.content = content;
        }
    }

    public static class ReplyParams extends CommonParams{
        public int preParentId;
        public int parentId;
        public String content;
        public String askId;

        /**
         * Two int parent ids with askId as a string, stored in argument order.
         */
        public ReplyParams(int preParentId, int parentId, String content, String askId) {
            this.preParentId = preParentId;
            this.parentId = parentId;
            this.content = content;
            this.askId = askId;
        }
    }

    public static class PageIdParams extends CommonParams{
        public int page;
        public String id;

        /**
         * Takes page before id, the reverse of IdPageParams and IdPageQueryParams, though the
         * fields are the same.
         */
        public PageIdParams(int page, String id) {
            this.page = page;
            this.id = id;
        }
    }

    public static class EmptyCourseParams extends CommonParams{ }

    public static class StatusParams extends CommonParams{
        /**
         * status is a string here but an int in CourseStatusParams.
         */
        public String status;

        public StatusParams(String status) {
            this.status = status;
        }
    }



    public static class CourseStatusParams extends CommonParams{
        public int course_id;
        public int status;

        public CourseStatusParams(int course_id, int status) {
            this.course_id = course_id;
            this.status = status;
        }
    }



    public static class ContentTypeParams extends CommonParams{
        public String content;
        public int type;

        public ContentTypeParams(String content, int type) {
            this.content = content;
            this.type = type;
        }
    }

    public static class AutoReplyParams extends CommonParams{
        /**
         * isAutoReply is an int flag passed through unchanged.
         */
        public int isAutoReply;

        public AutoReplyParams(int isAutoReply) {
            this.isAutoReply = isAutoReply;
        }
    }

    public static class ToUidValueParams extends CommonParams {
        /**
         * act is fixed at 1 for every instance; the constructor sets only val and to_uid.
         */
        public int act = 1;
        public String to_uid;
        public int val;

        /**
         * Takes val before to_uid, the reverse of the field order.
         */
        public ToUidValueParams(int val, String to_uid) {
            this.to_uid = to_uid;
            this.val = val;
        }
    }

    public static class TidValueParams extends CommonParams {
        public String tid;
        public int type;
        public int val;

        /**
         * tid is a string while type and val are ints, stored in argument order.
         */
        public TidValueParams(String tid, int type, int val) {
            this.tid = tid;
            this.type = type;
            this.val = val;
        }
    }

    public static class IdPageParams extends CommonParams {
        public String id;
        public int page;

        public IdPageParams(String id, int page) {
            this.id = id;
            this.page = page;
        }
    }


    /**
     * Same single course_id as CourseIdParams.
     */
    public static class CourseParams extends CommonParams {
        public int course_id;

        public CourseParams(int course_id) {
            this.course_id = course_id;
        }
    }

    public static class SortParams extends CommonParams {
        public String sort;

        public SortParams(@NotNull String sort) {
            this.sort = sort;
        }
    }

    public static class IdTitleParams extends CommonParams {
        public int id;
        public String title;

        /**
         * title is marked nullable, so a null title is an expected input and is stored as null.
         */
        public IdTitleParams(int id, @Nullable String title) {
            this.id = id;
            this.title = title;
        }
    }
    public static class CourseSourceParams extends CommonParams {
        public int course_id;
        /**
         * Declares its own ffrom, hiding the inherited one; the constructor fills it with the same
         * channel-based expression, so both fields end up with equal values.
         */
        public String ffrom;

        public CourseSourceParams(int course_id) {
            this.course_id = course_id;
            this.ffrom = "android_expert_" + WalleChannelReader.getChannel(MyApplication.getInstance());
        }
    }

    public static class CourseContentParams extends CommonParams{
        public int course_id;
        public String content;

        public CourseContentParams(int course_id, String content) {
            this.course_id = course_id;
            this.content = content;
        }
    }

    public static class CoursePageParams extends CommonParams {
        public int course_id;
        public int page;

        /**
         * course_id and page are both ints, stored in argument order.
         */
        public CoursePageParams(int course_id, int page) {
            this.course_id = course_id;
            this.page = page;
        }
    }


    public static class CourseIdParams extends CommonParams {
        public int course_id;

        public CourseIdParams(int course_id) {
            this.course_id = course_id;
        }
    }

    public static class CourseTypeParams extends CommonParams{
        public int course_id;
        public int type;

        public CourseTypeParams(int course_id, int type) {
            this.course_id = course_id;
            this.type = type;
        }
    }

    /**
     * Same error fields as UploadLogParams, but set from arguments instead of preset values, with
     * os_type still fixed at 2.
     */
    public static class ErrorLogParams extends CommonParams {
        public int os_type = 2;
        public String apiurl;
        public int errorCode;
        public String errorMsg;

        public ErrorLogParams(String apiurl, int errorCode, String errorMsg) {
            this.apiurl = apiurl;
            this.errorCode = errorCode;
            this.errorMsg = errorMsg;
        }

        /**
         * Leaves apiurl and errorMsg null and errorCode 0.
         */
        public ErrorLogParams() {
        }
    }

    public static class AvatarParams extends CommonParams {
        public String id;
        public String field;

        public AvatarParams(String id){
            this.id = id;
            // field is always "head" for this type; only the id varies.
            this.field = "head";
        }
    }

    /**
     * No constructor: every field starts null and must be set by the caller; its uid hides the
     * inherited CommonParams.uid.
     */
    public static class BindAccountParams extends CommonParams{
        public String account;
        public String channelId;
        public String uid;
        public String type;
        public String expired;

    }

    /**
     * Filled field by field by the caller; doctor_uid is separate from the inherited uid.
     */
    public static class IdCardParams extends CommonParams{
        public String address;//地址
        public String birthday;//生日
        public String checkPointPhoto;//checkPoint照
        public String doctor_uid;//用户ID
        public String gender;//性别
        public String idName;
        public String idNumber;//idNUmber
        public String idcardBackPhoto;//反面照
        public String idcardFrontPhoto;//正面照
        public String idcardPortraitPhoto;//本人照
        public String issuingAuthority;//签发机关
        public String nation;//民族
        public String validityPeriod;//有效期
        public String validityPeriodExpired;//有效期截止
    }

    public static class DoctorRemindParams extends CommonParams{
        /**
         * doctorId starts null and isVisitorRemind 0 until the caller sets them.
         */
        public String doctorId;//需要设置的医生
        public int isVisitorRemind;//状态
    }

    /**
     * page and size are strings, and userGroups is a raw List, so its element type is not checked
     * by the compiler.
     */
    public static class UserGroupListParams extends CommonParams {
        public String page;
        public String size;
        public String type;
        public List userGroups;
    }
}
