/*
 * Data holder for one trend post, with public mutable fields and no accessors: counts, flags,
 * author details, text, attachment URL lists and a nested Ext with cover, URLs and title. Fields
 * have no initializers, so they start as 0 or null and either attachment list may be null.
 */
package com.welreno.zj.android.activity.ask_detail.moudle;

import java.util.ArrayList;

public class TrendBean {

        public int id;
        public int uid;
        public int zan_count;
        public int is_hot;
        public String from;
        public int visit_count;
        public String name;
        public String content;
        public ArrayList<String> small_attach;
        public String title;
        public String topic_title;
        public String avatar;
        public int gender;
        public Ext ext;
        public int is_zan;
        public ArrayList<String> big_attach;
        public String time_str;
        public int is_top;
        public int topic_id;
        public int comments_count;
        public int multitext_type;
    public static class Ext{
        public String cover;
        public String m_url;
        public String title;
        public String url;
    }
}
