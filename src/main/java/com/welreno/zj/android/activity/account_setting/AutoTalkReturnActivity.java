/*
 * Screen for editing the automatic chat reply. It pre-fills the text from the cached user info,
 * and on save sends non-blank text to the server, then updates the cache and closes itself once
 * the server accepts it.
 */
package com.welreno.zj.android.activity.account_setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welreno.zj.android.base.BaseActivity;
import com.welreno.zj.android.base.CallRequest;
import com.welreno.zj.android.R;
import com.welreno.zj.android.utils.LoginHelper;
import com.welreno.zj.android.http.RetrofitUtils;
import com.welreno.zj.android.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/setting/chatreply/auto")
public class AutoTalkReturnActivity extends BaseActivity {
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.edit_content)
    EditText edit_content;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_autotalk_return);
        ButterKnife.bind(this);
        // init must run after ButterKnife.bind, because it writes into edit_content, which stays
        // null until binding.
        init();
    }

    /**
     * Pre-fills the editor with the reply text already held in the cached user info.
     */
    public void init() {
        String auto_reply_content = LoginHelper.getInstance().getUserInfo2().getUserInfo().getAutoReplyContent();
        edit_content.setText(auto_reply_content);
    }

    @OnClick(R.id.btn_save)
    void mClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                checkContent();
                break;
        }
    }

    /**
     * 判断输入内容是否不为空
     * @return 布尔值
     */
    private boolean checkContent() {
        boolean res=true;
        final String content = edit_content.getText().toString();
        // Whitespace-only input counts as empty, but when the text is not blank, the untrimmed
        // text is what gets sent and cached.
        if (content.trim().equals("")) {
            ToastUtils.toastShort(this, "回复内容不能为空");
            res=false;
        } else {
            // The request runs on an IO thread and its results arrive on the main thread, which
            // the callbacks need because they show toasts and finish the activity.
            RetrofitUtils.setAutoReturn(new CallRequest.SetAutoReturn(content, 1))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bean -> {
                        ToastUtils.toastShort(this, "保存成功");
                        // The cache is only changed after the server succeeds, so after a network
                        // error it keeps the old reply and reopening the screen shows that.
                        LoginHelper.getInstance().getUserInfo2().getUserInfo().setAutoReplyContent(content);
                        finish();
                    }, e -> {
                        ToastUtils.toastShort(this, "网络异常");
                    });
        }
        // res reflects only the blank check; the network result comes later and never changes it,
        // and mClick ignores the return value anyway.
        return res;
    }

}
