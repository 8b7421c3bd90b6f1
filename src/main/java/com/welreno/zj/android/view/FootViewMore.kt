/*
 * Footer view whose body shows either a clickable "more" text or an empty-state text.
 * setnullLayout reveals the body with exactly one of them, and hideLayout hides the whole body.
 */
package com.welreno.zj.android.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.welreno.zj.android.R

class FootViewMore : RelativeLayout {
    var lin_body: LinearLayout? = null
    private var text_more: TextView? = null
    private var text_null: TextView? = null

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.view_foot_view_more, this)
        lin_body = findViewById(R.id.lin_body)
        text_more = findViewById(R.id.text_more)
        text_null = findViewById(R.id.text_null)
    }

    fun setMoreClickListener(lis: View.OnClickListener) {
        text_more?.setOnClickListener(lis)
    }

    /**
     * true shows the empty text and hides the more text, and false does the reverse. The body is
     * always made visible, which undoes hideLayout.
     */
    fun setnullLayout(isNew: Boolean) {
        lin_body?.visibility = View.VISIBLE
        if (isNew) {
            text_null?.visibility = View.VISIBLE
            text_more?.visibility = View.GONE
        } else {
            text_null?.visibility = View.GONE
            text_more?.visibility = View.VISIBLE
        }
    }

    fun hideLayout() {
        lin_body?.visibility = View.GONE
    }
}
