/*
 * Holds one diary comment in public fields: the author, the text and, for a reply, the target
 * comment's id, author and content.
 */
package com.welreno.zj.android.bean;

/**
 * Dairy Comment
 *
 */
public class CommentBean {
    public int id;
    public int uid;
    public String name;
    public String content;
    public String header;
    public String to_name;
    public String to_content;
    public String time_str;
    public int gender;
    public int user_type;
    public int is_zan;//是否点赞
    public int to_id;//被回复的评论的id
    public int to_uid;//被回复的人的id

    /**
     * Leaves every field at null or 0.
     */
    public CommentBean() {
    }

    /**
     * Sets ten fields; uid, to_id and to_uid are not parameters, so they stay 0.
     */
    public CommentBean(int id, String name, String content, String header, String to_name, String to_content, String time_str, int gender, int user_type, int is_zan) {
        this.id = id;
        this.name = name;
        this.content = content;
        this.header = header;
        this.to_name = to_name;
        this.to_content = to_content;
        this.time_str = time_str;
        this.gender = gender;
        this.user_type = user_type;
        this.is_zan = is_zan;
    }
}
