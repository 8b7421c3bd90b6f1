package app.common2;

import com.welreno.zj.android.bean.GlobalInfo;

import api.ApiClient;

/**
 * Web pages and app-wide state read by many screens: the global info fetched at start
 * (site/global-info), the post to open after a deep link, the new-goods switch and whether an
 * activity is in front.
 */
public class WebConfig {
    public static GlobalInfo globalInfo;
    public static boolean isActive;
    public static String post_id;
    public static boolean isFromView;

    /** "1" (NEW_GOOD) once the new goods flow is allowed. */
    public static String IS_ALLOW_NEW_GOOD = "0";
    public static final String NEW_GOOD = "1";

    /** Formatted with the post id and the signed default parameters. */
    public static final String POST_SEARCH = ApiClient.h2BaseUrl + "ex-post/detail/%s?%s";
    /** The counsellor's uid is appended. */
    public static final String BUSINESS_CARD = ApiClient.h2BaseUrl + "ex-card/index?uid=";
    public static final String REDPOCKET_RECORD = ApiClient.h2BaseUrl + "ex-redpacket/record";
    /** The course id is appended. */
    public static final String COURSE_DETAIL_H5 = ApiClient.mBaseUrl + "h5-course/detail/";
    /** The counsellor's id is appended: the counsellor's home page, and the same page to share. */
    public static final String EXPERT_HOME = ApiClient.mBaseUrl + "jy/experts/";
    public static final String SHAREZJ = EXPERT_HOME;
}
