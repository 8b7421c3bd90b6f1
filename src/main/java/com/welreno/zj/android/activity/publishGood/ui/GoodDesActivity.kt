/*
 * Lets the user write or view a goods description and returns it to the caller as an activity
 * result. start launches it for result with the current text, a publish mode and a
 * standard-description flag. onCreate reads those extras, and initView builds the screen from
 * them. In mode "1" with the flag set, the text is read-only and a feedback link is shown. When
 * the mode is "2" or the flag is clear, a save action returns the text under GOOD_DES with
 * RESULT_OK.
 */
package com.welreno.zj.android.activity.publishGood.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util3.ToastUtils2
import com.gyf.immersionbar.ImmersionBar
import com.welreno.zj.android.R
import com.welreno.zj.android.activity.feedback.FeedbackActivity
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.utils.Logger
import com.welreno.zj.android.view.TitleBar
import unnamed.setGoneIfNotNull
import unnamed.setVisible

/**
 * 填写新的商品描述
 */
class GoodDesActivity : BaseActivity() {
    var mGoodDes: String = ""

    /**
     * Overwritten in onCreate. A missing extra becomes an empty string, which matches neither "1"
     * nor "2".
     */
    private var publishMode: String = "1" //1是标准商品,2是常规商品
    private var mIsDescriptionByStandardTitle = false

    /**
     * Three bracketed section headers separated by blank lines, shown as a template when there is
     * no description yet.
     */
    private val tips = "【服务内容】\n\n\n【服务价值】\n\n\n【服务对象】"

    fun initView() {
        Logger.e("mIsDescriptionByStandardTitle", mIsDescriptionByStandardTitle.toString())
        // 常规商品或非标准描述时可以保存
        if (TextUtils.equals(publishMode, "2") || !mIsDescriptionByStandardTitle) {
            findViewById<TitleBar>(R.id.title_bar).setRightTextColor(resources.getColor(R.color.google_blue))
            findViewById<TitleBar>(R.id.title_bar).setmRightText("保存")
            findViewById<TitleBar>(R.id.title_bar).setOnRightTextClick { view, text ->
                val content = findViewById<EditText>(R.id.et_content).text.toString()
                // Only an empty string is rejected; whitespace or the untouched template is
                // returned as it is.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils2.showToastGlobal("请输入描述内容")
                    return@setOnRightTextClick
                }
                val intent = Intent()
                intent.putExtra(GOOD_DES, content)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        //标题文字的大小
        findViewById<TitleBar>(R.id.title_bar).setTitleTextSize(18)
        //标题文字加粗
        findViewById<TitleBar>(R.id.title_bar).makeTitleBold()
        val spannableString = SpannableString(tips)
        // A blank or template description shows the template. The counter is written only for real
        // text here, since the watcher is added later and does not fire for this setText.
        if (TextUtils.isEmpty(mGoodDes.trim())) {
            findViewById<EditText>(R.id.et_content).setText(spannableString)
        } else if (mGoodDes == tips) {
            findViewById<EditText>(R.id.et_content).setText(spannableString)
        } else {
            findViewById<EditText>(R.id.et_content).setText(mGoodDes)
            findViewById<TextView>(R.id.tv_txt_number).text = "${mGoodDes.length}/2000"
        }

        var selectionIndex = findViewById<EditText>(R.id.et_content).text.toString()
        if (selectionIndex == tips) {
            // The first header is six characters followed by a newline, so offset 7 puts the
            // cursor at the start of the first blank line under it.
            findViewById<EditText>(R.id.et_content).setSelection(7)
        } else {
            findViewById<EditText>(R.id.et_content).setSelection(selectionIndex.length)
        }

        findViewById<EditText>(R.id.et_content).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Counts the characters of the full text and shows them against 2000.
                findViewById<TextView>(R.id.tv_txt_number).text = "${s.toString().length}/2000"
            }

            override fun afterTextChanged(s: Editable?) {}
        })


        //标准商品下不能编辑,需要添加提示
        if (TextUtils.equals(publishMode, "1") && mIsDescriptionByStandardTitle) {
            // Not focusable, so the field cannot be typed into while its text is still shown.
            findViewById<EditText>(R.id.et_content).isFocusable = false

            findViewById<TextView>(R.id.tv_feed_back).setVisible()

            val ss = SpannableString("由于您选择使用标准商品，内容不支持修改，关于商品描述，如有其他建议可 点击反馈")
            val spanIndex = ss.indexOf(" 点击反馈")
            // The link text with its leading space is five characters, so spanIndex to spanIndex +
            // 5 covers exactly the clickable part.
            ss.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        startActivity(Intent(this@GoodDesActivity,FeedbackActivity::class.java))
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                        ds.color = ContextCompat.getColor(this@GoodDesActivity, R.color.color_1DA1F2)
                    }
                }, spanIndex, spanIndex + 5
                , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            findViewById<TextView>(R.id.tv_feed_back).text = ss
            // LinkMovementMethod is needed for the ClickableSpan to receive taps.
            findViewById<TextView>(R.id.tv_feed_back).movementMethod = LinkMovementMethod.getInstance()
        } else {
            findViewById<TextView>(R.id.tv_feed_back).setGoneIfNotNull()
            // Both flags are restored so the field can take focus from a touch.
            findViewById<EditText>(R.id.et_content).apply { isFocusable = true; isFocusableInTouchMode = true }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar
            .with(this)
            .statusBarView(findViewById<View>(R.id.status_bar_view))
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .init()
        setContentView(R.layout.activity_good_des)
        // The extras must be read before initView, which branches on them.
        mGoodDes = intent.getStringExtra(GOOD_DES) ?: ""
        publishMode = intent.getStringExtra("publish_mode") ?: ""
        mIsDescriptionByStandardTitle = intent.getBooleanExtra(GOOD_STANDARD_DES, false)
        initView()
    }


    companion object {
        const val GOOD_DES = "good_des"
        const val GOOD_STANDARD_DES = "good_standard_des"
        const val GOOD_DES_REQUEST = 1001
        /**
         * Passes des as it is. The result arrives in the caller's onActivityResult under
         * GOOD_DES_REQUEST.
         */
        public fun start(context: BaseActivity, des: String, publishMode: String, isDescriptionByStandardTitle: Boolean) {
            val intent = Intent(context, GoodDesActivity::class.java)
            intent.putExtra(GOOD_DES, des)
            intent.putExtra("publish_mode", publishMode)
            intent.putExtra(GOOD_STANDARD_DES, isDescriptionByStandardTitle)
            context.startActivityForResult(intent, GOOD_DES_REQUEST)
        }
    }
}
