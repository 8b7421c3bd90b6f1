/*
 * Holds a post's favourite state as an int flag and its like count as a string, not a number.
 */
package com.welreno.zj.android.bean;

public class FavPostBean {

    private int is_fav;
    private String zan_num;

    public int getIs_fav() {
        return is_fav;
    }

    public void setIs_fav(int is_fav) {
        this.is_fav = is_fav;
    }

    public String getZan_num() {
        return zan_num;
    }

    public void setZan_num(String zan_num) {
        this.zan_num = zan_num;
    }
}
