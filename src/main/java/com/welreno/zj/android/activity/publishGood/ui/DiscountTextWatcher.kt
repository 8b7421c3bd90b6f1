/*
 * Shows a global toast while the discount field holds a value that cannot be a 0.1–9.9 discount.
 * Text containing "折" is skipped, and the field itself is never changed.
 */
package com.welreno.zj.android.activity.publishGood.ui

import android.text.Editable
import android.text.TextWatcher

import app.util3.ToastUtils2 as GlobalToast

class DiscountTextWatcher : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val discount = s.toString()
        if (!discount.contains("折")) {
            // Examples: "12.5" parses to 12.5 and toasts. "10" has two digits and no dot, so the
            // else-if toasts. "5" and "0." match neither branch.
            if (discount.length > 2 && discount.contains(".")) {  //当大于2位并且还有“.”这个结果是true。
                val dis = discount.toFloat()
                var isno = 0.1 <= dis && dis <= 9.9
                if (!isno) {
                    GlobalToast.showToastGlobal("请设置折扣,区间是:0.1-9.9")
                }
            } else if (discount.length >= 2 && !discount.contains(".")) {//不少于2位并且没有“.”是true
                GlobalToast.showToastGlobal("请设置折扣,区间是:0.1-9.9")
            }

        }

    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }
}
