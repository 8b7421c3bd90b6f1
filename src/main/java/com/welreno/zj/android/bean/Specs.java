/*
 * Holds one spec's id, label, price and step length; the constructor leaves cardinalNumber and
 * standardProductId at 0.
 */
package com.welreno.zj.android.bean;

public class Specs {
    public int id;      // 规格Id
    public String attrCombine;      // 规格
    public double price;    // 价格

    public int stepLength;      // 一个步长等于几分钟
    public int cardinalNumber;      // 测试题选中的单位
    public long standardProductId;      // 款项id

    public Specs(int id, String attrCombine, Double price, int stepLength) {
        this.id = id;
        this.attrCombine = attrCombine;
        // The price arrives as a boxed Double and is unboxed here, so passing null throws
        // NullPointerException.
        this.price = price;
        this.stepLength = stepLength;
    }
}
