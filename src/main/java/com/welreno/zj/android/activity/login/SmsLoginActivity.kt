/*
 * Login screen that checks whether a phone number belongs to a registered account before asking
 * for a verification code. The country code and name arrive as launch extras from start and can be
 * swapped for the ones returned by CountryListActivity. The next button sends the code and phone
 * number to the server. Depending on the reply, it opens VCodeActivity, shows an error dialog or
 * shows a toast. Each time code or name changes, initJtvCountry has to run again so the country
 * label stays in step with the value that is sent.
 */
package com.welreno.zj.android.activity.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.welreno.zj.android.R
import com.welreno.zj.android.activity.forget.CountryListActivity
import dialog.ErrorTipDialog
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.base.CallRequest
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.http.RetrofitUtils
import com.welreno.zj.android.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_forget.*
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SmsLoginActivity : BaseActivity() {

    //需要的参数包含国际代码和名称
    lateinit var code:String
    private lateinit var name:String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forget)
        // Both extras are put by start, so launches through it provide them before initView reads
        // them.
        code = intent.getStringExtra(KEY_CODE)
        name = intent.getStringExtra(KEY_NAME)
        initView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result 45 for request COUNTRY_CODE is taken. If an extra is missing, the fallback
        // is 0086 and 中国.
        if (requestCode == COUNTRY_CODE && resultCode == 45) {
            code = data?.getStringExtra("code") ?: "0086"
            name = data?.getStringExtra("name") ?: "中国"
            initJtvCountry()

        }
    }

    private fun initView() {

        //国际代码 选择
        initJtvCountry()
        jtv_country.setOnClickListener(View.OnClickListener {
            //国际代码
            val intent = Intent(this, CountryListActivity::class.java)
            startActivityForResult(intent, COUNTRY_CODE)
        })
        tv_protocol.setOnClickListener { NewH5Activity.start(mContext, H5Params("https://h5.app.example/Protol/RegisterProtol?")) }


        rcb_next.setOnClickListener {
            val pone = detv_phone.text.toString()
            if (TextUtils.isEmpty(pone)) {
                ToastUtils.toastShort(mContext, "手机号不能为空")
                return@setOnClickListener
            }
            // The lookup uses the country code chosen at the time of the click, so picking another
            // country changes which number is checked.
            RetrofitUtils.phoneIsExist(CallRequest.ExistCall(code, pone))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Server code 0 with isExist 1 goes on to VCodeActivity. Code 0 with any
                        // other isExist, or code 300002, shows the dialog. Any other code shows
                        // the server's msg.
                        if (it.code == 0) {
                            if (it.data.isExist == 1) {
                                //直接跳转下一步
                                val intent = VCodeActivity.newIntent(this,code,pone)
                                startActivity(intent)
                                // Finishing takes this screen off the back stack once the code
                                // screen is open.
                                finish()
                            } else {
                                //显示 非注册专家账号的提示dialog
                                showDialog()
                            }
                        } else if(it.code == 300002){
                            showDialog()
                        } else {
                            ToastUtils.toastShort(this, it.msg)
                        }
                    }, {
                        // Network or conversion errors come here instead of the success branches.
                        RetrofitUtils.handleError(it)
                    })
        }

    }

    private fun initJtvCountry() {
        // For example, name 中国 and code 0086 show as "中国   +0086".
        jtv_country.setLeftText(String.format("%s   +%s", name, code))
    }

    fun showDialog() {
        val dialog = ErrorTipDialog(this)
        dialog.show()
        dialog.setContent("当前手机号非注册专家账号，请完成入驻申请")
    }


    //需要传入国家代码和名称
    companion object {
        private var KEY_CODE = "code"
        private var KEY_NAME = "name"
        /**
         * This request code is matched in onActivityResult to pick out the country picker's reply.
         */
        private var COUNTRY_CODE = 101
        @JvmStatic
        fun start(context: Context, code: String, name:String) {
            val intent = Intent(context, SmsLoginActivity::class.java)
            intent.putExtra(KEY_CODE, code)
            intent.putExtra(KEY_NAME, name)
            context.startActivity(intent)
        }
    }

}
