/*
 * Renders a card message that recommends another user, loading the avatar with Glide and choosing
 * the wording from the attachment's user_type. Binding copies target uid, avatar, name, type and
 * title into fields that the click handler reads later. Only type "1" cards react to a tap: they
 * show a loading dialog, request talk permission for the target uid, and on success open a chat
 * session with that user built from the returned share data. The dialog is dismissed when the
 * request ends, whether it succeeds or fails.
 */
package app.chat.message;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.welreno.zj.android.R;
import com.welreno.zj.android.base.ApiParams;
import com.welreno.zj.android.base.BaseBean;
import com.welreno.zj.android.dialogfragment.LoadingDialogFragment;
import com.welreno.zj.android.im_ydl.session.SessionHelper;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachmentRecommendAssistant;
import com.welreno.zj.android.utils.ToastUtils2;

import app.chat.ChatSessionController;
import app.model.ProductShareWrapper;
import api.ApiClient;
import chat.item.BaseMessageHolder;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecommendAssistantViewHolder extends BaseMessageHolder {

    public String assistantName;
    public String assistantHint="ta会协助你解决咨询相关的问题";
    public String clientHint="ta需要你协助解决咨询相关的问题";
    public LoadingDialogFragment loadingDialog;
    public String targetUid;

    public String avatarUrl;

    public ImageView headView;
    public TextView titleView;
    public TextView contentView;
    public TextView typeView;
    public String userType;

    public RecommendAssistantViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.ui_message_recommend;
    }

    @Override
    public void inflateContentView() {
        headView = view.findViewById(R.id.recommend_head);
        titleView = view.findViewById(R.id.recommend_title);
        contentView = view.findViewById(R.id.recommend_content);
        typeView = view.findViewById(R.id.recommend_type);
    }

    public String title;

    @Override
    public void bindContentView() {
        CustomAttachmentRecommendAssistant attachment = (CustomAttachmentRecommendAssistant) message.getAttachment();
        targetUid = attachment.getTouid();
        avatarUrl = attachment.getImg();
        assistantName = attachment.getName();
        userType=attachment.getUser_type();

        title = attachment.getTitle();

        Glide.with(context).load(avatarUrl).into(headView);

        // This default title stays for any user_type other than "1" or "2"; in that case
        // contentView and typeView are not set, so they keep the layout's text or text from an
        // earlier bind.
        titleView.setText("这是我的助理名片" + assistantName);

        // Switching on a null String throws NullPointerException, so null is mapped to "" and
        // lands in default.
        switch (userType == null ? "" : userType) {
            case "1":
                titleView.setText("这是我的助理名片");
                contentView.setText(assistantName);
                typeView.setText("助理名片");

                break;
            case "2":
                titleView.setText("这是我的客户名片");
                contentView.setText(assistantName);
                typeView.setText("用户名片");
                break;
            default:
                break;
        }
        setMyItemBg();

    }

    @Override
    public void onItemClick() {

        if ("1".equals(userType)){

            // A type "1" card without a target uid cannot open a session, so a toast asks the user
            // to upgrade instead.
            if (null == targetUid) {
                ToastUtils2.showShortToast(view.getContext(), "请升级新版本");
                return;
            }

            // Created lazily on the first tap and reused by later taps on this holder.
            if (loadingDialog == null) {
                loadingDialog = LoadingDialogFragment.Companion.newInstance(null);
            }
            // The cast assumes the item view's context is an AppCompatActivity; any other context
            // throws ClassCastException.
            loadingDialog.show(((AppCompatActivity) view.getContext()).getSupportFragmentManager(), LoadingDialogFragment.class.getSimpleName());

            // doAfterTerminate runs after both success and error, so the dialog always closes;
            // errors go to ApiClient.handleRequestError.
            ApiClient.getExpertResponse2(new ApiParams.TalkPermissionParams(targetUid, 0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(() -> dismissLoading()).subscribe(bean -> handleShareData(bean), ApiClient::handleRequestError);

        }
    }

    /**
     * Here success is code 0; the reply's data and share data must be non-null, and their black
     * status, user type and first-time flag seed the session controller along with the bound name.
     */
    private void handleShareData(BaseBean<ProductShareWrapper> bean) {
        if (bean.getCode() == 0) {
            SessionHelper.loginAndOpenSession(view.getContext(), targetUid, null, new ChatSessionController(targetUid, bean.getData().getShareData().getBlackStatus(), assistantName, bean.getData().getShareData().getUser_type(), bean.getData().getShareData().getIs_first()));
        } else {
            ToastUtils2.showShortToast(view.getContext(), bean.getMsg());
        }
    }


    /**
     * Reached only through doAfterTerminate in onItemClick, after loadingDialog has been created
     * there.
     */
    private void dismissLoading() {
        loadingDialog.dismissAllowingStateLoss();
    }

}
