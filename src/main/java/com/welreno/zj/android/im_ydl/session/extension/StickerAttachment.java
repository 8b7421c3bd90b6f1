package com.welreno.zj.android.im_ydl.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * A sticker: its category (the sticker set) and the item's name in it. The parser has no type for
 * stickers, so a received one shows as an unknown custom message.
 */
public class StickerAttachment extends CustomAttachment {
    private static final String KEY_CATEGORY = "catalog";
    private static final String KEY_CHARTLET = "chartlet";
    private String category;
    private String chartlet;

    public StickerAttachment(String category, String chartlet) {
        super(3);
        this.category = category;
        this.chartlet = chartlet;
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_CATEGORY, category);
        data.put(KEY_CHARTLET, chartlet);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        category = data.getString(KEY_CATEGORY);
        chartlet = data.getString(KEY_CHARTLET);
    }

    public String getCategory() {
        return category;
    }

    public String getChartlet() {
        return chartlet;
    }
}
