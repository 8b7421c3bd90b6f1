/*
 * Edits the automatic reply text used while offline and shows its review state. onCreate binds the
 * views, sets up the character counter and chat link in init(), then loads the current text and
 * review status from ApiClient. The save button runs checkContent(), which rejects blank text and
 * otherwise submits it. Both requests run on the io scheduler and deliver on the main thread, with
 * a progress dialog shown from subscription until termination. The review state decides whether
 * the text can be edited and saved.
 */
package com.welreno.zj.android.activity.account_setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welreno.zj.android.R;
import com.welreno.zj.android.base.BaseActivity;
import com.welreno.zj.android.im_ydl.session.SessionHelper;
import com.welreno.zj.android.utils.ToastUtils2;

import api.ApiClient;
import app.chat.ChatSessionController;

@Route(path = "/setting/chatreply/offlineauto")
public class OfflineReturnActivity extends BaseActivity {

    @BindView(R.id.edit_content)
    public EditText editContent;
    @BindView(R.id.btn_save)
    public Button btnSave;
    @BindView(R.id.tv_num_indicator)
    public TextView tvNumIndicator;
    @BindView(R.id.fl_status)
    public FrameLayout flStatus;
    @BindView(R.id.card_status)
    public CardView cardStatus;
    @BindView(R.id.iv_status)
    public ImageView ivStatus;
    @BindView(R.id.tv_status)
    public TextView tvStatus;
    @BindView(R.id.tv_status_desc)
    public TextView tvStatusDesc;
    @BindView(R.id.tv_status_tip)
    public TextView tvStatusTip;
    @BindView(R.id.tv_status_action)
    public TextView tvStatusAction;

    /**
     * 校验文本内容，不为空时提交
     *
     * @return 内容不为空时返回 true
     */
    private boolean checkContent() {
        // The blank check uses the trimmed text, but the untrimmed content is submitted. For
        // example, "   " is rejected with a toast, while " hi " is sent as " hi ".
        String content = editContent.getText().toString();
        if (content.trim().equals("")) {
            ToastUtils2.showShortToast(this, "回复内容不能为空");
            return false;
        }
        ApiClient.submitAutoReturnMsg2(content)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showProgressDialog(null))
                .doAfterTerminate(() -> dismissProgressDialog())
                .subscribe(res -> {
                    // Success needs both the string code "200" and data equal to Boolean.TRUE.
                    // Data that is null or false falls to the else branch and shows res.msg.
                    if ("200".equals(res.code) && Boolean.TRUE.equals(res.data)) {
                        ToastUtils2.showShortToast(this, "保存成功，等待审核（1-3个工作日）");
                        // finish() runs only on success, so after a rejected save the user stays
                        // here with the typed text intact.
                        finish();
                    } else {
                        ToastUtils2.showShortToast(this, res.msg);
                    }
                }, e -> {
                    ApiClient.handleRequestError(e);
                });
        // True means only that the text passed the check and the request was started. The outcome
        // arrives later in the subscriber, and mClick does not read this value.
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_autotalk_return);
        ButterKnife.bind(this);
        // init() and the refresh both use the bound fields, so they must run after
        // ButterKnife.bind.
        init();
        refreshChatStatusInfo();
    }

    private void refreshChatStatusInfo() {
        ApiClient.getDoctorChatReplyInfo2()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showProgressDialog(null))
                .doAfterTerminate(() -> dismissProgressDialog())
                .subscribe(res -> {
                    // A null content is shown as empty. The counter shows length/500, so 37
                    // characters gives "37/500".
                    if ("200".equals(res.code) && res.data != null) {
                        String content = res.data.getAutoReplyContent();
                        if (content == null)
                            content = "";
                        editContent.setText(content);
                        tvNumIndicator.setText(content.length() + "/500");
                        int state = res.data.getAutoReplyContentAuditStatus();
                        // Only states 2 and 3 show the status panel, and both choose the card
                        // color, label, text color and icon with the same state == 2 test. State 2
                        // locks the field, hides the save button and shows the tip. State 3 keeps
                        // editing allowed. Any other state hides the panel and allows editing.
                        if (state == 2 || state == 3) {
                            flStatus.setVisibility(View.VISIBLE);
                            cardStatus.setCardBackgroundColor(ContextCompat.getColor(this, state == 2 ? R.color.color_FDF5D8 : R.color.color_FDEFEE));
                            tvStatus.setText(state == 2 ? "审核中" : "审核失败");
                            tvStatus.setTextColor(ContextCompat.getColor(this, state == 2 ? R.color.color_FD9C0B : R.color.color_E96C62));
                            ivStatus.setImageDrawable(ContextCompat.getDrawable(this, state == 2 ? R.drawable.ic_chat_review_clock : R.drawable.ic_chat_review_fail));
                            // The reason line is hidden when the reason is null or empty.
                            // Otherwise it is shown after its label prefix.
                            if (TextUtils.isEmpty(res.data.getAutoReplyContentAuditReason())) {
                                tvStatusDesc.setVisibility(View.GONE);
                            } else {
                                tvStatusDesc.setVisibility(View.VISIBLE);
                                tvStatusDesc.setText("原因：" + res.data.getAutoReplyContentAuditReason());
                            }
                            if (state == 2) {
                                tvStatusTip.setVisibility(View.VISIBLE);
                                editContent.setEnabled(false);
                                btnSave.setVisibility(View.GONE);
                            } else {
                                tvStatusTip.setVisibility(View.GONE);
                                editContent.setEnabled(true);
                                btnSave.setVisibility(View.VISIBLE);
                            }
                        } else {
                            flStatus.setVisibility(View.GONE);
                            editContent.setEnabled(true);
                            btnSave.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A non-200 code or null data only shows res.msg, and the field keeps
                        // whatever it already held.
                        ToastUtils2.showShortToast(this, res.msg);
                    }
                }, e -> {
                    ApiClient.handleRequestError(e);
                });
    }

    @SuppressLint("SetTextI18n")
    public void init() {
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This counts String length, so a character outside the BMP counts as two. This
                // listener only displays the 500 figure.
                tvNumIndicator.setText(s.toString().length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Opens the chat through SessionHelper.loginAndOpenSession, using the fixed values given
        // to ChatSessionController and null as the third argument.
        tvStatusAction.setOnClickListener(v -> {
            // 打开与小灵的会话
            ChatSessionController controller = new ChatSessionController("17", 0, "小灵", 2, 0);
            SessionHelper.loginAndOpenSession(OfflineReturnActivity.this, "17", null, controller);
        });
    }


    @OnClick(R.id.btn_save)
    public void mClick(View view) {
        // Only btn_save is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.btn_save:
                checkContent();
                break;
        }
    }

}
