/*
 * Holds one feed post's details: the post body, its comments as CommentBean entries and the
 * members who liked it. Nested classes describe the body, its images, a shared web page and each
 * liker's head and uid.
 */
package com.welreno.zj.android.bean;

import java.util.ArrayList;
import java.util.List;

public class TrendsInfoBean {

    public TrendBody active;
    public List<CommentBean> comments;
    public List<ZanImg> members;

    /**
     * The post body; its counts and flags are ints, while is_focused and visit_count are Strings.
     */
    public static class TrendBody {

        public int id;
        public String header;
        public String content;
        public int zan_count;
        public int reply_count;
        public String time_str;
        public int is_zan;
        public int topic_id;
        public String topic_title;
        public int is_self;
        public int is_top;
        public int uid;
        public String name;
        public int gender;
        public int multitext_type;
        public String title;
        public String from;
        public Ext ext;
        /**
         * Declared as ArrayList, so any assignment must use that concrete type.
         */
        public ArrayList<Image> big_attach;
        public String is_focused;
        public String visit_count;

    }

    /**
     * 图片类型的帖子
     */
    public static class Image {
        public String url;
        public int width;
        public int height;
    }

    /**
     * 分享类型
     */
    public static class Ext {
        public String url;       //网页的原始地址
        public String m_url;     //移动端网页地址
        public String cover;     //网页的封面地址
        public String title;     //网页标题,当帖子的标题为空时，使用该数据
    }

    /**
     * A liker entry; the two-argument constructor fills head and uid, while the empty one leaves
     * both null.
     */
    public static class ZanImg {
        public String head;
        public String uid;

        public ZanImg() {
        }

        public ZanImg(String head, String uid) {
            this.head = head;
            this.uid = uid;
        }
    }
}
