/*
 * Input filter for an amount field. It allows one '.' or ',' separator, never as the first
 * character, limits the digits after it to decimalDigits, and refuses any value above MAX_VALUE
 * with a toast.
 */
package com.welreno.zj.android.utils;

import android.text.InputFilter;
import android.text.Spanned;

import com.welreno.common.tools.ToastUtil;

public class DecimalDigitsInputFilter implements InputFilter {

    private final int decimalDigits;
    private final int MAX_VALUE = 10000;

    /**
     * Constructor.
     *
     * @param decimalDigits maximum decimal digits
     */
    public DecimalDigitsInputFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    /*****
     * source：将要输入的文本，用户只做删除时为空字符串（“”）
     * start，end：source中替换文本的范围
     * dest：EditText里已经显示出来的文本
     * dstart，dend：dest中将被source替换的范围
     *
     * 返回null表示接受原样输入，返回空字符串表示拒绝输入
     ****/

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // dotPos is the index of the first separator already shown, or -1 if there is none.
        int dotPos = -1;
        int len = dest.length();
        for (int i = 0; i < len; i++) {
            char c = dest.charAt(i);
            if (c == '.' || c == ',') {
                dotPos = i;
                break;
            }
        }
        // A dot or comma inserted at the very start is rejected.
        if ((source.equals(".") || source.equals(",")) && dstart == 0 && dend == 0) return "";
        if (dotPos >= 0) {
            // 已经出现小数点
            // 限制用户不输入多个小数点
            if (source.equals(".") ||
                    source.equals(",")) {
                return "";
            }
            // 修改小数点之前的内容时不作限制
            if (dend <= dotPos) {
                // Edits before the separator skip both the decimal check and the maximum check.
                return null;
            }
            // 限制小数位数
            int digitsAfterZero = len - dotPos;
            if (digitsAfterZero > decimalDigits) {
                return "";
            }
        }

        if (!source.toString().equals("")) {
            // Reads dest with source appended, treating a comma as a point: dest "9999" plus
            // source "9" gives 99999, which is refused.
            double totalAmount = Double.parseDouble((dest.toString() + source.toString()).replace(',', '.'));
            if (totalAmount > MAX_VALUE) {
                ToastUtil.toastShort("输入的最大金额不能大于" + MAX_VALUE);
                // Returning the replaced range of dest leaves the field unchanged.
                return dest.subSequence(dstart, dend);
            } else if (totalAmount == MAX_VALUE) {
                // At exactly 10000 a "." is refused, so no decimals can follow the maximum.
                if (source.toString().equals(".")) {
                    ToastUtil.toastShort("输入的最大金额不能大于" + MAX_VALUE);
                    return dest.subSequence(dstart, dend);
                }
            }
        }
        return null;
    }

}
