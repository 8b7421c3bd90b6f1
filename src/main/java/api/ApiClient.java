/*
 * Builds one Retrofit client from a base URL resolved when the class loads, then exposes static
 * wrappers that each forward to a NetApiStore method. The wrappers shape their arguments in a few
 * ways: a caller's map passed through by a cast, a map built from key/value pairs, an
 * ApiParams-style object reflected into string form fields, a JSON request body, or multipart
 * parts with attached files. The URL fields, retrofit and api are shared static state, and
 * configure replaces all of them together. Login-related calls go through loginApi, which can
 * derive a second Retrofit pointed at loginBaseUrl. A client interceptor reads the stored session
 * as each request is sent, and errorMessage turns failures into toast text.
 */
package api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.meituan.android.walle.WalleChannelReader;
import com.welreno.zj.android.utils.GsonHolder;
import com.welreno.zj.android.utils.LogUtil;
import com.welreno.zj.android.utils.NetApiStore;
import com.welreno.zj.android.utils.RetrofitException;
import com.welreno.zj.android.utils.RxCallAdapterFactory;
import com.welreno.zj.android.utils.RxUtils;
import com.welreno.zj.android.utils.SpUtils;
import com.welreno.zj.android.utils.UserHelper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.model.AliyunStsInfo;
import com.welreno.zj.android.bean.CountryResponse;
import app.util3.AppContext;
import app.util3.ToastUtils2;
import network.ApiResponse;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;

/**
 * The app's entry to its backend: the URL fields and a wrapper per call of NetApiStore.
 * <p>
 * Every URL field is the base URL of the environment the app is set to. It is read, in this
 * order, from the system property {@code api.baseUrl} or from the temp preferences
 * ({@link SpUtils#TEMP_PREF_NAME}) under {@link #BASE_URL_KEY}; the environment name
 * ("develop", "test", "ydl_test", anything else is production) is kept there under
 * {@link #ENVIRONMENT_KEY}. Like the Flutter proxy setting, a change is read at the next start
 * (or by {@link #configure()}). With no base URL set, requests go to an unresolvable host and fail
 * as network errors.
 */
public class ApiClient {
    /**
     * Preference key for the environment name; getEnvironment reads it fresh from the temp
     * preferences on each call.
     */
    public static final String ENVIRONMENT_KEY = "api_environment";
    /**
     * Preference key for the base URL; configure reads it only when the system property
     * api.baseUrl is empty.
     */
    public static final String BASE_URL_KEY = "api_base_url";
    /**
     * The reserved .invalid top-level domain never resolves, and the value already ends in "/", so
     * Retrofit accepts it while each request fails with an IOException.
     */
    public static final String UNSET_BASE_URL = "http://api-base-url-not-set.invalid/";
    /**
     * Content type that json() attaches to serialized bodies, so the server receives UTF-8 JSON.
     */
    private static final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");

    /**
     * configure gives this field and the next five the same resolved URL; they are public and
     * non-final, and each configure call overwrites them again.
     */
    public static String baseUrl;
    public static String apiBaseUrl;
    public static String mBaseUrl;
    public static String h2BaseUrl;
    public static String H5_BASE_URL;
    public static String BASE_URL;
    /**
     * webBaseUrl, adBaseUrl and h2CarteUrl also get the plain resolved URL, with no path added.
     */
    public static String webBaseUrl;
    public static String adBaseUrl;
    /**
     * carteBaseUrl and carteUrl get the resolved URL plus "carte/"; a resolved value ending in
     * "host/" becomes "host/carte/".
     */
    public static String carteBaseUrl;
    public static String carteUrl;
    /**
     * Unlike the two carte fields above, h2CarteUrl is set to the plain URL, without the "carte/"
     * suffix.
     */
    public static String h2CarteUrl;
    /** Set from the gateway reply (systemconfig/get_gateway_base_url); login/v2 calls use it. */
    public static String loginBaseUrl = "";
    /** Both say whether the login calls go through loginBaseUrl. */
    public static boolean enabled;
    /**
     * Either flag being true is enough, but loginApi also needs loginBaseUrl to be non-empty
     * before it leaves the default api.
     */
    public static boolean goGateway;
    /**
     * Replaced on every configure call; loginApi derives from it through newBuilder, so the login
     * Retrofit keeps this client, its interceptor and its timeouts.
     */
    public static Retrofit retrofit;
    /**
     * The proxy the non-login wrappers call; it is rebuilt whenever configure runs, so calls made
     * after a configure go to the new base URL.
     */
    private static NetApiStore api;

    static {
        // Runs once at class load. If AppContext has no context yet, tempPref returns "" and the
        // URL falls back to the system property or UNSET_BASE_URL until configure is called again.
        configure();
    }

    /** Reads the environment setting and builds the URL fields and the Retrofit instance. */
    public static void configure() {
        // The system property takes precedence over the stored preference; an empty or missing
        // property falls through to the preference.
        String url = System.getProperty("api.baseUrl");
        if (TextUtils.isEmpty(url)) url = tempPref(BASE_URL_KEY);
        // With neither source set, the placeholder keeps Retrofit from throwing on an empty base
        // URL.
        if (TextUtils.isEmpty(url)) url = UNSET_BASE_URL;
        // Retrofit rejects a base URL that does not end in "/", so a stored value ending in "api"
        // becomes one ending in "api/" before it is used.
        if (!url.endsWith("/")) url += "/";
        baseUrl = apiBaseUrl = mBaseUrl = h2BaseUrl = H5_BASE_URL = BASE_URL = url;
        webBaseUrl = adBaseUrl = h2CarteUrl = url;
        // The carte fields are built from the slash-terminated URL, so the join never produces a
        // double or missing slash.
        carteBaseUrl = carteUrl = url + "carte/";
        // Connect times out after 20 seconds, reads and writes after 60. The interceptor signs
        // each request as it is sent, so logging in or out takes effect without rebuilding the
        // client.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(signed(chain.request())))
                .build();
        // Uses the same Gson that json() and errorMessage use, so request bodies and parsed
        // replies follow one set of rules. The Rx call adapter lets NetApiStore methods return rx
        // Observables.
        retrofit = new Retrofit.Builder().baseUrl(url).client(client)
                .addConverterFactory(GsonConverterFactory.create(GsonHolder.INSTANCE.getGson()))
                .addCallAdapterFactory(RxCallAdapterFactory.create())
                .build();
        // Builds the proxy only after retrofit is assigned; loginApi reads that same retrofit
        // field.
        api = retrofit.create(NetApiStore.class);
    }

    /**
     * Returns "" both when there is no context and when the key is absent, so callers treat a
     * missing value and an unset one alike.
     */
    private static String tempPref(String key) {
        Context context = AppContext.getContext();
        // Reads the private preferences file named by SpUtils.TEMP_PREF_NAME, the same file for
        // the base URL and the environment keys.
        return context == null ? "" : context.getSharedPreferences(SpUtils.TEMP_PREF_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    /** The session's uid and accessToken go with every request once the user is logged in. */
    private static Request signed(Request request) {
        // The uid and token are read at send time from UserHelper, so each request carries
        // whatever session is stored at that moment.
        String uid = uid();
        String token = UserHelper.getInstance().getUserInfo2().getAccessToken();
        // With an empty token or a uid of "0", the request goes out unchanged, with no session
        // headers.
        if (TextUtils.isEmpty(token) || "0".equals(uid)) return request;
        // OkHttp's header() replaces any existing header of the same name, so these values win
        // over any uid or accessToken header already on the request.
        return request.newBuilder().header("uid", uid).header("accessToken", token).build();
    }

    /**
     * Returns the current instance; a caller that keeps it across a later configure call keeps the
     * old base URL.
     */
    public static Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Same value as baseUrl and the other URL fields set together in configure.
     */
    public static String getMBaseUrl() {
        return mBaseUrl;
    }

    public static String getH5BaseUrl() {
        return H5_BASE_URL;
    }

    /** "develop", "test", "ydl_test", or anything else for production. */
    public static String getEnvironment() {
        // Not cached: each call reads the preference again, and an unset value or a missing
        // context both return "", which counts as production.
        return tempPref(ENVIRONMENT_KEY);
    }

    /** Shows the server's message for a refused request, or a network error toast. */
    public static void handleRequestError(Throwable throwable) {
        // Logs before the toast, so a failure still reaches the log even when errorMessage yields
        // nothing to show.
        LogUtil.E("ApiClient", String.valueOf(throwable));
        String message = errorMessage(throwable);
        // An empty or null message shows no toast; a throwable with a null message that reaches
        // the last branch of errorMessage is dropped silently.
        if (!TextUtils.isEmpty(message)) ToastUtils2.showToastGlobal(message);
    }

    /**
     * Alias of handleRequestError with identical behaviour.
     */
    public static void handleError(Throwable throwable) {
        handleRequestError(throwable);
    }

    /**
     * Picks text by throwable type in a fixed order. Package-private, so same-package code can
     * reuse the mapping without showing a toast.
     */
    static String errorMessage(Throwable t) {
        // Unwraps only one level, and only when a cause exists; a RetrofitException without a
        // cause is matched as itself by the checks below.
        if (t instanceof RetrofitException && t.getCause() != null) t = t.getCause();
        // ApiThrowable messages are passed through as they are.
        if (t instanceof RxUtils.ApiThrowable) return t.getMessage();
        if (t instanceof HttpException) {
            try {
                // The error body can be consumed only once: string() reads it to the end, so
                // nothing after this can read the body again.
                okhttp3.ResponseBody body = ((HttpException) t).response().errorBody();
                // Parses the body as the app's ApiResponse envelope; a null body leaves envelope
                // null and falls through to the status-code text.
                ApiResponse<?> envelope = body == null ? null : GsonHolder.INSTANCE.getGson().fromJson(body.string(), ApiResponse.class);
                // Only a non-empty msg field is used; an envelope with an empty msg also falls
                // through.
                if (envelope != null && !TextUtils.isEmpty(envelope.msg)) return envelope.msg;
            } catch (IOException | RuntimeException ignored) {
            }
            // Fixed server-error text with the HTTP status in parentheses, reached after a
            // non-JSON or unreadable body or an empty msg; a 502 reply yields the text followed by
            // "(502)".
            return "服务器异常(" + ((HttpException) t).code() + ")";
        }
        // IOException covers timeouts, refused connections and the unresolvable UNSET_BASE_URL
        // host, all mapped to one fixed network text.
        if (t instanceof IOException) return "网络异常，请检查网络";
        // Malformed or mismatched JSON in a successful reply lands here with a fixed parse-error
        // text.
        if (t instanceof JsonParseException) return "数据解析异常";
        // Any other throwable shows its raw message, which may be null; handleRequestError then
        // shows nothing.
        return t.getMessage();
    }

    /** Lower-case hex MD5 of the text (the password is sent hashed). */
    public static String md5(String text) {
        return crypto.Md5Utils.md5(text);
    }

    // ---- helpers ----

    private static NetApiStore loginApi() {
        // The login Retrofit is used only when a gateway flag is set and loginBaseUrl is
        // non-empty. loginBaseUrl must end in "/", or Retrofit's baseUrl throws when this runs.
        if ((enabled || goGateway) && !TextUtils.isEmpty(loginBaseUrl)) {
            // A new Retrofit and proxy are built on each call while the gateway is active. They
            // share the main OkHttpClient, so signing and timeouts still apply.
            return retrofit.newBuilder().baseUrl(loginBaseUrl).build().create(NetApiStore.class);
        }
        // Otherwise the login calls use the same proxy as every other wrapper.
        return api;
    }

    private static String uid() {
        // Read at call time, so the map or header holds whichever user is stored when the wrapper
        // runs, not when the Observable is subscribed.
        return UserHelper.getInstance().getUserInfo2().getUid();
    }

    private static String doctorId() {
        // Reads through the nested userInfo of the stored session; the wrappers that use it send
        // the current user's doctor id.
        return UserHelper.getInstance().getUserInfo2().getUserInfo().getDoctorId();
    }

    /**
     * An unchecked cast, not a copy: the caller's map object itself becomes the request map.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Map<String, ?> params) {
        return (Map<String, Object>) params;
    }

    /**
     * Even indexes are keys and odd indexes are values, so map("uid", "7", "status", 1) gives
     * {uid=7, status=1}. A non-String key throws ClassCastException, an odd count throws
     * ArrayIndexOutOfBoundsException, and a repeated key keeps its last value.
     */
    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) map.put((String) keyValues[i], keyValues[i + 1]);
        return map;
    }

    private static RequestBody json(Object body) {
        // Serializes with the shared Gson; maps built by map(...) become JSON objects with the
        // key/value pairs as given.
        return RequestBody.create(JSON, GsonHolder.INSTANCE.getGson().toJson(body));
    }

    /** The public fields of an ApiParams object, as form fields (nulls and files left out). */
    public static Map<String, String> fields(Object params) {
        // getFields returns public fields only, inherited ones included, so private or package
        // fields of the params object are never sent.
        Map<String, String> map = new HashMap<>();
        for (Field field : params.getClass().getFields()) {
            // Static public fields such as constants are skipped, so only per-instance values
            // become form fields.
            if (Modifier.isStatic(field.getModifiers())) continue;
            try {
                Object value = field.get(params);
                // Values are turned into text with String.valueOf, so an int 3 becomes "3" and a
                // boolean becomes "true". File values are left to parts(), which attaches them as
                // files.
                if (value != null && !(value instanceof File)) map.put(field.getName(), String.valueOf(value));
            } catch (IllegalAccessException ignored) {
            }
        }
        return map;
    }

    /**
     * Each non-null, non-File public field becomes a text/plain part under its field name.
     */
    private static Map<String, RequestBody> parts(Object params, File... files) {
        Map<String, RequestBody> parts = new HashMap<>();
        for (Map.Entry<String, String> e : fields(params).entrySet()) {
            parts.put(e.getKey(), RequestBody.create(MediaType.parse("text/plain"), e.getValue()));
        }
        // A null array (from publishPost or editPost) adds no file parts.
        for (int i = 0; files != null && i < files.length; i++) {
            // Null entries are skipped but still count toward naming: an array {null, b} yields
            // the single part "file1".
            if (files[i] == null) continue;
            // A single-element array names its part "file"; longer arrays name each part "file"
            // plus its index, for example "file0" and "file1".
            String name = files.length == 1 ? "file" : "file" + i;
            // Retrofit writes a PartMap key into form-data; name="<key>", so the key file";
            // filename="a.jpg produces name="file"; filename="a.jpg" and carries the file name
            // without a separate Part.
            parts.put(name + "\"; filename=\"" + files[i].getName(), RequestBody.create(MediaType.parse("image/*"), files[i]));
        }
        return parts;
    }

    private static MultipartBody.Part filePart(File file) {
        // Unlike parts(), this sends the file as application/octet-stream under the form name
        // "file", with its own file name.
        return MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
    }

    /**
     * Shared by every keyword-based config wrapper below; each keyword selects one config entry on
     * the server.
     */
    private static Observable<ApiResponse<app.model.ConfigBean>> config(String keyword) {
        return api.getSystemConfigUseStatus(keyword);
    }

    // ---- start, login and session ----

    public static Observable<ApiResponse<app.model.BaseUrlBean>> getBaseUrl2(Map<String, ?> params) {
        // Goes through the default api, not loginApi, so it is unaffected by loginBaseUrl and the
        // gateway flags.
        return api.getBaseUrl(map(params));
    }

    public static Observable<ApiResponse<Boolean>> getIsOpenOneKeyLogin2() {
        // Through loginApi, like the password, code, reset, one-key and third-party login calls
        // below.
        return loginApi().getIsOpenOneKeyLogin();
    }

    public static Observable<ApiResponse<app.model.ConfigBean>> getSystemConfigUseStatus2(String keyword) {
        // This and getConfig are aliases of config(keyword).
        return config(keyword);
    }

    public static Observable<ApiResponse<app.model.ConfigBean>> getConfig(String keyword) {
        return config(keyword);
    }

    public static Observable<ApiResponse<app.model.ConfigBean>> getExpertCommonConfig() {
        // Fixed keyword; there are no parameters to vary.
        return config("expert_common_config");
    }

    /** The calendar's maximum number of bookable days (CalendarFragment.getMaxIdleDays). */
    public static Observable<ApiResponse<app.model.ConfigBean>> m1() {
        return config("calendar_max_idle_days");
    }

    public static Observable<ApiResponse<tips.WeChatTipsBean>> getWechatTips2(String keyword) {
        return api.getWechatTips(keyword);
    }

    public static Observable<ApiResponse<app.model.LauncherAdvertiseBean>> getLauncherAdvertisePopData2() {
        return api.getLauncherAdvertisePopData();
    }

    public static Observable<ApiResponse<app.model.AdvertiseBean>> getAdvertisePopData2() {
        return api.getAdvertisePopData();
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<com.welreno.zj.android.bean.GlobalInfo>> getGlobalInfo(Object params) {
        // The params object's public fields become form fields through fields(), so only its
        // public, non-null, non-File values are sent.
        return api.getGolbalInfo(fields(params));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<com.welreno.zj.android.bean.AppWillUp>> appWillUp(Object params) {
        return api.appWillUp(fields(params));
    }

    public static Observable<ApiResponse<String>> appUseStatus(int status) {
        // uid is read from the session at call time; status goes into the map as a boxed Integer.
        return api.appUseStatus(map("uid", uid(), "status", status));
    }

    public static Observable<ApiResponse<String>> appUseStatus2(int status) {
        // Alias of appUseStatus with the same map.
        return appUseStatus(status);
    }

    public static Observable<ApiResponse<String>> appUseStatusHeartBeat2(int status) {
        // Same uid/status map shape as appUseStatus, sent to the heartbeat endpoint.
        return api.appUseStatusHeartBeat(map("uid", uid(), "status", status));
    }

    public static Observable<ApiResponse<Boolean>> updateCurrentTimeZone2(String timeZoneId) {
        // A single-entry immutable map; the time zone id is sent as given, even when null.
        return api.updateCurrentTimeZone(Collections.singletonMap("timeZoneId", timeZoneId));
    }

    public static Observable<ApiResponse<app.model.CallCheckBean>> checkCall(String calleeUid) {
        return api.checkCall(calleeUid);
    }

    public static Observable<ApiResponse<app.model.UserSession>> loginByPassword2(Map<String, ?> params) {
        // The caller's map goes out as it is, through loginApi, with no extra fields added here.
        return loginApi().loginByPassword(map(params));
    }

    public static Observable<ApiResponse<app.model.UserSession>> loginByMsgCode2(Map<String, ?> params) {
        return loginApi().loginByMsgCode(map(params));
    }

    public static Observable<ApiResponse<String>> sendLoginMsgCode2(String phone, String countryCode) {
        return loginApi().sendLoginMsgCode(phone, countryCode);
    }

    public static Observable<ApiResponse<String>> sendResetCode2(String phone, String countryCode) {
        return loginApi().sendResetCode(phone, countryCode);
    }

    public static Observable<ApiResponse<String>> checkResetCode2(String phone, String countryCode, String code) {
        return loginApi().checkResetCode(phone, countryCode, code);
    }

    public static Observable<ApiResponse<app.model.UserSession>> resetPwd2(Map<String, ?> params) {
        return loginApi().resetPwd(map(params));
    }

    public static Observable<ApiResponse<app.model.CheckPhoneResponseBean>> checkPhoneStatus2(String phone, String countryCode) {
        return loginApi().checkPhoneStatus(phone, countryCode);
    }

    public static Observable<ApiResponse<app.model.UserSession>> oneKeyLogin2(Map<String, ?> params) {
        return loginApi().oneKeyLogin(map(params));
    }

    public static Observable<ApiResponse<app.model.UserSession>> thirdPartyLogin2(Map<String, ?> params) {
        return loginApi().thirdPartyLogin(map(params));
    }

    public static Observable<ApiResponse<String>> bindPhone2(Map<String, ?> params) {
        return loginApi().bindPhone(map(params));
    }

    public static Observable<ApiResponse<app.model.UserSession>> getUserInfo3(Map<String, ?> params) {
        return loginApi().getUserInfo(map(params));
    }

    public static Observable<ApiResponse<CountryResponse>> getCountryList2() {
        // Passes the current time in milliseconds as a decimal string, so a call at 1700000000000
        // ms sends "1700000000000" and each call sends a different value.
        return api.getCountryList(String.valueOf(System.currentTimeMillis()));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<Object>> bindWeChat2(Object params) {
        // Reflected fields of the params object, through the default api.
        return api.bindWeChat(fields(params));
    }

    public static Observable<ApiResponse<Boolean>> userForbidLogin2() {
        // Uses the default api even though it is session-related; only the stored uid is sent.
        return api.userForbidLogin(map("uid", uid()));
    }

    /** The session is passed in: the stored one is cleared before the request goes out. */
    public static Observable<com.welreno.zj.android.base.BaseBean<Object>> logout2(String uid, String accessToken) {
        // Because signed reads the stored session, which is already cleared, this request carries
        // no uid or accessToken headers; the body map is the only place they appear.
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("accessToken", accessToken);
        return api.logout(params);
    }

    // ---- main screen, profile and settings ----

    public static Observable<ApiResponse<video.UserSig>> getTrtcUserSign() {
        return api.getTRTCUserSign();
    }

    public static Observable<ApiResponse<Integer>> getExpertFileUnRed2(String doctorId) {
        // The caller supplies the doctor id here, where the booking wrappers read it from the
        // session.
        return api.getExpertFileUnRed(map("doctorId", doctorId));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<com.welreno.zj.android.bean.IMChatStatusBean>> getIMChatStatus2(Object params) {
        // Reflected public fields of the params object become the request fields.
        return api.getIMChatStatus(fields(params));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<Object>> setChannelId2(Object deviceInfo) {
        // Fields are reflected to strings first and then serialized, so every JSON value is a
        // string: an int field 5 is sent as "5".
        return api.setChannelId(json(fields(deviceInfo)));
    }

    public static Observable<ApiResponse<String>> uploadPermission2(Map<String, ?> params) {
        // Caller's map passed through unchanged by the cast.
        return api.uploadPermission(map(params));
    }

    public static Observable<ApiResponse<String>> uploadVoiceVolume(Map<String, ?> params) {
        // Posts to the same uploadPermission endpoint as uploadPermission2, with the caller's map.
        return api.uploadPermission(map(params));
    }

    public static Observable<ApiResponse<app.config.bean.HashPermissionBean>> havePermission2() {
        // parseInt runs when this method is called, so a non-numeric or null uid throws
        // NumberFormatException to the caller instead of reaching an Observable's onError.
        return api.havePermission(Integer.parseInt(uid()));
    }

    public static Observable<ApiResponse<app.model.CourseTabBean>> getCourseTab2() {
        return api.getCourseTab();
    }

    public static Observable<ApiResponse<app.model.ConsultOrderRemindInfo>> getConsultPopupInfo2(String doctorId) {
        // Doctor id passed straight through as a string.
        return api.getConsultPopupInfo(doctorId);
    }

    public static Observable<ApiResponse<Object>> startTiming2(String orderId, String serviceId) {
        // orderId is a separate argument, and the service id goes in a JSON body under the key
        // standardOrderServiceId.
        return api.startTiming(orderId, json(map("standardOrderServiceId", serviceId)));
    }

    public static Observable<ApiResponse<app.model2.WxPartnersBean>> getWxPartners2() {
        // Sends the stored uid read at call time.
        return api.getWxPartners(uid());
    }

    public static Observable<ApiResponse<AliyunStsInfo>> getAliyunStsToken() {
        return api.getAliyunSTSToken();
    }

    public static Observable<ApiResponse<app.model.OSSAccount>> getOssAccountInfo(String configKey) {
        return api.getOSSAccountInfo(configKey);
    }

    public static Observable<ApiResponse<app.model.DoctorInfoBean>> getDoctorInfo2(String doctorId) {
        // Doctor id is taken from the argument, not from the session.
        return api.getDoctorInfo(doctorId);
    }

    public static Observable<ApiResponse<app.model.ExpertCoverInfo>> auditInfoQuery2(Map<String, ?> params) {
        return api.auditInfoQuery(map(params));
    }

    public static Observable<ApiResponse<Boolean>> modifyInfo2(Map<String, ?> params) {
        return api.modifyInfo(map(params));
    }

    public static Observable<ApiResponse<Boolean>> modifyHomePage2(Map<String, ?> params) {
        return api.modifyHomePage(map(params));
    }

    public static Observable<ApiResponse<Boolean>> modifyUserBaseInfo2(Map<String, ?> params) {
        return api.modifyUserBaseInfo(map(params));
    }

    public static Observable<ApiResponse<app.model.UserModifyAuditResp>> getUserAuditInfo2(int type) {
        // Both values go as strings; type is stringified, so 102 is sent as "102".
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid());
        params.put("type", String.valueOf(type));
        return api.getUserAuditInfo(params);
    }

    public static Observable<ApiResponse<String>> uploadFile3(File file) {
        // Single part built by filePart, named "file", as octet-stream.
        return api.uploadFile(filePart(file));
    }

    /** Uploads the picture, then submits its URL as the avatar change (audit type 102). */
    public static Observable<ApiResponse<?>> uploadAndModifyAvatar(File file) {
        // A successful upload is recognised only by the string code "200". The uploaded data goes
        // out as modifyValue with audit type 102; any other code is emitted unchanged, and an
        // upload error ends the chain before the second call.
        return uploadFile3(file).flatMap(uploaded -> "200".equals(uploaded.code)
                ? modifyUserBaseInfo2(map("modifyValue", uploaded.data, "type", 102))
                : Observable.just(uploaded));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<Object>> modifyDoctor2(Object params, File file) {
        // A single file goes through the varargs as a one-element array, so its part is named
        // "file"; a null file adds no file part.
        return api.modifyDoctor(parts(params, file));
    }

    public static Observable<ApiResponse<List<app.trial.TrialVersionBean>>> getVersionList2() {
        // The channel is read by Walle from the installed package of the current context, then
        // passed to the version-list request.
        return api.getVersionList(WalleChannelReader.getChannel(AppContext.getContext()));
    }

    /** Uploads a log archive (or, with no file, an error report) with the params' fields. */
    public static Observable<com.welreno.zj.android.base.BaseBean<Object>> uploadLog(Object params, File file) {
        // A null file becomes a one-element array holding null, which parts() skips, leaving only
        // the text fields.
        return api.uploadLog(parts(params, file));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<Object>> getFeedBackResponse2(Object params) {
        // Feedback fields reflected from the params object.
        return api.getFeedBackResponse(fields(params));
    }

    public static Observable<ApiResponse<app.model.ChatReplyInfo>> getDoctorChatReplyInfo2() {
        return api.getDoctorChatReplyInfo();
    }

    public static Observable<ApiResponse<Boolean>> submitAutoReturnMsg2(String content) {
        // Sends the JSON body {"content": ...}; submitFirstDefaultReply2 below sends the same
        // shape to its own endpoint.
        return api.submitAutoReturnMsg(json(map("content", content)));
    }

    public static Observable<ApiResponse<Boolean>> submitFirstDefaultReply2(String content) {
        return api.submitFirstDefaultReply(json(map("content", content)));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<Object>> setAutoReturnMsg2(Object params) {
        // Reflected form fields; setAutoReplyCheckInfo2 uses the same approach for its endpoint.
        return api.setAutoReturnMsg(fields(params));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<Object>> setAutoReplyCheckInfo2(Object params) {
        return api.setAutoReplyCheckInfo(fields(params));
    }

    public static Observable<ApiResponse<app.assistant.AIAssistantInfo>> getAiAssistantInfo() {
        return api.getAIAssistantInfo();
    }

    public static Observable<ApiResponse<Object>> setAiAssistantAbilityStatus(Object abilityId, Map<String, ?> params) {
        // abilityId is stringified with String.valueOf, so a Long 12 becomes "12" and a null
        // becomes the text "null".
        return api.setAIAssistantAbilityStatus(String.valueOf(abilityId), map(params));
    }

    public static Observable<ApiResponse<app.config.bean.PopupConfigBean>> popupConfig2(String doctorId) {
        // Doctor id passed through from the caller.
        return api.popupConfig(doctorId);
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<app.model.ShareHolder>> getMyPage2(Object params) {
        return api.getMyPage(fields(params));
    }

    public static Observable<ApiResponse<Object>> onEvent(Object events) {
        // EventService.onEvent forwards here; the events object is serialized whole by the shared
        // Gson.
        return api.onEvent(json(events));
    }

    public static Observable<ApiResponse<String>> actionDataCount2(Object actionData) {
        // The action data object is serialized as the JSON body.
        return api.actionDataCount(json(actionData));
    }

    // ---- wallet and pay ----

    public static Observable<com.welreno.zj.android.base.BaseBean<app.model.WalletInfo>> getMyBalance2(Object params) {
        // The wallet and pay wrappers below all send reflected form fields of their params object.
        return api.getMyBalance(fields(params));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<app.model.RechargeRecord>> getChargeId2(Object params) {
        return api.getChargeId(fields(params));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<app.model.AliPayResult>> getAliPayChargeId2(Object params) {
        // Same pattern as getChargeId2; the result type is the only difference.
        return api.getAliPayChargeId(fields(params));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<app.model.WxPrepayResult>> getWeChatChargeId2(Object params) {
        return api.getWeChatChargeId(fields(params));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<Object>> pay3(Object params) {
        return api.pay(fields(params));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<com.welreno.zj.android.activity.pay.WxPayResponse>> wxPay2(Object params) {
        return api.wxPay(fields(params));
    }

    // ---- messages ----

    public static Observable<ApiResponse<List<app.message2.NotificationBean>>> getNotificationList2() {
        // No arguments; the session headers identify the user.
        return api.getNotificationList();
    }

    public static Observable<ApiResponse<app.message2.InteractPage>> getInteractList2(int pageOn, int pageSize) {
        // Page number and page size are passed as given, with no bounds checks here.
        return api.getInteractList(pageOn, pageSize);
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<app.model.MessageData>> getMessageDetail(Object params) {
        // getMessageDetail and getMsgDetail2 call two distinct NetApiStore methods with different
        // result types.
        return api.getMsgDetail(fields(params));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<List<app.model.NotificationItem>>> getMsgDetail2(Object params) {
        return api.getMSGDetail(fields(params));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<List<app.review.SystemMsgDetail>>> getSysMsgDetail(Object params) {
        return api.getSysMSGDetail(fields(params));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<app.model.UpdateResponse>> updateRead2(Object params) {
        return api.updateRead(fields(params));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<app.model.DisputeOrderBean>> getDisputeOrderInfo2(String relationId) {
        // relationId passed straight through as a string.
        return api.getDisputeOrderInfo(relationId);
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<String>> grabDisputeOrder2(Object request) {
        // Request object serialized as a JSON body.
        return api.grabDisputeOrder(json(request));
    }

    public static Observable<ApiResponse<app.order.OrderDetailResponse>> getDoctorSendOrderDetail2(String id) {
        return api.getDoctorSendOrderDetail(id);
    }

    public static Observable<ApiResponse<List<app.order.OrderReasonResponse>>> selectSendOrderReason2() {
        // Sends the fixed argument 1; callers cannot choose another value.
        return api.selectSendOrderReason(1);
    }

    public static Observable<ApiResponse<Boolean>> sendOrderOperation2(String id, String operation, String remark, String reason, String orderId) {
        // Five key/value pairs; null arguments stay in the map as null values.
        return api.sendOrderOperation(map("id", id, "operation", operation, "remark", remark, "reason", reason, "orderId", orderId));
    }

    // ---- chat ----

    public static Observable<com.welreno.zj.android.base.BaseBean<app.model.ProductShareWrapper>> getExpertResponse2(Object params) {
        // The chat wrappers here mostly send reflected form fields; the JSON ones serialize a
        // request object.
        return api.getExpertResponse(fields(params));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<app.model.ChatPermission>> getChkRelation2(Object params) {
        return api.getChkRelation(fields(params));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<app.model.VipListBean>> recommendAssistants(Object params) {
        // Reflected fields of params; the NetApiStore method name is used as it stands.
        return api.reconnendAssistans(fields(params));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<app.model.ConsultIntroduceResponse>> consultIntroduce2(Object params) {
        return api.consultIntroduce(fields(params));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<app.model.TestListResponse>> getP2PTest2(Object params) {
        return api.getP2PTest(fields(params));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<List<app.model.OrderItem>>> getUnReviewedOrders(String accessToken, String doctorUid, String uid) {
        // The three strings are explicit arguments, not read from the session.
        return api.unReviewedOrders(accessToken, doctorUid, uid);
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<app.model.BonusRecord>> getRedPacketDetail2(Object params) {
        return api.getRedPacketDetail(fields(params));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<Object>> openRedPacket2(Object params) {
        return api.openRedPacket(fields(params));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<Object>> sureOrder2(Object request) {
        // Request object serialized as JSON; sendPerfectDataMsg2 below does the same for its
        // endpoint.
        return api.sureOrder(json(request));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<Object>> sendPerfectDataMsg2(Object request) {
        return api.sendPerfectDataMsg(json(request));
    }

    public static Observable<ApiResponse<Object>> confirmSchedule(String serviceId) {
        // JSON body {"serviceId": ...}; confirmScheduleByDsm sends {"dsmId": ...} to the same
        // endpoint.
        return api.scheduleConfirm(json(map("serviceId", serviceId)));
    }

    public static Observable<ApiResponse<Object>> confirmScheduleByDsm(String dsmId) {
        return api.scheduleConfirm(json(map("dsmId", dsmId)));
    }

    public static Observable<ApiResponse<String>> standardOrderServiceOperation(String serviceId, String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("serviceId", serviceId);
        params.put("orderId", orderId);
        // Uses the Map-taking scheduleConfirm with both ids as strings, unlike the JSON-body calls
        // above.
        return api.scheduleConfirm(params);
    }

    public static Observable<ApiResponse<Object>> sendDoctorCard2(Map<String, ?> params) {
        // Caller's map passed through unchanged.
        return api.sendDoctorCard(map(params));
    }

    public static Observable<ApiResponse<List<app.assistant.StoreInfo>>> getStoreInfo2(int doctorId, String mapCoordinate) {
        // Doctor id is an int here and the map coordinate is passed as a string.
        return api.getStoreInfo(doctorId, mapCoordinate);
    }

    public static Observable<ApiResponse<Object>> bindOrderAndChannel(Object request) {
        // Request object serialized as the JSON body.
        return api.bindOrderidAndChannelID(json(request));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<Object>> reportChat(Object params) {
        // Report fields reflected from the params object.
        return api.reportChat(fields(params));
    }

    // ---- calls ----

    public static Observable<com.welreno.zj.android.base.BaseBean<String>> listenRtcToken2(Object request) {
        // getChannelToken below calls the same endpoint with the same JSON serialization.
        return api.listenRtcToken(json(request));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<String>> getChannelToken(Object request) {
        return api.listenRtcToken(json(request));
    }

    public static Observable<Object> noticeServerPush2(Object pushMessage) {
        // sendCallPush below posts to the same endpoint; both return an untyped Observable rather
        // than an ApiResponse.
        return api.noticeServerPush(json(pushMessage));
    }

    public static Observable<Object> sendCallPush(Object pushMessage) {
        return api.noticeServerPush(json(pushMessage));
    }

    public static Observable<ApiResponse<Object>> connectException2(Object command) {
        // Command object serialized as the JSON body.
        return api.connectException(json(command));
    }

    public static Observable<ApiResponse<Object>> updateOrderStatus2(Object callStatus) {
        // Call status object serialized as the JSON body.
        return api.updateOrderStatus(json(callStatus));
    }

    public static Observable<ApiResponse<notice.TokenResponseData>> getAgoraToken2(String uid) {
        // The uid comes from the caller, not from the stored session.
        return api.getAgoraToken(uid);
    }

    public static Observable<ApiResponse<video.RoomDuration>> getConferenceDuration2(String roomId) {
        // Room id passed straight through.
        return api.getConferenceDuration(roomId);
    }

    public static Observable<ApiResponse<notice.ConfideNoteBean>> getConfideNote2(String orderId) {
        return api.getConfideNote(orderId);
    }

    public static Observable<ApiResponse<Boolean>> addConfideNote2(String orderId, String remark) {
        // orderId is a separate argument, and remark goes in a one-entry map.
        return api.addConfideNote(orderId, map("remark", remark));
    }

    public static Observable<ApiResponse<String>> getConsultNote2(String orderId, String noteId) {
        return api.getConsultNote(orderId, noteId);
    }

    public static Observable<ApiResponse<Boolean>> uploadConsultNote2(String orderId, Map<String, ?> params) {
        // orderId separate; the caller's map is passed through by the cast.
        return api.uploadConsultNote(orderId, map(params));
    }

    public static Observable<ApiResponse<Object>> saveCallEventNoRemark(String channelId, String line, String status, String remark) {
        // The line argument is sent under the key "type"; the map is otherwise identical to
        // saveCallEventWithRemark.
        return api.callEventSave(map("channelId", channelId, "type", line, "status", status, "remark", remark));
    }

    public static Observable<ApiResponse<Object>> saveCallEventWithRemark(String channelId, String type, String status, String remark) {
        return api.callEventSave(map("channelId", channelId, "type", type, "status", status, "remark", remark));
    }

    public static Observable<ApiResponse<Object>> saveCallEventWithResponse(String channelId, String type, String status, String remark, String response) {
        // Same map as saveCallEventWithRemark, plus a "response" key.
        return api.callEventSave(map("channelId", channelId, "type", type, "status", status, "remark", remark, "response", response));
    }

    /** Call events of {@link CallEventReporter}. */
    static Observable<ApiResponse<Object>> saveCallEvent(Map<String, Object> event) {
        // Package-private; the event map is sent as given, with no uid or other field added.
        return api.callEventSave(event);
    }

    // ---- calendar, booking and service orders ----

    public static Observable<ApiResponse<List<app.booking.model.AvailableTimeBean>>> getAvailableTime2() {
        // Doctor id is read from the session at call time.
        return api.getAvailableTime(doctorId());
    }

    public static Observable<ApiResponse<List<app.booking.model.DayPeriodParams>>> getDayTimePeriod2(String day) {
        // Session doctor id plus the day string, passed through as given.
        return api.getDayTimePeriod(doctorId(), day);
    }

    public static Observable<ApiResponse<Boolean>> addAvailableTime2(Map<String, ?> params) {
        // Caller's map passed through; no doctor id is added here.
        return api.addAvailableTime(map(params));
    }

    public static Observable<ApiResponse<Boolean>> deleteAvailableTime2(String startTime, String endTime, String status) {
        // Session doctor id, then the start time, end time and status strings in that order.
        return api.deleteAvailableTime(doctorId(), startTime, endTime, status);
    }

    public static Observable<ApiResponse<app.service.DoctorSchedules>> getDoctorSchedules2(String doctorId, String startDate, String endDate) {
        // The same doctorId argument fills the first two parameters of getDoctorSchedules.
        return api.getDoctorSchedules(doctorId, doctorId, startDate, endDate);
    }

    public static Observable<ApiResponse<app.service.ServiceOrder>> getServiceOrderDetail2(String serviceId, String mapCoordinate) {
        // Session doctor id first, then the service id and map coordinate.
        return api.getServiceOrderDetail(doctorId(), serviceId, mapCoordinate);
    }

    public static Observable<ApiResponse<Integer>> getScheduleModifyId(String relationId, String doctorUid) {
        // Both ids passed straight through.
        return api.getScheduleModifyID(relationId, doctorUid);
    }

    public static Observable<ApiResponse<List<app.booking.model.ServiceMethodBean>>> getServiceList2(String orderId) {
        return api.getServiceList(orderId);
    }

    public static Observable<ApiResponse<Object>> modifyServiceMethod2(Map<String, ?> params) {
        // This overload sends the caller's map as it is; the overload below adds orderId.
        return api.modifyServiceMethod(map(params));
    }

    public static Observable<ApiResponse<Object>> modifyServiceMethod2(String orderId, Map<String, ?> params) {
        // Copies the caller's map first, so the caller's map is not changed; an orderId already in
        // params is overwritten by the argument.
        Map<String, Object> body = new HashMap<>(params);
        body.put("orderId", orderId);
        return api.modifyServiceMethod(body);
    }

    public static Observable<ApiResponse<Object>> startService2(String orderId, Map<String, ?> params) {
        // orderId travels separately from the map; endService2, cancelService2, alertEvaluate2 and
        // commitServiceTime2 follow the same shape.
        return api.startService(orderId, map(params));
    }

    public static Observable<ApiResponse<Object>> endService2(String orderId, Map<String, ?> params) {
        return api.endService(orderId, map(params));
    }

    public static Observable<ApiResponse<Object>> cancelService2(String orderId, Map<String, ?> params) {
        return api.cancelService(orderId, map(params));
    }

    public static Observable<ApiResponse<Object>> alertEvaluate2(String orderId, Map<String, ?> params) {
        return api.alertEvaluate(orderId, map(params));
    }

    public static Observable<ApiResponse<Object>> commitServiceTime2(String orderId, Map<String, ?> params) {
        return api.commitServiceTime(orderId, map(params));
    }

    public static Observable<ApiResponse<app.booking.model.CallResponseBean>> consultDial2(Map<String, ?> params) {
        // Caller's map passed through unchanged.
        return api.consultDial(map(params));
    }

    public static Observable<ApiResponse<List<app.booking.model.ConsultRouteBean>>> getCallChannel2(String ffrom, String orderId) {
        // Both arguments passed through as given.
        return api.getCallChannel(ffrom, orderId);
    }

    public static Observable<ApiResponse<app.booking.model.MyOrderBean>> getConsultOrders2(Map<String, ?> params) {
        // Caller's map passed through unchanged.
        return api.getConsultOrders(map(params));
    }

    // ---- goods, services and agreements ----

    public static Observable<ApiResponse<app.model.GoodManageConfigBean>> getGoodManageConfig2() {
        // Goods wrappers that take no doctor id read it from the session at call time.
        return api.getGoodManageConfig(doctorId());
    }

    public static Observable<ApiResponse<List<com.welreno.zj.android.bean.GoodBean>>> getGoodList2(int cateId) {
        // Session doctor id plus the category id.
        return api.getGoodList(doctorId(), cateId);
    }

    public static Observable<ApiResponse<List<com.welreno.zj.android.bean.GoodPromotionBean>>> getGoodPromotionList2(String doctorId) {
        // Doctor id comes from the caller here.
        return api.getGoodPromotionList(doctorId);
    }

    public static Observable<ApiResponse<List<app.model.SelectPromotionTypeBean>>> selectPromotionType2(String doctorId) {
        return api.selectPromotionType(doctorId);
    }

    public static Observable<ApiResponse<List<app.model.ChooseTitleBean>>> getPublishGoodTitleList2(int secondCateId) {
        // Session doctor id plus the second-level category id.
        return api.getPublishGoodTitleList(doctorId(), secondCateId);
    }

    public static Observable<ApiResponse<app.model.GoodDetailBean>> getGoodDetail2(String doctorId, long goodId) {
        // goodId fills both of the last two parameters of getGoodDetail.
        return api.getGoodDetail(doctorId, goodId, goodId);
    }

    public static Observable<ApiResponse<Boolean>> checkCategory2(List<?> cateIds) {
        // The list is put in the map under "cateIds" as one value.
        return api.checkCategory(doctorId(), map("cateIds", cateIds));
    }

    public static Observable<ApiResponse<Long>> saveGood2(Map<String, ?> params) {
        // Session doctor id plus the caller's map.
        return api.saveGood(doctorId(), map(params));
    }

    public static Observable<ApiResponse<String>> updateGood2(long goodId, Map<String, ?> params) {
        // Session doctor id, the good id, and the caller's map.
        return api.updateGood(doctorId(), goodId, map(params));
    }

    public static Observable<ApiResponse<Boolean>> updateGoodStatus(long goodId, Map<String, ?> params) {
        // Sends the status change through the publishGood endpoint.
        return api.publishGood(doctorId(), goodId, map(params));
    }

    public static Observable<ApiResponse<app.model.ConfideGoodStatusBean>> getConfideGoodStatus() {
        return api.getConfideGoodStatus();
    }

    public static Observable<ApiResponse<app.model.GoodBundle>> getConfideGood() {
        // Sends the fixed argument "1".
        return api.getConfideGood("1");
    }

    public static Observable<ApiResponse<Boolean>> switchConfideGood(int status) {
        // switchConfideGood and wordServiceSwitch each send {"status": n} to their own endpoints.
        return api.switchConfideGood(map("status", status));
    }

    public static Observable<ApiResponse<Boolean>> wordServiceSwitch(int status) {
        return api.wordServiceSwitch(map("status", status));
    }

    public static Observable<ApiResponse<List<app.model.SpecialAgreementBean>>> getSpecialAgreementList2() {
        // Session doctor id only.
        return api.getSpecialAgreementList(doctorId());
    }

    public static Observable<ApiResponse<String>> modifyAgreement2(Map<String, ?> params) {
        return api.modifyAgreement(map(params));
    }

    // ---- album ----

    public static Observable<ApiResponse<app.model.PageInfo>> getDoctorAlbumList2(int auditStatus, int page, int pageSize) {
        // Three ints serialized as JSON numbers, for example
        // {"auditStatus":1,"page":1,"pageSize":20}.
        return api.getDoctorAlbumList(json(map("auditStatus", auditStatus, "page", page, "pageSize", pageSize)));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<Object>> uploadAlbumMedia2(Object params, File file) {
        // One file named "file" plus the reflected text fields.
        return api.uploadAlbumMedia(parts(params, file));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<Object>> removeAlbumMedia2(Object params) {
        // Reflected fields of the params object.
        return api.removeAlbumMedia(fields(params));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<Object>> saveAlbumOrder2(Object params) {
        return api.saveAlbumOrder(fields(params));
    }

    // ---- community and Q&A ----

    public static Observable<com.welreno.zj.android.base.BaseBean<com.welreno.zj.android.bean.DiscussItemBean>> getSectionPosts(Object params) {
        // getSectionPosts and getDiscussPage both call getDiscussList with reflected fields.
        return api.getDiscussList(fields(params));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<com.welreno.zj.android.bean.DiscussItemBean>> getDiscussPage(Object params) {
        return api.getDiscussList(fields(params));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<com.welreno.zj.android.bean.DiscussItemBean>> getMinePosts(Object params) {
        // getMinePosts and getMyDiscussList2 both call getMyDiscussList.
        return api.getMyDiscussList(fields(params));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<com.welreno.zj.android.bean.DiscussItemBean>> getMyDiscussList2(Object params) {
        return api.getMyDiscussList(fields(params));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<com.welreno.zj.android.bean.DiscussItemBean>> getFavPosts(Object params) {
        // Reflected fields sent to the favourites list endpoint.
        return api.getMyFavDiscussList(fields(params));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<app.model.PostDetail>> detailPost(Object params) {
        // detailPost, detailPost2 and getPostDetail all call the same endpoint with reflected
        // fields.
        return api.detailPost(fields(params));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<app.model.PostDetail>> detailPost2(Object params) {
        return api.detailPost(fields(params));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<app.model.PostDetail>> getPostDetail(Object params) {
        return api.detailPost(fields(params));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<Object>> publishPost(Object params, File[] files) {
        // Several files are named file0, file1 and so on; a one-element array is named "file"; a
        // null array sends only text parts.
        return api.publishPost(parts(params, files));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<Object>> editPost(Object params, File[] files) {
        // Same part naming as publishPost.
        return api.editPost(parts(params, files));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<Object>> replyPost2(Object params, File file) {
        // A single file goes through the varargs, so its part is named "file".
        return api.replyPost(parts(params, file));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<Object>> deletePost2(Object params) {
        // Reflected fields of the params object.
        return api.deletePost(fields(params));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<com.welreno.zj.android.bean.FavPostBean>> favPost2(Object params) {
        return api.favPost(fields(params));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<app.model.CommunityInfo>> getAskDetail2(Object params) {
        return api.getAskDetail(fields(params));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<Object>> getAnswer2(Object params) {
        return api.getAnswer(fields(params));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<Object>> updateReply2(Object params) {
        return api.updateReply(fields(params));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean> getReasonItem(Object params) {
        // Returns a raw BaseBean, so callers cast its data themselves; getReasonItem2 is
        // identical.
        return api.getReasonItem(fields(params));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean> getReasonItem2(Object params) {
        return api.getReasonItem(fields(params));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<Object>> getReport2(Object params) {
        return api.getReport(fields(params));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Observable<com.welreno.zj.android.base.BaseBean> getTrendsList2(Object params) {
        // Cast through a raw Observable: no runtime check is made, and the items are whatever
        // NetApiStore's getTrendsList declares.
        return (Observable) api.getTrendsList(fields(params));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Observable<com.welreno.zj.android.base.BaseBean> getTrendsUserList2(Object params) {
        // Same raw cast as getTrendsList2.
        return (Observable) api.getTrendsUserList(fields(params));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<List<model.TrendsReplyItem>>> getTrendsReplyList2(Object params) {
        // Reflected fields of the params object.
        return api.getTrendsReplyList(fields(params));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<trends.TrendDetailBean>> getTrendsReplyInfo(Object params) {
        // Reflected fields sent to the trendsReplyInfo endpoint.
        return api.trendsReplyInfo(fields(params));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<Object>> pushTrendsReply2(Object params) {
        // Reflected fields of the params object; delTrendsReply2 below uses the same approach.
        return api.pushTrendsReply(fields(params));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<Object>> delTrendsReply2(Object params) {
        return api.delTrendsReply(fields(params));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Observable<com.welreno.zj.android.base.BaseBean<Map<String, Object>>> getSendFavResult2(Object params) {
        // Raw cast to the map-typed BaseBean; the element type is not checked at runtime.
        return (Observable) api.getSendFavResult(fields(params));
    }

    public static Observable<com.welreno.zj.android.base.BaseBean<Object>> readNum2(Object params) {
        // Reflected fields of the params object.
        return api.readNum(fields(params));
    }

    // ---- course and live ----

    public static Observable<ApiResponse<List<app.model.MiniInfo>>> getMiniInfo() {
        return api.getMiniInfo();
    }

    public static Observable<ApiResponse<List<app.model.TencentHistoryMsgItem>>> getLiveChatHistory(String liveId, Long offset, int size) {
        // offset is a boxed Long and may be passed as null; size is passed as given.
        return api.liveChatHistory(liveId, offset, size);
    }

    public static Observable<ApiResponse<List<app.model.CouponInfo>>> getLiveCouponList(String liveId) {
        // Live id passed straight through.
        return api.liveCouponList(liveId);
    }

    public static Observable<ApiResponse<List<app.model.ReceiveCoupon>>> receiveCoupon2(String couponId) {
        // Wraps the single coupon id in a one-element array for the endpoint.
        return api.receiveCoupon(new String[]{couponId});
    }

    public static Observable<ApiResponse<app.model.UserChatForbiddenInfo>> getUserChatForbiddenInfo(String liveId, String userId) {
        // Both ids passed straight through.
        return api.getUserChatForbiddenInfo(liveId, userId);
    }

    public static Observable<ApiResponse<String>> setUserChatForbiddenStatus(long liveId, long userId, String status) {
        // The ids go into the JSON as numbers and the status as a string.
        return api.setUserChatForbiddenStatus(json(map("liveId", liveId, "userId", userId, "status", status)));
    }

    public static Observable<ApiResponse<String>> deleteLiveChatMsg(Object liveId, Object msgId) {
        // Both ids are serialized with whatever JSON types their runtime objects have.
        return api.deleteLiveChatMessage(json(map("liveId", liveId, "msgId", msgId)));
    }

    // ---- face verification ----

    public static Observable<com.welreno.zj.android.base.BaseBean<Boolean>> checkIdentity(Object identityInfo) {
        // Identity fields are reflected to strings and then serialized, so numeric fields arrive
        // as JSON strings.
        return api.certification(json(fields(identityInfo)));
    }

    public static Observable<ApiResponse<com.alibaba.fastjson.JSONObject>> initFaceVerify(String metaInfo) {
        // A string map of the session uid and the meta info, read at call time.
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid());
        params.put("metaInfo", metaInfo);
        return api.getFaceCertifyId(params);
    }

    public static Observable<ApiResponse<app.model.BizResponse>> getFaceVerifyResult(String certifyId) {
        // A string map of the session uid and the certify id from the earlier initFaceVerify
        // reply.
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid());
        params.put("certifyId", certifyId);
        return api.getFaceCertifyResult(params);
    }
}
