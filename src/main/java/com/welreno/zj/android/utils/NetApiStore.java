/*
 * Declares the app's HTTP endpoints as a Retrofit service interface; a Retrofit instance generates
 * the implementation, and each abstract method fixes one HTTP verb, relative URL and parameter
 * encoding. Requests go out in three encodings: form fields (@FormUrlEncoded with @FieldMap or
 * @Field), multipart parts, or a body built by the converter from a Map, array or ready-made
 * RequestBody. Most results are unwrapped into one of two envelopes, BaseBean or ApiResponse, and
 * a few return the bare body. Every method returns an RxJava 1 rx.Observable except one RxJava 2
 * Flowable, so the Retrofit instance must have call adapters for both, and no request is sent
 * until the returned stream is subscribed. The methods share no state, and the interface itself
 * requires no order between calls.
 */
package com.welreno.zj.android.utils;

import com.alibaba.fastjson.JSONObject;
import com.jalvitra.im_base.bean.XlAssessmentInfoBean;
import com.welreno.zj.android.activity.pay.WxPayResponse;
import com.welreno.zj.android.base.BaseBean;
import com.welreno.zj.android.bean.AppWillUp;
import com.welreno.zj.android.bean.DiscussItemBean;
import com.welreno.zj.android.bean.GlobalInfo;
import com.welreno.zj.android.bean.GoodBean;
import com.welreno.zj.android.bean.GoodPromotionBean;

import app.assistant.AIAssistantInfo;
import app.assistant.AIAssistantSupportInfo;
import app.assistant.StoreInfo;
import app.assistant.TextConfideOrderInfo;
import app.booking.model.AvailableTimeBean;
import app.booking.model.CallResponseBean;
import app.booking.model.ConsultRouteBean;
import app.booking.model.DayPeriodParams;
import app.booking.model.MyOrderBean;
import app.booking.model.ServiceMethodBean;
import chat.ConfigItem;
import chat.ProfileInfo;
import chat.SessionItem;
import notice.ConfideNoteBean;
import notice.TokenResponseData;
import consult.RecentBooking;
import app.consult.model.ConsultDetail;
import app.consult.model.PayOrder;
import app.message2.InteractPage;
import app.message2.MessageBeanNew;
import app.message2.MessageCatesBean;
import app.message2.MessageTopBean;
import app.message2.NotificationBean;
import app.message2.UnReadCountBean;
import app.model.AdvertiseBean;
import app.model.AiReplyBean;
import app.model.AlbumResponse;
import app.model.AliPayResult;
import app.model.AliyunStsInfo;
import app.model.AnswerPage;
import app.model.BaseUrlBean;
import app.model.BizResponse;
import app.model.BonusRecord;
import app.model.CallCheckBean;
import app.model.ChatMessage;
import com.welreno.zj.android.bean.IMChatStatusBean;
import app.model.ChatPermission;
import app.model.ChatReplyInfo;
import app.model.CheckPhoneResponseBean;
import app.model.ChooseTitleBean;
import app.model.CommunityInfo;
import model.ConfideSwitchInfo;
import app.model.ConfigBean;
import app.model.ConsultIntroduceResponse;
import app.model.ConsultOrderRemindInfo;
import app.model.ConsultStatus;
import com.welreno.zj.android.bean.CountryResponse;
import app.model.CouponInfo;
import model.CourseStatusInfo;
import app.model.CourseTabBean;
import app.model.DisputeOrderBean;
import app.model.DoctorInfoBean;
import app.model.WeldaZaAgoraBean;
import app.model.ExpertCoverInfo;
import app.model.GoodBundle;
import app.model.GoodDetailBean;
import app.model.GoodManageConfigBean;
import app.model.ConfideGoodStatusBean;
import app.model.GrantChatInfo;
import app.model.LauncherAdvertiseBean;
import app.model.MessageData;
import app.model.MiniInfo;
import app.model.NotificationItem;
import app.model.OSSAccount;
import app.model.OrderItem;
import app.model.PageInfo;
import app.model.PhoneCheck;
import app.model.PostDetail;
import app.model.PostList;
import com.welreno.zj.android.bean.FavPostBean;
import app.model.ProductShareWrapper;
import app.model.ReceiveCoupon;
import app.model.RechargeRecord;
import app.model.SelectPromotionTypeBean;
import app.model.ShareHolder;
import app.model.SpecialAgreementBean;
import app.model.StatusResponse;
import app.model.SystemConfigBean;
import app.model.TencentHistoryMsgItem;
import app.model.TestListResponse;
import model.TrendsReplyItem;
import model.UnreadNumInfo;
import app.model.UpdateResponse;
import app.model.UserChatForbiddenInfo;
import app.model.UserModifyAuditResp;
import app.model.UserSession;
import app.model.VipListBean;
import app.model.VisitorRemindInfo;
import app.model.WalletInfo;
import app.model.WxPrepayResult;
import network.ApiResponse;
import app.order.OrderDetailResponse;
import app.order.OrderReasonResponse;
import app.service.DoctorSchedules;
import app.service.ServiceOrder;
import app.review.SystemMsgDetail;
import tips.WeChatTipsBean;
import trends.CommentEntity;
import trends.TrendDetailBean;
import app.trial.TrialVersionBean;
import video.RoomDuration;
import video.UserSig;
import app.model2.WxPartnersBean;
import app.config.bean.HashPermissionBean;
import app.config.bean.PopupConfigBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * @function 调用网络的所有接口地址
 */

public interface NetApiStore {

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("systemconfig/get_gateway_base_url")
    rx.Observable<ApiResponse<BaseUrlBean>>
    getBaseUrl(@Body Map<String, Object> params);

    /*登录--手机验证码登录or注册*/
    @POST("login/v2/login_sms")
    rx.Observable<ApiResponse<UserSession>>
    loginByMsgCode(@Body Map<String, Object> params);

    /*登录--账号密码登录*/
    @POST("login/v2/login_pwd")
    rx.Observable<ApiResponse<UserSession>>
    loginByPassword(@Body Map<String, Object> params);

    /**
     * Both arguments become URL-encoded query parameters. A null argument is dropped from the URL
     * instead of being sent empty, so the server sees the parameter as missing rather than blank.
     */
    @GET("login/v2/send_login_sms")
    rx.Observable<ApiResponse<String>>
    sendLoginMsgCode(@Query("phone") String phone, @Query("countryCode") String countryCode);

    /*登录--重置密码*/
    @POST("login/v2/reset_pwd")
    rx.Observable<ApiResponse<UserSession>>
    resetPwd(@Body Map<String, Object> params);

    /**
     * Same query shape as sendLoginMsgCode; only the path tells the server which kind of code to
     * send, so the two methods must not be swapped when a caller changes.
     */
    @GET("login/v2/send_reset_sms")
    rx.Observable<ApiResponse<String>>
    sendResetCode(@Query("phone") String phone, @Query("countryCode") String countryCode);

    /**
     * The three arguments fill the query string in declaration order, e.g. checkResetCode("p",
     * "c", "1234") requests login/v2/pre_check_reset_sms?phone=p&countryCode=c&code=1234. Any
     * argument passed as null is omitted from the URL.
     */
    @GET("login/v2/pre_check_reset_sms")
    rx.Observable<ApiResponse<String>>
    checkResetCode(@Query("phone") String phone, @Query("countryCode") String countryCode, @Query("code") String code);

    /*登录--手机号码检查(存在性等)*/
    @GET("login/v2/phone_detection")
    rx.Observable<ApiResponse<CheckPhoneResponseBean>>
    checkPhoneStatus(@Query("phone") String phone, @Query("countryCode") String countryCode);

    /*登录--一键登录*/
    @POST("login/v2/login_direct")
    rx.Observable<ApiResponse<UserSession>>
    oneKeyLogin(@Body Map<String, Object> params);

    /*登录--查询是否开启一键登录*/
    @GET("login/v2/is_open_one_click_login")
    rx.Observable<ApiResponse<Boolean>>
    getIsOpenOneKeyLogin();

    /*登录--绑定手机号-微信登录第三方*/
    @POST("login/v2/bind_phone")
    rx.Observable<ApiResponse<String>>
    bindPhone(@Body Map<String, Object> params);

    /*登录--微信/QQ第三方登录*/
    @POST("login/v2/login_wechat_qq")
    rx.Observable<ApiResponse<UserSession>>
    thirdPartyLogin(@Body Map<String, Object> params);


    @FormUrlEncoded
    @POST("user/user-q-w")
    rx.Observable<BaseBean<UserSession>>
    wxLogin(@FieldMap Map<String, String> map);

    /**
     * The data type is Object, so callers can rely only on the BaseBean status fields, not on any
     * payload shape.
     */
    @FormUrlEncoded
    @POST("user/bind-wx")
    rx.Observable<BaseBean<Object>>
    bindWeChat(@FieldMap Map<String, String> map);

    /**
     * Form-encoded like wxLogin; the untyped Object payload means success is read from the
     * envelope alone.
     */
    @FormUrlEncoded
    @POST("user/logout")
    rx.Observable<BaseBean<Object>>
    logout(@FieldMap Map<String, String> map);

    /**
     * Takes the same caller-built field map form as logout; the map must not contain null values,
     * or the call fails before anything is sent.
     */
    @FormUrlEncoded
    @POST("user/clear-channel")
    rx.Observable<BaseBean<Object>>
    clearChannel(@FieldMap Map<String, String> map);

    @POST("doctor/doctor-modify")
    @Multipart
    rx.Observable<BaseBean<Object>>
    modifyDoctor(@PartMap Map<String, RequestBody> map);

    /**
     * Returns a ShareHolder inside BaseBean; the form fields the server expects come entirely from
     * the caller's map.
     */
    @FormUrlEncoded
    @POST("doctor/share-info")
    rx.Observable<BaseBean<ShareHolder>>
    getMyPage(@FieldMap Map<String, String> map);

    /**
     * Form-encoded; the caller's map carries whichever identifiers the consult endpoint reads, and
     * the Object payload means only the envelope status is meaningful.
     */
    @FormUrlEncoded
    @POST("consult/set-black")
    rx.Observable<BaseBean<Object>>
    setBlack(@FieldMap Map<String, String> map);

    /**
     * Same form encoding and Object payload as setBlack, on a different consult path.
     */
    @FormUrlEncoded
    @POST("consult/report-chat")
    rx.Observable<BaseBean<Object>>
    reportChat(@FieldMap Map<String, String> map);

    /**
     * Result type AppWillUp arrives inside BaseBean; the request fields come only from the map.
     */
    @FormUrlEncoded
    @POST("site/cmd")
    rx.Observable<BaseBean<AppWillUp>>
    appWillUp(@FieldMap Map<String, String> map);

    /**
     * Returns DiscussItemBean, the same result type as getMyDiscussList and getMyFavDiscussList
     * below, so one parser or adapter can serve all three lists.
     */
    @FormUrlEncoded
    @POST("sq/list")
    rx.Observable<BaseBean<DiscussItemBean>>
    getDiscussList(@FieldMap Map<String, String> map);

    /**
     * The same keyword path is also declared by getSystemConfigUseStatus and
     * getSystemCommonConfig; only the declared result type differs, so the keyword a caller passes
     * must match the bean it reads the result into.
     */
    @GET("systemconfig/getSystemConfigByKeyword")
    rx.Observable<ApiResponse<WeChatTipsBean>>
    getWechatTips(@Query("keyword") String keyword);

    /**
     * Form-encoded; the payload is parsed as FavPostBean.
     */
    @FormUrlEncoded
    @POST("sq/post-fav")
    rx.Observable<BaseBean<FavPostBean>>
    favPost(@FieldMap Map<String, String> map);

    /**
     * Returns a ChatPermission object inside BaseBean.
     */
    @FormUrlEncoded
    @POST("consult/chk-relation")
    rx.Observable<BaseBean<ChatPermission>>
    getChkRelation(@FieldMap Map<String, String> map);

    /**
     * Result is ConsultIntroduceResponse inside BaseBean; the request is form-encoded from the
     * map.
     */
    @FormUrlEncoded
    @POST("uc/zx-data")
    rx.Observable<BaseBean<ConsultIntroduceResponse>>
    consultIntroduce(@FieldMap Map<String, String> map);

    /**
     * Reads the status with a form POST returning BaseBean, while updateIMChatStatus writes it
     * with a GET returning ApiResponse, so the two sides of this setting use different envelopes.
     */
    @FormUrlEncoded
    @POST("user/check-chat-status")
    rx.Observable<BaseBean<IMChatStatusBean>>
    getIMChatStatus(@FieldMap Map<String, String> map);

    @GET("counselor/get/open/set")
    rx.Observable<ApiResponse<Object>>
    updateIMChatStatus(@QueryMap Map<String, String> map);

    /**
     * 上传日志：日志压缩包（file），或只有出错的接口与错误（apiurl、errorCode、errorMsg）
     */
    @POST("site/upload-log")
    @Multipart
    rx.Observable<BaseBean<Object>>
    uploadLog(@PartMap Map<String, RequestBody> map);

    /**
     * Form-encoded; the payload is parsed as GlobalInfo.
     */
    @FormUrlEncoded
    @POST("site/global-info")
    rx.Observable<BaseBean<GlobalInfo>>
    getGolbalInfo(@FieldMap Map<String, String> map);

    /**
     * Form-encoded with an Object payload, on the same consult path family as setBlack.
     */
    @FormUrlEncoded
    @POST("consult/rm-black")
    rx.Observable<BaseBean<Object>>
    rmBlack(@FieldMap Map<String, String> map);


    /**
     * Despite the get prefix this posts the map as form fields; the payload type is Object.
     */
    @FormUrlEncoded
    @POST("uc/feedback")
    rx.Observable<BaseBean<Object>>
    getFeedBackResponse(@FieldMap Map<String, String> map);

    /**
     * Payload type is ProductShareWrapper inside BaseBean.
     */
    @FormUrlEncoded
    @POST("consult/get-expert")
    rx.Observable<BaseBean<ProductShareWrapper>>
    getExpertResponse(@FieldMap Map<String, String> map);

    /**
     * 国家列表
     */
    @FormUrlEncoded
    @POST("user/country-list")
    rx.Observable<BaseBean<CountryResponse>>
    countryList(@FieldMap Map<String, String> map);

    /**
     * Payload type is VipListBean inside BaseBean.
     */
    @FormUrlEncoded
    @POST("uc/assistants")
    rx.Observable<BaseBean<VipListBean>>
    reconnendAssistans(@FieldMap Map<String, String> map);

    /**
     * 手机号是否存在
     */
    @FormUrlEncoded
    @POST("user/phone-exist")
    rx.Observable<BaseBean<PhoneCheck>>
    phoneExists(@FieldMap Map<String, String> map);

    /**
     * 获取消息列表
     */
    @FormUrlEncoded
    @POST("sms/home4")
    rx.Observable<BaseBean<List<ChatMessage>>>
    getMesageItem(@FieldMap Map<String, String> map);


    /**
     * 修改消息是否已读
     */
    @FormUrlEncoded
    @POST("sms/update-read")
    rx.Observable<BaseBean<UpdateResponse>>
    updateRead(@FieldMap Map<String, String> map);

    /**
     * 获取我的消息列表
     */
    @FormUrlEncoded
    @POST("sms/list")
    rx.Observable<BaseBean<List<NotificationItem>>>
    getMSGDetail(@FieldMap Map<String, String> map);

    /***
     * VCount支付宝充值
     */
    @FormUrlEncoded
    @POST("pay/recharge")
    rx.Observable<BaseBean<RechargeRecord>>
    getChargeId(@FieldMap Map<String, String> map);

    /***
     * 支付宝充值
     */
    @FormUrlEncoded
    @POST("pay/get-recharge")
    rx.Observable<BaseBean<AliPayResult>>
    getAliPayChargeId(@FieldMap Map<String, String> map);

    /***
     * 微信充值
     */
    @FormUrlEncoded
    @POST("pay/recharge-wx-option")
    rx.Observable<BaseBean<WxPrepayResult>>
    getWeChatChargeId(@FieldMap Map<String, String> map);

    /**
     * VCount 支付
     */
    @FormUrlEncoded
    @POST("pay/vcount-pay")
    rx.Observable<BaseBean<Object>>
    pay(@FieldMap Map<String, String> map);

    /**
     * 微信支付
     */
    @FormUrlEncoded
    @POST("pay/to-pay")
    rx.Observable<BaseBean<WxPayResponse>>
    wxPay(@FieldMap Map<String, String> map);

    /**
     * Form-encoded delete on the ask path family; only the envelope status is typed.
     */
    @FormUrlEncoded
    @POST("ask/an-delete")
    rx.Observable<BaseBean<Object>>
    getDelete(@FieldMap Map<String, String> map);

    /**
     * Posts the answer through form fields from the map; the Object payload carries nothing typed.
     */
    @FormUrlEncoded
    @POST("ask/answer")
    rx.Observable<BaseBean<Object>>
    getAnswer(@FieldMap Map<String, String> map);

    /**
     * Payload type is BonusRecord inside BaseBean.
     */
    @FormUrlEncoded
    @POST("uc/bonus-info")
    rx.Observable<BaseBean<BonusRecord>>
    getRedPacketDetail(@FieldMap Map<String, String> map);

    /**
     * Form-encoded; only the envelope status is typed.
     */
    @FormUrlEncoded
    @POST("uc/get-bonus")
    rx.Observable<BaseBean<Object>>
    openRedPacket(@FieldMap Map<String, String> map);

    /**
     * Although named for ask, this hits the sq-active path and parses a CommunityInfo.
     */
    @FormUrlEncoded
    @POST("sq-active/active-detail")
    rx.Observable<BaseBean<CommunityInfo>>
    getAskDetail(@FieldMap Map<String, String> map);

    /**
     * Form-encoded report submission with an Object payload.
     */
    @FormUrlEncoded
    @POST("ask/report")
    rx.Observable<BaseBean<Object>>
    getReport(@FieldMap Map<String, String> map);

    /*举报原因*/
    @FormUrlEncoded
    @POST("ask/report-reason")
    rx.Observable<BaseBean>
    getReasonItem(@FieldMap Map<String, String> map);

    /**
     * Payload type is AnswerPage inside BaseBean.
     */
    @FormUrlEncoded
    @POST("ask/answer-list")
    rx.Observable<BaseBean<AnswerPage>>
    getReplyList(@FieldMap Map<String, String> map);

    /**
     * Payload type is PostList inside BaseBean.
     */
    @FormUrlEncoded
    @POST("ask/get-ask-list")
    rx.Observable<BaseBean<PostList>>
    getAskItemList(@FieldMap Map<String, String> map);

    /**
     * Form-encoded; only the envelope status is typed.
     */
    @FormUrlEncoded
    @POST("ask/answer-modify")
    rx.Observable<BaseBean<Object>>
    updateReply(@FieldMap Map<String, String> map);

    /**
     * Removes the chat session through form fields; deleteTalkJava below reaches a different path
     * with a JSON body for the same kind of request.
     */
    @FormUrlEncoded
    @POST("sms/rm-talk")
    rx.Observable<BaseBean<Object>>
    deleteTalk(@FieldMap Map<String, String> map);

    /**
     * Unlike deleteTalk, the map is serialized as a body with an explicit JSON Content-type
     * instead of being sent as form fields, yet the response is still read into the BaseBean
     * envelope.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("lingxi/user/chatSessionRemoval")
    rx.Observable<BaseBean<Object>>
    deleteTalkJava(@Body Map<String, String> map);

    /*获取个人日志分页数据*/
    @FormUrlEncoded
    @POST("sq-active/active-list")
    rx.Observable<app.comment.ExtBaseBean<List<CommentEntity>, List<entity.TopTrendBean>>>
    getTrendsList(@FieldMap Map<String, String> map);

    /*获取日志回复列表*/
    @FormUrlEncoded
    @POST("sq-active/active-comments")
    rx.Observable<BaseBean<List<TrendsReplyItem>>>
    getTrendsReplyList(@FieldMap Map<String, String> map);

    /*发送日志回复*/
    @FormUrlEncoded
    @POST("sq-active/reply")
    rx.Observable<BaseBean<Object>>
    pushTrendsReply(@FieldMap Map<String, String> map);

    /*获取个人日志*/
    @FormUrlEncoded
    @POST("sq-active/person-active")
    rx.Observable<app.comment.ExtBaseBean<List<CommentEntity>, List<entity.TopTrendBean>>>
    getTrendsUserList(@FieldMap Map<String, String> map);

    /*获取个人日志回复详情*/
    @FormUrlEncoded
    @POST("sq-active/reply-detail")
    rx.Observable<BaseBean<TrendDetailBean>>
    trendsReplyInfo(@FieldMap Map<String, String> map);

    /**
     * The payload is typed as a raw Map, so callers get an untyped key/value structure from the
     * converter and must cast each entry they read.
     */
    @FormUrlEncoded
    @POST("sq-active/zan")
    rx.Observable<BaseBean<Map>>
    getSendFavResult(@FieldMap Map<String, String> map);

    /**
     * Form-encoded; only the envelope status is typed.
     */
    @FormUrlEncoded
    @POST("sq-active/visit-counter")
    rx.Observable<BaseBean<Object>>
    readNum(@FieldMap Map<String, String> map);

    /**
     * Payload type is MessageData inside BaseBean.
     */
    @FormUrlEncoded
    @POST("sms/detail")
    rx.Observable<BaseBean<MessageData>>
    getMsgDetail(@FieldMap Map<String, String> map);

    /**
     * 获取我的钱包
     */
    @FormUrlEncoded
    @POST("uc/mybalance")
    rx.Observable<BaseBean<WalletInfo>>
    getMyBalance(@FieldMap Map<String, String> map);

    /**
     * Payload type is AlbumResponse inside BaseBean.
     */
    @FormUrlEncoded
    @POST("uc/media")
    rx.Observable<BaseBean<AlbumResponse>>
    albumMedia(@FieldMap Map<String, String> map);

    /**
     * Multipart like modifyDoctor: the caller supplies every part, including file parts, as
     * RequestBody entries keyed by part name.
     */
    @POST("uc/media-upload")
    @Multipart
    rx.Observable<BaseBean<Object>>
    uploadAlbumMedia(@PartMap Map<String, RequestBody> map);

    /**
     * Form-encoded; only the envelope status is typed.
     */
    @FormUrlEncoded
    @POST("uc/media-remove")
    rx.Observable<BaseBean<Object>>
    removeAlbumMedia(@FieldMap Map<String, String> map);

    /**
     * Form-encoded; only the envelope status is typed.
     */
    @FormUrlEncoded
    @POST("uc/set-auto-reply")
    rx.Observable<BaseBean<Object>>
    setAutoReturnMsg(@FieldMap Map<String, String> map);

    /**
     * Despite the set prefix, this hits the is-auto-reply path; its payload is untyped Object.
     */
    @FormUrlEncoded
    @POST("uc/is-auto-reply")
    rx.Observable<BaseBean<Object>>
    setAutoReplyCheckInfo(@FieldMap Map<String, String> map);

    /**
     * The new order is sent only as form fields built by the caller; the payload is untyped
     * Object.
     */
    @FormUrlEncoded
    @POST("uc/media-sort")
    rx.Observable<BaseBean<Object>>
    saveAlbumOrder(@FieldMap Map<String, String> map);

    /**
     * Form-encoded; only the envelope status is typed.
     */
    @FormUrlEncoded
    @POST("uc/media-edit-title")
    rx.Observable<BaseBean<Object>>
    updateAlbumDesc(@FieldMap Map<String, String> map);

    /**
     * 获取是否有未读消息
     */
    @FormUrlEncoded
    @POST("sms/unread-num")
    rx.Observable<BaseBean<UnreadNumInfo>>
    getUnreadNum(@FieldMap Map<String, String> map);

    /*
    * 发帖子
    * */
    @POST("sq/publish")
    @Multipart
    rx.Observable<BaseBean<Object>>
    publishPost(@PartMap Map<String, RequestBody> requestMap);

    /*我的帖子列表接口*/
    @FormUrlEncoded
    @POST("sq/my-list")
    rx.Observable<BaseBean<DiscussItemBean>>
    getMyDiscussList(@FieldMap Map<String, String> map);

    /*我赞过的帖子列表*/
    @FormUrlEncoded
    @POST("sq/my-fav-list")
    rx.Observable<BaseBean<DiscussItemBean>>
    getMyFavDiscussList(@FieldMap Map<String, String> map);

    /*编辑帖子*/
    @POST("sq/edit")
    @Multipart
    rx.Observable<BaseBean<Object>>
    editPost(@PartMap Map<String, RequestBody> requestMap);

    /*回复帖子*/
    @POST("sq/reply")
    @Multipart
    rx.Observable<BaseBean<Object>>
    replyPost(@PartMap Map<String, RequestBody> requestMap);

    /*获取帖子详情*/
    @FormUrlEncoded
    @POST("sq/detail")
    rx.Observable<BaseBean<PostDetail>>
    detailPost(@FieldMap Map<String, String> map);

    /**
     * 删除贴子接口
     */
    @FormUrlEncoded
    @POST("sq/remove")
    rx.Observable<BaseBean<Object>>
    deletePost(@FieldMap Map<String, String> map);

    /**
     * 删除动态
     */
    @FormUrlEncoded
    @POST("sq-active/remove")
    rx.Observable<BaseBean<Object>>
    delTrendsReply(@FieldMap Map<String, String> map);

    /**
     * 返回测试列表
     */
    @FormUrlEncoded
    @POST("test/index")
    rx.Observable<BaseBean<TestListResponse>>
    getP2PTest(@FieldMap Map<String, String> map);

    /**
     * 绑定渠道号
     */
    @POST("user/device/modify")
    rx.Observable<BaseBean<Object>>
    setChannelId(@Body RequestBody body);

    /**
     * Form-encoded; only the envelope status is typed.
     */
    @FormUrlEncoded
    @POST("uc/set-online")
    rx.Observable<BaseBean<Object>>
    setLineStatus(@FieldMap Map<String, String> map);


    /**
     * Form-encoded; only the envelope status is typed.
     */
    @FormUrlEncoded
    @POST("uc/chat-team-oper")
    rx.Observable<BaseBean<Object>>
    setTeamMute(@FieldMap Map<String, String> map);

    /**
     * 获取系统消息列表
     */
    @FormUrlEncoded
    @POST("sms/list")
    rx.Observable<BaseBean<List<SystemMsgDetail>>>
    getSysMSGDetail(@FieldMap Map<String, String> map);

    /**
     * Form-encoded; only the envelope status is typed.
     */
    @FormUrlEncoded
    @POST("sms/oper-talk")
    rx.Observable<BaseBean<Object>>
    setIsTop(@FieldMap Map<String, String> map);

    /**
     * Payload type is PayOrder inside BaseBean.
     */
    @FormUrlEncoded
    @POST("course/add-order")
    rx.Observable<BaseBean<PayOrder>>
    addCourseOrder(@FieldMap Map<String, String> map);

    /*获取课程分类列表*/
    @GET("course/v1/courses/home/config")
    Observable<ApiResponse<CourseTabBean>>
    getCourseTab();

    /*获取小助手相关信息*/
    @GET("course/v1/courses/assistant/4")
    Observable<ApiResponse<List<MiniInfo>>>
    getMiniInfo();

    /*上报课程观看记录*/
    @POST("course/v1/course-watch-records/report")
    Observable<ApiResponse<Boolean>>
    timeReport(@Body Map<String, Object> params);

    /**
     * The bare Observable here and in later methods is the imported rx.Observable, the same RxJava
     * 1 type written out elsewhere as rx.Observable, so both spellings use one call adapter.
     */
    @GET("appOss/queryConfigInfo")
    Observable<ApiResponse<OSSAccount>>
    getOSSAccountInfo(@Query("configKey") String configKey);

    /**
     * The payload is a list of the nested ConsultDetail.CommentItem type, so that nested class
     * must stay deserializable on its own.
     */
    @FormUrlEncoded
    @POST("course/comments")
    Observable<BaseBean<List<ConsultDetail.CommentItem>>>
    courseReplyList(@FieldMap Map<String, String> map);

    /**
     * Form-encoded; only the envelope status is typed.
     */
    @FormUrlEncoded
    @POST("course/create-comment")
    Observable<BaseBean<Object>>
    commitCourseReply(@FieldMap Map<String, String> map);

    /**
     * Returns the full ConsultDetail type, whose nested CommentItem type also serves
     * courseReplyList.
     */
    @FormUrlEncoded
    @POST("course/play")
    Observable<BaseBean<ConsultDetail>>
    getCoursePlayData(@FieldMap Map<String, String> map);

    /**
     * Form-encoded; only the envelope status is typed.
     */
    @FormUrlEncoded
    @POST("course/zan")
    Observable<BaseBean<Object>>
    coursePlayZan(@FieldMap Map<String, String> map);

    /**
     * Reads the status as CourseStatusInfo; setCourseStatus below writes it with a form POST on
     * the matching set path.
     */
    @FormUrlEncoded
    @POST("course/get-live-status")
    Observable<BaseBean<CourseStatusInfo>>
    getCourseStatus(@FieldMap Map<String, String> map);

    /**
     * Form-encoded; only the envelope status is typed.
     */
    @FormUrlEncoded
    @POST("course/set-live-status")
    Observable<BaseBean<Object>>
    setCourseStatus(@FieldMap Map<String, String> map);

    /*消息列表*/
    @GET("message/v1/chat-users")
    Observable<ApiResponse<MessageBeanNew>>
    getMessageList(@Query("type") String type, @Query("userGroups") String userGroups, @Query("page") int page, @Query("size") int size);


    /**
     * No parameters; the payload is a list of NotificationBean.
     */
    @GET("message/v1/notices/cates")
    Observable<ApiResponse<List<NotificationBean>>>
    getNotificationList();

    /**
     * The Java parameter is named categoryID but the query key is "uids"; only the annotation name
     * reaches the server.
     */
    @GET("message/v1/chat-users/uid-cates")
    Observable<ApiResponse<List<MessageCatesBean>>>
    getUidCates(@Query("uids") String categoryID);

    /**
     * userID is sent under the query key "uid"; a null value drops the parameter.
     */
    @GET("message/v1/common/isFromWeChat")
    Observable<ApiResponse<Object>>
    isFromWeChat(@Query("uid") String userID);

    /**
     * Same uid query key as isFromWeChat; the payload is UnReadCountBean.
     */
    @GET("chat/getNotifyCountMessage")
    Observable<ApiResponse<UnReadCountBean>>
    getNotifyCountMessage(@Query("uid") String userID);

    /*互动消息列表*/
    @GET("chat/v2/getInteractiveMessageList")
    Observable<ApiResponse<InteractPage>>
    getInteractList(@Query("pageOn") int pageOn, @Query("pageSize") int pageSize);

    //地区列表 ts:String 随便传值
    @FormUrlEncoded
    @POST("user/country-list")
    Observable<ApiResponse<CountryResponse>>
    getCountryList(@Field("ts") String value);

    /**
     * No parameters; the payload is a list of MessageTopBean.
     */
    @GET("message/v1/chat-users/top-list")
    Observable<ApiResponse<List<MessageTopBean>>>
    getMessageTopList();

    /*获取OSS配置信息*/
    @POST("aliyun/sts/assumeRole")
    Observable<ApiResponse<AliyunStsInfo>>
    getAliyunSTSToken();

    /**
     * A raw RequestBody skips the converter and goes out byte for byte with the media type the
     * caller gave it.
     */
    @POST("message/netease/order_channel_relation")
    Observable<ApiResponse<Object>>
    bindOrderidAndChannelID(@Body RequestBody body);

    /**
     * The Map is serialized by the converter; unlike appUseStatus below, no explicit Content-type
     * header is declared here.
     */
    @POST("counselor/device/upload")
    Observable<ApiResponse<String>>
    uploadPermission(@Body Map<String, Object> params);

    /*检查医生应用使用状态*/
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("counselor/capacity/app-use-status")
    Observable<ApiResponse<String>>
    appUseStatus(@Body Map<String, Object> params);

    /*检查医生应用使用状态心跳*/
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("counselor/capacity/app-use-status-heart-beat")
    Observable<ApiResponse<String>>
    appUseStatusHeartBeat(@Body Map<String, Object> params);

    /*获取医生的首页权限*/
    @GET("counselor/capacity/listDoctorServiceSwitchPermissions")
    Observable<ApiResponse<HashPermissionBean>>
    havePermission(@Query("uid") int uid);

    /*修改服务开关*/
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("counselor/capacity/updateDoctorServiceSwitch")
    Observable<ApiResponse<String>>
    updateServiceSwitch(@Body Map<String, Object> params);

    /**
     * 获取当前通话详情
     */
    @POST("counselor/order/consultDial")
    Observable<ApiResponse<CallResponseBean>>
    consultDial(@Body Map<String, Object> params);

    /*查询通话信息*/
    @GET("counselor/consultationCall/queryCallInfo")
    Observable<ApiResponse<CallCheckBean>>
    checkCall(@Query("calleeUid") String calleeUid);

    /**
     * 修改服务方式
     */
    @POST("consult/doctors/service-orders/updateServiceMode")
    Observable<ApiResponse<Object>>
    modifyServiceMethod(@Body Map<String, Object> params);

    /**
     * 获取服务方式
     */
    @GET("counselor/order/call-channel")
    Observable<ApiResponse<List<ConsultRouteBean>>>
    getCallChannel(@Query("ffrom") String ffrom, @Query("orderId") String orderId);

    /**
     * 获取服务列表
     */
    @GET("consult/doctors/orders/{orderId}/services/attr-dictionary")
    Observable<ApiResponse<List<ServiceMethodBean>>>
    getServiceList(@Path("orderId") String orderId);

    /**
     * 给客户发送医生卡片
     */
    @POST("lingxi/doctor/send-doctor-card")
    Observable<ApiResponse<Object>>
    sendDoctorCard(@Body Map<String, Object> params);

    /**
     * 检查是否有更新
     */
    @GET("home/app/version/{channelName}")
    rx.Observable<ApiResponse<List<TrialVersionBean>>>
    getVersionList(@Path("channelName") String channelName);

    /**
     * 修改医生基本信息
     */
    @POST("/api/counselor/doctor/v1/baseInfo/modify")
    rx.Observable<ApiResponse<Boolean>>
    modifyInfo(@Body Map<String, Object> params);

    /**
     * 修改主页模版
     */
    @POST("/api/counselor/doctor/v1/template/modify")
    rx.Observable<ApiResponse<Boolean>>
    modifyHomePage(@Body Map<String, Object> params);

    /**
     * 修改用户基本信息
     */
    @POST("/api/user/v1/baseInfo/modify")
    rx.Observable<ApiResponse<Boolean>>
    modifyUserBaseInfo(@Body Map<String, Object> params);

    /**
     * 获取医生概要信息
     */
    @GET("doctor/doctors/summary/{doctorId}")
    rx.Observable<ApiResponse<DoctorInfoBean>>
    getDoctorInfo(@Path("doctorId") String doctorId);

    /**
     * 实名认证信息提交
     */
    @POST("doctorExamine/commitDoctorIdCardInfo")
    rx.Observable<BaseBean<Boolean>>
    certification(@Body RequestBody body);

    /***
     * 统计数据
     */
    @POST("data/bigdata/maidian/writeMaiDianData")
    rx.Observable<ApiResponse<String>>
    actionDataCount(@Body RequestBody body);

    /**
     * There is no envelope type: the whole response body is converted to a plain Object, so
     * callers cannot read status fields in a typed way.
     */
    @POST("push/notify/doctor")
    Observable<Object>
    noticeServerPush(@Body RequestBody body);

    /**
     * The String array is serialized by the converter as the request body, e.g. two ids produce a
     * two-element array.
     */
    @POST("campaign/coupon/v1/coupons/receive")
    Observable<ApiResponse<List<ReceiveCoupon>>>
    receiveCoupon(@Body String[] idArr);

    /**
     * The payload is a boxed Integer, so callers must handle a null value before unboxing it.
     */
    @GET("consult/consult/get-schedule-modify-id")
    Observable<ApiResponse<Integer>>
    getScheduleModifyID(@Query("relationId") String relationId, @Query("doctorUid") String doctorUid);

    /**
     * 获取访客提醒设置页面的信息
     */
    @GET("doctor/getDoctorSwitchSettingInfo")
    rx.Observable<BaseBean<VisitorRemindInfo>>
    getDoctorSwitchSettingInfo(@Query("doctorId") String doctorId);

    /**
     * 保存访客提醒设置
     */
    @POST("doctor/updateDoctorSwitchSettingInfo")
    rx.Observable<BaseBean<Object>>
    updateDoctorSwitchSettingInfo(@Body RequestBody body);

    /**
     * No parameters; the payload is AdvertiseBean.
     */
    @GET("campaign/touch/ssp/v1/advs/popup-windows-doctor/availables")
    rx.Observable<ApiResponse<AdvertiseBean>>
    getAdvertisePopData();

    /**
     * Same campaign path family as getAdvertisePopData but a different slot, parsed as
     * LauncherAdvertiseBean.
     */
    @GET("campaign/touch/ssp/v1/advs/launcher/availables")
    rx.Observable<ApiResponse<LauncherAdvertiseBean>>
    getLauncherAdvertisePopData();

    /**
     * 批量上报移动端事件
     */
    @POST("dmp-event/v1/events/bulk")
    rx.Observable<ApiResponse<Object>>
    onEvent(@Body RequestBody requestBody);

    /**
     * 获取自动回复文案
     */
    @GET("doctor/chat-reply/info")
    rx.Observable<ApiResponse<ChatReplyInfo>>
    getDoctorChatReplyInfo();

    /*提交离线自动回复*/
    @POST("doctor/chat-reply/offline-auto-reply")
    rx.Observable<ApiResponse<Boolean>>
    submitAutoReturnMsg(@Body RequestBody body);

    /*提交首次默认回复*/
    @POST("doctor/chat-reply/first-default-reply")
    rx.Observable<ApiResponse<Boolean>>
    submitFirstDefaultReply(@Body RequestBody body);

    /**
     * POST with a raw RequestBody that the caller builds; the payload is PageInfo.
     */
    @POST("doctor/media/audit/list")
    rx.Observable<ApiResponse<PageInfo>>
    getDoctorAlbumList(@Body RequestBody body);

    //未评价订单
    @GET("consult/user/order/selectEvaluateNewAndOldOrders")
    rx.Observable<BaseBean<List<OrderItem>>>
    unReviewedOrders(@Query("accessToken") String accessToken, @Query("doctorUid") String doctorUid, @Query("uid") String uid);

    /**
     * isShow is a primitive int, so it is always sent, with 0 when the caller passes zero.
     */
    @GET("counselor/order/selectSendOrderReason")
    rx.Observable<ApiResponse<List<OrderReasonResponse>>>
    selectSendOrderReason(@Query("isShow") int isShow);

    /**
     * Map body serialized by the converter; the payload is Boolean.
     */
    @POST("counselor/order/sendOrderOperation")
    rx.Observable<ApiResponse<Boolean>>
    sendOrderOperation(@Body Map<String, Object> params);

    /**
     * id is sent as a query parameter, and a null value drops it.
     */
    @GET("counselor/order/getDoctorSendOrderDetail")
    rx.Observable<ApiResponse<OrderDetailResponse>>
    getDoctorSendOrderDetail(@Query("id") String id);

    //修改特别约定
    @POST("counselor/doctor/v1/promise/modify")
    rx.Observable<ApiResponse<String>>
    modifyAgreement(@Body Map<String, Object> params);

    /**
     * Overloaded name: the compiler picks a method by argument type, so a Map<String, String> goes
     * to counselor/order/standardOrderServiceOperation, while a RequestBody goes to the consult
     * path on the next method.
     */
    @POST("counselor/order/standardOrderServiceOperation")
    rx.Observable<ApiResponse<String>>
    scheduleConfirm(@Body Map<String, String> params);

    /**
     * The RequestBody overload of scheduleConfirm: a different path and the ApiResponse<Object>
     * result type rather than String.
     */
    @POST("consult/consult/schedule-confirm")
    rx.Observable<ApiResponse<Object>>
    scheduleConfirm(@Body RequestBody body);

    /*是否有权限切换标准产品*/
    @GET("counselor/standard_product/standard-product-permit")
    Observable<ApiResponse<String>>
    switchPermitGood();

    /**
     * Payload type is a list of AvailableTimeBean.
     */
    @GET("counselor/schedule/date-list")
    rx.Observable<ApiResponse<List<AvailableTimeBean>>>
    getAvailableTime(@Query("doctorId") String doctorId);

    /**
     * Both doctorId and day are query parameters; a null value is omitted.
     */
    @GET("counselor/schedule/select-appointed-day")
    rx.Observable<ApiResponse<List<DayPeriodParams>>>
    getDayTimePeriod(@Query("doctorId") String doctorId, @Query("day") String day);

    /**
     * The leading slash makes the path absolute: it replaces the whole path of the base URL
     * instead of being appended to it, e.g. with a base path of /gw/ this still requests
     * /api/counselor/schedule/batch-add.
     */
    @POST("/api/counselor/schedule/batch-add")
    rx.Observable<ApiResponse<Boolean>>
    addAvailableTime(@Body Map<String, Object> paramsMap);

    /**
     * Absolute path like addAvailableTime; all four values are query parameters, and any passed as
     * null is left out of the URL.
     */
    @GET("/api/counselor/schedule/setting")
    rx.Observable<ApiResponse<Boolean>>
    deleteAvailableTime(@Query("doctorId") String doctorId, @Query("startTime") String startTime, @Query("endTime") String endTime, @Query("status") String status);

    //权益包的申诉接口
    @POST("marketing/landing/cust-examine/dispute-order")
    Observable<BaseBean<String>>
    grabDisputeOrder(@Body RequestBody body);

    /**
     * 获取申诉单信息
     */
    @GET("marketing/landing/cust-examine/dispute-order")
    rx.Observable<BaseBean<DisputeOrderBean>>
    getDisputeOrderInfo(@Query("relationId") String orderID);

    /**
     * 获取学历审核信息
     */
    @GET("doctorExamine/getDoctorExamineDegreeInfo")
    rx.Observable<BaseBean<StatusResponse>>
    getDoctorExamineDegreeInfo();

    //获取特别约定列表
    @GET("counselor/doctor/v1/promise/query")
    Observable<ApiResponse<List<SpecialAgreementBean>>>
    getSpecialAgreementList(@Query("doctorId") String doctorId);

    @GET("consult/doctors/{id}/products/config")
    Observable<ApiResponse<GoodManageConfigBean>>
    getGoodManageConfig(@Path("id") String doctorId);

    /**
     * Absolute path, so it ignores any path on the base URL.
     */
    @POST("/api/counselor/device/callline")
    rx.Observable<ApiResponse<Object>>
    reportSupportLine(@Body Map<String, Object> paramsMap);

    //获取产品包列表
    @GET("consult/doctors/{id}/products/attrs")
    Observable<ApiResponse<List<GoodBean>>>
    getGoodList(@Path("id") String doctorId, @Query("cateId") int cateId);

    //获取产品包模版列表
    @GET("consult/doctors/{id}/products/templates")
    Observable<ApiResponse<List<ChooseTitleBean>>>
    getPublishGoodTitleList(@Path("id") String doctorId, @Query("secondCateId") long secondCateId);

    /**
     * Same endpoint and body as getUserInfoCoroutine; this one returns an RxJava 1 Observable.
     */
    @POST("login/v2/get_user_info")
    rx.Observable<ApiResponse<UserSession>>
    getUserInfo(@Body Map<String, Object> paramsMap);

    /**
     * The only RxJava 2 method; a single HTTP response gives at most one item, so Flowable
     * backpressure never comes into play.
     */
    @POST("login/v2/get_user_info")
    Flowable<ApiResponse<UserSession>> getUserInfoCoroutine(@Body Map<String, Object> paramsMap);

    /**
     * Two path values plus a query id, e.g. getGoodDetail("7", 12, 3) requests
     * consult/doctors/7/products/12?id=3; primitive longs are always sent.
     */
    @GET("consult/doctors/{doctorId}/products/{id}")
    Observable<ApiResponse<GoodDetailBean>> getGoodDetail(@Path("doctorId") String doctorUid, @Path("id") long id, @Query("id") long modifyId);

    /*上架下架产品*/
    @POST("consult/doctors/{doctorId}/products/{id}/put-on-off")
    Observable<ApiResponse<Boolean>>
    publishGood(@Path("doctorId") String doctorUid, @Path("id") long id, @Body Map<String, Object> paramsMap);

    //获取促销模版列表
    @GET("consult/doctors/{id}/products/promotions/template")
    Observable<ApiResponse<List<GoodPromotionBean>>>
    getGoodPromotionList(@Path("id") String doctorId);

    //获取促销类型
    @GET("consult/doctors/{id}/products/promotions/type")
    Observable<ApiResponse<List<SelectPromotionTypeBean>>>
    selectPromotionType(@Path("id") String doctorId);

    /*结束服务*/
    @POST("consult/doctors/orders/{orderId}/services/end")
    rx.Observable<ApiResponse<Object>>
    endService(@Path("orderId") String orderId, @Body Map<String, Object> params);

    /*取消服务*/
    @POST("consult/doctors/orders/{orderId}/services/cancel")
    rx.Observable<ApiResponse<Object>>
    cancelService(@Path("orderId") String orderId, @Body Map<String, Object> params);

    /*开始服务*/
    @POST("consult/doctors/orders/{orderID}/services/start")
    rx.Observable<ApiResponse<Object>>
    startTiming(@Path("orderID") String orderId, @Body RequestBody params);

    /*开始服务*/
    @POST("consult/doctors/orders/{orderId}/services/start")
    rx.Observable<ApiResponse<Object>>
    startService(@Path("orderId") String orderId, @Body Map<String, Object> params);

    /*保存产品包*/
    @POST("consult/doctors/{id}/products/")
    Observable<ApiResponse<Long>>
    saveGood(@Path("id") String doctorUid, @Body Map<String, Object> paramsMap);

    /**
     * 更新通话记录
     */
    @POST("auth/listen-order/callback/updateTelRecord")
    rx.Observable<ApiResponse<Object>>
    updateOrderStatus(@Body RequestBody body);

    /**
     * POST with a raw RequestBody built by the caller; the payload is untyped.
     */
    @POST("auth/listen-order/callback/agora")
    rx.Observable<ApiResponse<Object>>
    connectException(@Body RequestBody body);

    /*查询审核信息*/
    @POST("/api/counselor/doctor/v1/audit/query")
    rx.Observable<ApiResponse<ExpertCoverInfo>>
    auditInfoQuery(@Body Map<String, Object> paramsMap);

    /*获取执业档案红点数*/
    @POST("/api/counselor/doctor/v1/practiceArchive/redDotCount")
    rx.Observable<ApiResponse<Integer>>
    getExpertFileUnRed(@Body Map<String, Object> paramsMap);

    /*查询咨询订单*/
    @POST("consult/doctors/orders/query")
    rx.Observable<ApiResponse<MyOrderBean>>
    getConsultOrders(@Body Map<String, Object> paramsMap);

    /*推送消息已读上报*/
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("message/v3/common/push-read")
    rx.Observable<ApiResponse<Object>>
    alreadyReadtoServer(@Body RequestBody paramsMap);

    /*获取声网RTC token*/
    @POST("call/v2/agora/rtctoken")
    rx.Observable<BaseBean<String>>
    listenRtcToken(@Body RequestBody paramsMap);

    /**
     * offset is a boxed Long, so null omits it while the primitive size is always sent, e.g.
     * liveChatHistory("L1", null, 20) requests live/v1/L1/chat/history?size=20.
     */
    @GET("live/v1/{liveId}/chat/history")
    Observable<ApiResponse<List<TencentHistoryMsgItem>>>
    liveChatHistory(@Path("liveId") String liveId, @Query("offset") Long offset, @Query("size") int size);

    /**
     * liveId fills the path; a null value throws instead of being omitted.
     */
    @GET("live/v1/live/{liveId}/coupons")
    Observable<ApiResponse<List<CouponInfo>>>
    liveCouponList(@Path("liveId") String liveId);

    /**
     * Both ids are query parameters on the banned-user path, which the PATCH below also uses.
     */
    @GET("live/v1/banned/user")
    Observable<ApiResponse<UserChatForbiddenInfo>>
    getUserChatForbiddenInfo(@Query("liveId") String liveId, @Query("userId") String userId);

    /*设置禁言状态*/
    @PATCH("live/v1/banned/user")
    rx.Observable<ApiResponse<String>>
    setUserChatForbiddenStatus(@Body RequestBody paramsMap);

    /**
     * The live room is not in the path here, so any room or message identifiers must be inside the
     * caller's RequestBody.
     */
    @POST("live/v1/chat/history")
    rx.Observable<ApiResponse<String>>
    deleteLiveChatMessage(@Body RequestBody requestBody);

    /*验证该手机号是否能够登录*/
    @FormUrlEncoded
    @POST("user/forbid_login")
    rx.Observable<ApiResponse<Boolean>>
    userForbidLogin(@FieldMap Map<String, Object> map);

    /**
     * 最近预约的服务
     */
    @GET("consult/consult/service-orders/recent-booking-service")
    rx.Observable<ApiResponse<RecentBooking>>
    recentBookingService(@Query("userId") String userId, @Query("doctorUid") String doctorUid);

    /**
     * orderId fills the path and the Map becomes the body.
     */
    @POST("consult/doctors/orders/{orderId}/services/alert-evaluate")
    Observable<ApiResponse<Object>>
    alertEvaluate(@Path("orderId") String orderId, @Body Map<String, Object> params);

    /**
     * roomID is sent under the query key "channelName"; a null value drops it.
     */
    @GET("auth/listen/isAgoraChannelUser")
    rx.Observable<BaseBean<Boolean>>
    userIsInChannel(@Query("channelName") String roomID, @Query("agoraUid") String agoraUid);

    //工作台弹窗配置
    @GET("counselor/doctor/v1/work-bench/popup-config/{doctorId}")
    rx.Observable<ApiResponse<PopupConfigBean>>
    popupConfig(@Path("doctorId") String doctorId);

    /**
     * POST with a raw RequestBody; the payload is GrantChatInfo.
     */
    @POST("counselor/doctor/v1/private-chat-quota/grant")
    rx.Observable<ApiResponse<GrantChatInfo>>
    giveChatNumber(@Body RequestBody requestBody);

    /**
     * uid and accessToken are sent as per-call HTTP headers rather than query parameters; a null
     * header is skipped. A null userUid drops that query parameter.
     */
    @GET("consult/consult/expert-call-agora")
    rx.Observable<ApiResponse<WeldaZaAgoraBean>>
    weldaZaAgora(@Query("userUid") Long userUid, @Header("uid") String uid, @Header("accessToken") String accessToken);

    /**
     * No parameters; the payload is ConfigItem.
     */
    @GET("user/getForbiddenChat")
    rx.Observable<ApiResponse<ConfigItem>>
    getForbiddenChat();

    /**
     * All three ids are query parameters; any passed as null is omitted.
     */
    @GET("chat/pushServeStatus")
    rx.Observable<BaseBean<ConsultStatus>>
    getPushConfideStatus(@Query("uid") String uid, @Query("listenerUid") String listenerUid, @Query("customerUid") String customerUid);

    /**
     * Absolute path, resolved from the host root; the payload is a String.
     */
    @POST("/api/call/v2/dial/yunxin")
    rx.Observable<ApiResponse<String>>
    nim2Token(@Body Map<String, String> map);

    /**
     * Map body serialized by the converter; the payload is untyped.
     */
    @POST("call/v1/event/save")
    rx.Observable<ApiResponse<Object>>
    callEventSave(@Body Map<String, Object> params);

    /**
     * endStatus is a primitive int and is always sent; channelId and msg are dropped when null.
     */
    @GET("message/call-end/agora")
    rx.Observable<ApiResponse<Object>>
    callEndStatusUpdate(@Query("channelId") String channelId, @Query("endStatus") int endStatus, @Query("msg") String msg);

    /**
     * Raw RequestBody with the BaseBean envelope, unlike most JSON-body calls here.
     */
    @POST("consult/consult/send-improve-order-user-info")
    rx.Observable<BaseBean<Object>>
    sendPerfectDataMsg(@Body RequestBody paramsMap);

    /**
     * Raw RequestBody with the BaseBean envelope.
     */
    @POST("consult/consult/send-order-confirm-by-doctor")
    rx.Observable<BaseBean<Object>>
    sureOrder(@Body RequestBody body);

    /**
     * uid is a query parameter; the payload is TokenResponseData.
     */
    @GET("im/getAgoraToken")
    rx.Observable<ApiResponse<TokenResponseData>>
    getAgoraToken(@Query("uid") String uid);

    /**
     * All three values are primitives, so each is always sent, including zero.
     */
    @GET("auth/listen/orders/performance")
    rx.Observable<ApiResponse<TextConfideOrderInfo>>
    getTextConfideOrderInfo(@Query("uid") long uid, @Query("listenerUid") long listenerUid, @Query("serviceType") int serviceType);

    /**
     * The order id fills {id}; a null value throws.
     */
    @GET("auth/listen/orders/{id}/remark-detail")
    rx.Observable<ApiResponse<ConfideNoteBean>>
    getConfideNote(@Path("id") String orderID);

    /**
     * Shares its path prefix with getConfideNote; this one posts a Map body and returns Boolean.
     */
    @POST("auth/listen/orders/{id}/remark")
    rx.Observable<ApiResponse<Boolean>>
    addConfideNote(@Path("id") String orderID, @Body Map<String, Object> params);

    /**
     * Absolute path, so it ignores any path on the base URL.
     */
    @GET("/api/user/getUserRiskIdentificat")
    rx.Observable<ApiResponse<List<SessionItem>>>
    getRiskyClient(@Query("uid") String uid);

    /**
     * orderID fills the path and noteID goes into the id query parameter, which is omitted when
     * null.
     */
    @GET("consult/doctors/orders/{orderId}/services/note")
    rx.Observable<ApiResponse<String>>
    getConsultNote(@Path("orderId") String orderID, @Query("id") String noteID);

    /**
     * Same path as getConsultNote, but as a POST with a Map body.
     */
    @POST("consult/doctors/orders/{orderId}/services/note")
    rx.Observable<ApiResponse<Boolean>>
    uploadConsultNote(@Path("orderId") String orderID, @Body Map<String, Object> params);

    /**
     * No parameters; the payload is ConfideGoodStatusBean.
     */
    @GET("auth/listen/listen-listeners/package-switch/info")
    rx.Observable<ApiResponse<ConfideGoodStatusBean>>
    getConfideGoodStatus();

    /**
     * serviceType is a String query parameter here, unlike the int serviceType of
     * getTextConfideOrderInfo.
     */
    @GET("auth/listen/product/list")
    rx.Observable<ApiResponse<GoodBundle>>
    getConfideGood(@Query("serviceType") String serviceType);

    /**
     * PATCH with a Map body; the primitive id is always filled into the path.
     */
    @PATCH("consult/doctors/{doctorId}/products/{id}")
    rx.Observable<ApiResponse<String>>
    updateGood(@Path("doctorId") String doctorId, @Path("id") long id, @Body Map<String, Object> map);

    /**
     * Map body serialized by the converter; the payload is Boolean.
     */
    @POST("auth/listen/listen-listeners/package-switch/change")
    rx.Observable<ApiResponse<Boolean>>
    switchConfideGood(@Body Map<String, Object> params);

    /**
     * Same switch-change pattern as switchConfideGood on a different path.
     */
    @POST("auth/listen/listen-listeners/word-switch/change")
    rx.Observable<ApiResponse<Boolean>>
    wordServiceSwitch(@Body Map<String, Object> params);

    /**
     * orderID fills the path and the Map becomes the body.
     */
    @POST("consult/doctors/orders/{orderId}/services/booking-time")
    rx.Observable<ApiResponse<Object>>
    commitServiceTime(@Path("orderId") String orderID, @Body Map<String, Object> params);

    /**
     * Same final path segment as the Map overload of scheduleConfirm, but under consult/user/order
     * and with a raw RequestBody.
     */
    @POST("consult/user/order/standardOrderServiceOperation")
    rx.Observable<ApiResponse<Object>>
    standardOrderServiceOperationNew(@Body RequestBody body);

    /**
     * No parameters; the payload is AIAssistantInfo.
     */
    @GET("counselor/ai-abilities/summary")
    Observable<ApiResponse<AIAssistantInfo>>
    getAIAssistantInfo();

    /**
     * PATCH with a Map body; the payload is untyped.
     */
    @PATCH("counselor/ai-reply-session/status")
    Observable<ApiResponse<Object>>
    closeAIAssistantReply(@Body Map<String, Object> params);

    /**
     * abilityID fills {id}; a null value throws.
     */
    @PATCH("counselor/ai-abilities/{id}")
    Observable<ApiResponse<Object>>
    setAIAssistantAbilityStatus(@Path("id") String abilityID, @Body Map<String, Object> params);

    /**
     * Absolute path; the payload is AiReplyBean.
     */
    @POST("/api/counselor/assistant/chat/suggest/msg")
    Observable<ApiResponse<AiReplyBean>>
    getAiReply(@Body Map<String, Object> params);

    /**
     * No parameters; the payload is AIAssistantSupportInfo.
     */
    @GET("counselor/ai-abilities/support")
    Observable<ApiResponse<AIAssistantSupportInfo>>
    getAIAssistantSupportInfo();

    /**
     * No parameters; the payload is UserSig.
     */
    @GET("video/v2/userSig")
    Observable<ApiResponse<UserSig>>
    getTRTCUserSign();

    /**
     * roomId is a query parameter; the payload is RoomDuration.
     */
    @GET("video/v2/room/duration")
    Observable<ApiResponse<RoomDuration>>
    getConferenceDuration(@Query("roomId") String roomId);

    /**
     * doctorId fills the path and the Map becomes the body; the payload is Boolean.
     */
    @POST("consult/doctors/{doctorId}/products/cate/check")
    Observable<ApiResponse<Boolean>>
    checkCategory(@Path("doctorId") String doctorId, @Body Map<String, Object> params);

    /**
     * doctorId fills the path; the payload is ConsultOrderRemindInfo.
     */
    @GET("consult/doctors/{doctorId}/pop-ups")
    Observable<ApiResponse<ConsultOrderRemindInfo>>
    getConsultPopupInfo(@Path("doctorId") String doctorId);

    /**
     * The doctor id appears twice, once in the path and once as a query parameter, and the two
     * arguments are independent, so callers must pass both.
     */
    @GET("consult/doctors/{doctorId}/calendar-schedules")
    Observable<ApiResponse<DoctorSchedules>>
    getDoctorSchedules(@Path("doctorId") String doctorId, @Query("doctorId") String queryDoctorId, @Query("startDate") String startDate, @Query("endDate") String endDate);

    /**
     * Three values: doctorId in the path, serviceId and mapCoordinate as query parameters.
     */
    @GET("consult/doctors/{doctorId}/calendar-schedules/service-orders/detail")
    Observable<ApiResponse<ServiceOrder>>
    getServiceOrderDetail(@Path("doctorId") String doctorId, @Query("serviceId") String serviceId, @Query("mapCoordinate") String mapCoordinate);

    /**
     * doctorId is a primitive int and is always sent; a null mapCoordinate is omitted.
     */
    @GET("consult/doctors/chat/stores")
    Observable<ApiResponse<List<StoreInfo>>>
    getStoreInfo(@Query("doctorId") int doctorId, @Query("mapCoordinate") String mapCoordinate);

    /**
     * The Java parameter id is sent under the query key "mdtId".
     */
    @GET("consult/doctors/prediagnose/v1/consult-room/query")
    Observable<ApiResponse<XlAssessmentInfoBean>>
    getXLAssessmentData(@Query("mdtId") int id);

    /**
     * The parameter named companyRole is sent under the query key "type".
     */
    @GET("counselor/capacity/{doctorId}/switch")
    Observable<ApiResponse<ConfideSwitchInfo>>
    checkConfideSwitch(@Path("doctorId") String doctorId, @Query("type") int companyRole);

    /*关键词查询*/
    @GET("systemconfig/getSystemConfigByKeyword")
    rx.Observable<ApiResponse<ConfigBean>>
    getSystemConfigUseStatus(@Query("keyword") String keyword);

    /*关键词查询*/
    @GET("systemconfig/getSystemConfigByKeyword")
    rx.Observable<ApiResponse<SystemConfigBean>>
    getSystemCommonConfig(@Query("keyword") String keyword);

    /**
     * No envelope: the body is converted straight to a String, so the converter in use must be
     * able to produce a String from this response.
     */
    @GET("maintain_notice")
    Observable<String>
    getSystemMaintenanceMsg();


    /**
     * The uid fills the path from the doctorUid argument.
     */
    @GET("auth/cashierV2/wallet-accounts/{uid}/notice")
    Observable<ApiResponse<WxPartnersBean>>
    getWxPartners(@Path("uid") String doctorUid);

    /**
     * 初始化人脸认证
     */
    @POST("doctorExamine/initFace")
    rx.Observable<ApiResponse<JSONObject>>
    getFaceCertifyId(@Body Map<String, String> map);

    /**
     * 获取认证结果
     */
    @POST("doctorExamine/resultFace")
    rx.Observable<ApiResponse<BizResponse>>
    getFaceCertifyResult(@Body Map<String, String> map);

    /**
     * 修改手机号--检测手机号码是否可修改
     */
    @POST("user/v1/getUserAuditInfo")
    rx.Observable<ApiResponse<UserModifyAuditResp>>
    getUserAuditInfo(@Body Map<String, String> map);

    /**
     * Map body serialized by the converter; the payload is Boolean.
     */
    @POST("user/updateCurrentTimeZone")
    rx.Observable<ApiResponse<Boolean>>
    updateCurrentTimeZone(@Body Map<String, String> map);

    /**
     * Both ids are query parameters; the payload is ProfileInfo.
     */
    @GET("counselor/doctor/v1/personal-chat-info")
    rx.Observable<ApiResponse<ProfileInfo>>
    getPersonalChatInfo(@Query("uid") String uid, @Query("custUid") String custUid);

    /**
     * Map body serialized by the converter; the payload is untyped.
     */
    @POST("chatRoom/readApnsMessage")
    rx.Observable<ApiResponse<Object>>
    readApnsMessage(@Body Map<String, Object> paramsMap);

    @Multipart
    @POST("/api/file/upload")
    rx.Observable<ApiResponse<String>>
    uploadFile(@Part MultipartBody.Part part);

}
