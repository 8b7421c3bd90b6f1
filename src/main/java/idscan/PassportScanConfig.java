/*
 * Holds passport scan settings as mutable static fields: the current scan status and last error
 * code (both zero until set), the shared EidLinkSE instance, intent extra keys, two app codes, two
 * mode names and step numbers one to four.
 */
package idscan;

import com.eidlink.idocr.sdk.EidLinkSE;

@SuppressWarnings("ALL")
public class PassportScanConfig {
    public static int scanStatus;

    public static int lastErrorCode = 0;

    public static EidLinkSE eidLinkSdk;
    public static String keyPassportNum = "intent_param_key_passportnum";//传入：护照号
    public static String keyBirthday = "intent_param_key_birthday";//传入：出生时间
    public static String keyValidity = "intent_param_key_validity";//传入：失效时间

    public static String keyDocType = "intent_param_key_doctype";//传入：文件类型

    public static String appCodeOne = "00000003";
    public static String appCodeTwo = "01560001";

    public static String modeManual = "manual";
    public static String modeTrans = "trans";

    public static int stepOne = 1;
    public static int stepTwo = 2;
    public static int stepThree = 3;
    public static int stepFour = 4;
}
