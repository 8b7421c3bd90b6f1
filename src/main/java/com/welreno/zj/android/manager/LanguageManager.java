/*
 * Stores and reads the selected language label in shared preferences under a single key; CHINA and
 * TAIWAN are the label values defined here.
 */
package com.welreno.zj.android.manager;

import com.welreno.zj.android.utils.SharedPreferencesEditor;

/**
 * <p>
 * 语言模式设置
 */

public class LanguageManager {
    private static final String LANGUAGE = "language";
    public static final String CHINA = "中文简体";
    public static final String TAIWAN = "中文繁体";



    /**
     * Returns whatever setLanguage last stored.
     */
    public static String getCurrent(){
        return SharedPreferencesEditor.getString(LANGUAGE);
    }

    public static void setLanguage(String content){
        SharedPreferencesEditor.putString(LANGUAGE,content);
    }
}
