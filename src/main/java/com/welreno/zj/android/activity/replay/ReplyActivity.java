/*
 * Lets the user type a reply and submits it with the parent ids and ask id taken from the
 * launching intent. On a zero response code it shows a toast, posts an IndexEvent(2) on the
 * default EventBus and closes. Any other code shows the server message and leaves the screen open.
 * The soft keyboard is requested shortly after creation.
 */
package com.welreno.zj.android.activity.replay;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.welreno.zj.android.R;
import com.welreno.zj.android.base.ApiParams;
import com.welreno.zj.android.base.BaseActivity;
import com.welreno.zj.android.utils.ToastUtils2;
import com.welreno.zj.android.view.TitleBar;

import de.greenrobot.event.EventBus;

import app.event4.IndexEvent;
import api.ApiClient;

import java.util.Timer;
import java.util.TimerTask;

public class ReplyActivity extends BaseActivity {
    private EditText mContent;

    private TitleBar mTitleBar;


    /**
     * Both parent ids come from intent extras and default to 0 when the extra is absent.
     */
    private int parentId;
    private int preParentId;
    /**
     * Read from the "askId" extra; it is null when the extra is missing.
     */
    private String id;

    private void initView() {
        mContent = (EditText) findViewById(R.id.reply_content);

        mTitleBar = (TitleBar) findViewById(R.id.reply_tb);

    }

    private void setListener() {
        mTitleBar.setOnLeftTextClick((v, action) -> reply_back());

        mTitleBar.setOnRightTextClick((v, action) -> {
            submit();

        });
    }

    private void submit() {
        // The content is trimmed before sending, so text that is only spaces goes out as an empty
        // string. The request runs on the io scheduler and the result is handled on the main
        // thread.
        ApiClient.getAnswer2(new ApiParams.ReplyParams(parentId, preParentId, mContent.getText().toString().trim(), id))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> ReplyActivity.this.showProgressDialog(null))
                .doAfterTerminate(() -> ReplyActivity.this.dismissProgressDialog())
                .subscribe(response -> {
                    if (response.getCode() == 0) {
                        ToastUtils2.showShortToast(mContext, "回复成功");
                        // The event is posted before finish(), while this activity is still alive.
                        EventBus.getDefault().post(new IndexEvent(2));
                        finish();
                    } else {
                        // A failure response keeps the screen open so the typed text can be edited
                        // and sent again.
                        ToastUtils2.showShortToast(mContext, response.getMsg());
                    }
                }, error -> ApiClient.handleRequestError(error));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply);
        id = getIntent().getStringExtra("askId");
        parentId = getIntent().getIntExtra("parentId", 0);
        preParentId = getIntent().getIntExtra("preParentId", 0);
        initView();
        setListener();
        // The keyboard request runs 100 ms later on the Timer's own thread rather than inside
        // onCreate. This gives the EditText time to be attached before showSoftInput is called.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) mContent.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mContent, 0);
            }
        }, 100);
    }


    private void reply_back() {
        finish();

    }
}
