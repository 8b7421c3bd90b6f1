/*
 * Shows reply comments in a list and handles what a user can do with each one. convert2 fills a
 * row and attaches its listeners. Tapping the reply text opens a menu whose entries depend on
 * whether the signed-in user wrote the reply, and the chosen label leads to report, delete, edit
 * or reply. Network calls run on the io scheduler and their handlers run on the main thread, where
 * they toast, update the like icon or post an IndexEvent. Reporting takes two requests: the
 * reasons are fetched into reasonKeys and reasonValues and shown in the dialog, then the picked
 * index selects the key to send. The context is cast to BaseActivity and to AskDetailActivity, so
 * it must be an AskDetailActivity.
 */
package com.welreno.zj.android.activity.ask_detail;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.welreno.zj.android.R;
import com.welreno.zj.android.base.ApiParams;
import com.welreno.zj.android.base.BaseActivity;
import com.welreno.zj.android.base.BaseBean;
import com.welreno.zj.android.base.BaseListAdapter;
import com.welreno.zj.android.dialogfragment.ChooseListDialogFragment;
import com.welreno.zj.android.h5.H5Params;
import com.welreno.zj.android.h5.NewH5Activity;
import com.welreno.zj.android.utils.SpanUtils2;
import com.welreno.zj.android.utils.TextFormatter;
import com.welreno.zj.android.utils.ToastUtils2;
import com.welreno.zj.android.utils.UserManager;
import com.welreno.zj.android.view.CircleImageView;

import de.greenrobot.event.EventBus;

import app.model.CommentItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.config2.UrlConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import api.ApiClient;
import app.event4.IndexEvent;

public class ReplyListAdapter extends BaseListAdapter<CommentItem> {
    /**
     * Ownership is decided by comparing the signed-in uid with commentItem.uid turned into a
     * string. The author gets delete and edit, anyone else gets report and reply, and cancel
     * always comes last. The listener resolves the tapped index against this same list.
     */
    private void showActionMenu(CommentItem commentItem, View view) {
        final ChooseListDialogFragment dialog = ChooseListDialogFragment.newInstance("");
        List<String> menuItemTexts = new ArrayList<>();
        if (UserManager.getInstance().getUserInfo2().getUid().equals(commentItem.uid + "")) {
            menuItemTexts.add("删除");
            menuItemTexts.add("修改");
        } else {
            menuItemTexts.add("举报");
            menuItemTexts.add("回复");
        }
        menuItemTexts.add("取消");

        dialog.refreshItems(menuItemTexts);
        dialog.setItemListener(i -> onMenuItemSelected(menuItemTexts, dialog, commentItem, i));
        dialog.show(((BaseActivity) context).getFragmentManager(), dialog.getClass().getSimpleName());
    }

    /**
     * i is the row picked from reasonValues, and reasonKeys.get(i) maps it to the key the request
     * sends. This works because both lists were filled together from one map. The question id
     * comes from the static AskDetailActivity.id.
     */
    private void submitReport(CommentItem commentItem, BaseBean reasonsBean, int i) {
        ApiParams.ReportAnswerParams params = new ApiParams.ReportAnswerParams(reasonKeys.get(i), AskDetailActivity.id + "", commentItem.id, commentItem.content);
        ApiClient.getReport2(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseBean -> onReportResult(reasonsBean, baseBean), ApiClient::handleRequestError);
    }

    /**
     * A non-zero code only toasts the server message. Otherwise the data is read as Gson's
     * LinkedTreeMap, which keeps insertion order, and keys and values go into the two lists at
     * matching indexes. For example, entries {a: x, b: y} give [a, b] and [x, y], so tapping the
     * second row reports key b. A null map returns without showing the dialog.
     */
    private void onReportReasonsLoaded(final ChooseListDialogFragment dialog, CommentItem commentItem, BaseBean reasonsBean) {
        if (reasonsBean.getCode() != 0) {
            ToastUtils2.showShortToast(context, reasonsBean.getMsg());
        } else {
            LinkedTreeMap<String, String> reasonsMap = (LinkedTreeMap<String, String>) reasonsBean.getData();
            if (reasonsMap == null) return;
            reasonKeys = new ArrayList<>();
            reasonValues = new ArrayList<>();
            for (Map.Entry<String, String> entry : reasonsMap.entrySet()) {
                reasonKeys.add(entry.getKey());
                reasonValues.add(entry.getValue());
            }
            dialog.refreshItems(reasonValues);
            dialog.setItemListener(i -> submitReport(commentItem, reasonsBean, i));
            dialog.show(((BaseActivity) context).getFragmentManager(), dialog.getClass().getSimpleName());
        }
    }

    /**
     * Code 0 gives a fixed success toast; any other code shows the server's message.
     */
    private void onReportResult(BaseBean reasonsBean, BaseBean baseBean) {
        if (baseBean.getCode() == 0) {
            ToastUtils2.showShortToast(context, "举报成功");
        } else {
            ToastUtils2.showShortToast(context, baseBean.getMsg());
        }
    }

    /**
     * After a successful delete, IndexEvent(2) is posted on the default EventBus. The row is not
     * removed here, so refreshing the list is left to whatever handles that event.
     */
    private void onDeleteResult(BaseBean baseBean) {
        if (baseBean.getCode() != 0) {
            ToastUtils2.showShortToast(context, baseBean.getMsg());
            return;
        }
        ToastUtils2.showShortToast(context, "删除成功");
        EventBus.getDefault().post(new IndexEvent(2));
    }

    /**
     * Parallel lists from the latest reason load, aligned by index; both stay null until a load
     * succeeds.
     */
    public List<String> reasonKeys;
    public List<String> reasonValues;

    public ReplyListAdapter(Context context, List<CommentItem> dataSource, int layoutId) {
        super(context, dataSource, layoutId);
    }

    /**
     * Hands 2 and the reply id, as a string, to the host activity's reply. The cast throws
     * ClassCastException unless the context is an AskDetailActivity.
     */
    public final void replyToAskDetail(CommentItem item) {
        ((AskDetailActivity) context).reply(2, item.id + "");
    }

    private void openUserHomepage(CommentItem item, View view) {
        String url = ApiClient.carteBaseUrl + item.uid;
        NewH5Activity.start(context, new H5Params(url));
    }

    /**
     * Sends the like toggle with the reply id and type "3". The icon changes only when onZanResult
     * gets a code-0 response, so a failed request leaves it as it was.
     */
    private void zanReply(CommentItem item, ImageView imgCommentZan, View v) {
        ApiParams.IdTypeParams idTypeParams = new ApiParams.IdTypeParams(item.id + "", "3");
        ApiClient.getSendFavResult2(idTypeParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseBean -> onZanResult(item, imgCommentZan, baseBean), ApiClient::handleRequestError);
    }

    /**
     * Gson stores JSON numbers of an untyped map as Double, so status is read through intValue().
     * A status of 1.0 becomes 1, sets is_zan to 1 and shows the selected icon; any other status
     * sets is_zan to 2. Storing is_zan in the item keeps the icon right when the row is bound
     * again.
     */
    private void onZanResult(CommentItem item, ImageView imgCommentZan, BaseBean baseBean) {
        if (baseBean.getCode() == 0) {
            Map<String, Double> zanResultMap = (Map<String, Double>) baseBean.getData();
            int status = zanResultMap.get("status").intValue();
            if (status == 1) {
                item.is_zan = 1;
                imgCommentZan.setImageDrawable(context.getResources().getDrawable((R.mipmap.reply_zan_sel)));
            } else {
                item.is_zan = 2;
                imgCommentZan.setImageDrawable(context.getResources().getDrawable((R.mipmap.reply_zan)));
            }
        } else {
            ToastUtils2.showShortToast(context, baseBean.getMsg());
        }
    }

    /**
     * The ask_uid query pair is appended with no separator, so the configured URL has to end where
     * that pair can follow.
     */
    private void openAskUser(CommentItem item, View view) {
        String url = UrlConfig.INSTANCE.getAskUserUrl() + "ask_uid=" + item.uid;
        NewH5Activity.start(context, new H5Params(url));
    }

    /**
     * Rows are reused, so every visual state here (sex, like, official tag, quote, reward button,
     * IP text) is set in both branches. Dropping a branch would leave the previous item's state
     * showing. Listeners are attached again on each bind and capture the current item.
     */
    @Override
    public void convert2(ViewHolder vh, final CommentItem item) {
        CircleImageView reply_head = (CircleImageView) vh.findView(R.id.reply_head);
        TextView reply_name = (TextView) vh.findView(R.id.reply_name);
        ImageView text_sex = (ImageView) vh.findView(R.id.text_sex);
        TextView reply_time = (TextView) vh.findView(R.id.reply_time);
        TextView tv_ip = (TextView) vh.findView(R.id.tv_ip);
        TextView reply_content = (TextView) vh.findView(R.id.reply_content);
        TextView iv_shang = (TextView) vh.findView(R.id.iv_shang);
        ImageView img_comment_zan = (ImageView) vh.findView(R.id.img_comment_zan);
        LinearLayout lin_reply = (LinearLayout) vh.findView(R.id.lin_reply);
        TextView text_reply = (TextView) vh.findView(R.id.text_reply);
        TextView text_all = (TextView) vh.findView(R.id.text_all);
        ImageView img_comment_reply = (ImageView) vh.findView(R.id.img_comment_reply);
        TextView tv_official = (TextView) vh.findView(R.id.tv_official);
        Glide.with(context).load(item.header).into(reply_head);
        reply_head.setOnClickListener(v -> openUserHomepage(item, v));
        if (item.gender == 1) {//1男
            text_sex.setImageDrawable(context.getResources().getDrawable((R.mipmap.male)));
        } else {
            text_sex.setImageDrawable(context.getResources().getDrawable((R.mipmap.female)));
        }

        //是否点赞 1 点过 2 未点
        if (item.is_zan == 1) {
            img_comment_zan.setImageDrawable(context.getResources().getDrawable((R.mipmap.reply_zan_sel)));
        } else {
            img_comment_zan.setImageDrawable(context.getResources().getDrawable((R.mipmap.reply_zan)));
        }

        //user_type 为 6 时显示官方标签
        if (item.user_type != 6) {
            tv_official.setVisibility(View.GONE);
        } else {
            tv_official.setVisibility(View.VISIBLE);
        }

        // With quoted content, the text reads as the reply label, then the quoted user's name and
        // a full-width colon in the text_user colour, then the formatted content.
        if (item.to_content != null && !item.to_content.equals("")) {
            String text = item.to_name + "：";
            SpannableString spanString = new SpannableString(text);
            ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.text_user));
            spanString.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            reply_content.setText("回复");
            reply_content.append(spanString);
            reply_content.append(TextFormatter.formatText(context, item.content, 0.5f, 0));
        } else {
            reply_content.setText(TextFormatter.formatText(context, item.content, 0.5f, 0));
        }

        // The quote block is hidden when there is no quoted content. A quote longer than 30
        // characters shows its first 30 plus "..." and the expand link. For example, a
        // 45-character quote shows characters 0 to 29, while one of exactly 30 is shown whole with
        // the link hidden.
        if (item.to_content == null || item.to_content.equals("")) {
            lin_reply.setVisibility(View.GONE);
        } else if (!item.to_content.equals("")) {
            lin_reply.setVisibility(View.VISIBLE);
            //判断是否显示全部
            if (item.to_content.length() > 30) {
                String text = item.to_name + "：";
                SpannableString spanString = new SpannableString(text);
                ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.text_user));
                spanString.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                SpannableString contentSpan = TextFormatter.formatText(context, item.to_content.substring(0, 30) + "...", 0.47f, 0);
                text_reply.setText(spanString);
                text_reply.append(contentSpan);
                text_all.setVisibility(View.VISIBLE);
            } else {
                String text = item.to_name + "：";
                SpannableString spanString = new SpannableString(text);
                ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.text_user));
                spanString.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                SpannableString contentSpan = TextFormatter.formatText(context, item.to_content, 0.47f, 0);
                text_reply.setText(spanString);
                text_reply.append(contentSpan);
                text_all.setVisibility(View.GONE);
            }
        }

        img_comment_zan.setOnClickListener(v -> zanReply(item, img_comment_zan, v));

        //user_type 为 2 时显示打赏
        if (item.user_type == 2) {
            iv_shang.setVisibility(View.VISIBLE);
            iv_shang.setOnClickListener(v -> openAskUser(item, v));
        } else {
            iv_shang.setVisibility(View.GONE);
        }

        img_comment_reply.setOnClickListener(v -> replyToReply(item, v));

        reply_name.setText(item.name);
        reply_time.setText(item.time_str);

        // Cleared when ipProvince is null or empty, so a reused row does not keep another user's
        // region.
        if (!TextUtils.isEmpty(item.ipProvince)) {
            String attribution = "IP属地: " + item.ipProvince;
            tv_ip.setText(attribution);
        } else {
            tv_ip.setText("");
        }

        text_all.setOnClickListener(v -> bindReplyTo(text_all, text_reply, item, v));
        reply_content.setOnClickListener(v -> showActionMenu(item, v));
    }

    /**
     * 回复回复
     */
    private void replyToReply(CommentItem item, View v) {
        replyToAskDetail(item);
    }

    /**
     * Expands the quote. It hides the link and shows the name, an ASCII colon and space, and the
     * whole quoted text, passing that name prefix to SpanUtils2.highlightText as the part to mark.
     */
    public static void bindReplyTo(TextView tv_all, TextView text_reply, CommentItem commentItem, View view) {
        tv_all.setVisibility(View.GONE);
        text_reply.setText(SpanUtils2.highlightText(commentItem.to_name + ": " + commentItem.to_content, commentItem.to_name + ": "));
    }

    /**
     * Switches on the label, not the index, because the two menus put different actions at the
     * same position. Only the report and cancel branches dismiss the dialog.
     */
    private void onMenuItemSelected(List<String> menuItemTexts, ChooseListDialogFragment dialog, CommentItem commentItem, int i) {
        switch (menuItemTexts.get(i)) {
            case "举报":
                dialog.dismiss();
                reportReply(commentItem);
                break;
            case "回复":
                replyToAskDetail(commentItem);
                break;
            case "删除":
                deleteReply(commentItem);
                break;
            case "修改":
                editReply(commentItem);
                break;
            case "取消":
                dialog.dismiss();
                break;
        }
    }

    /**
     * The dialog is created here but shown only in onReportReasonsLoaded; on a request error no
     * dialog appears.
     */
    public final void reportReply(CommentItem commentItem) {
        final ChooseListDialogFragment dialog = ChooseListDialogFragment.newInstance("");
        ApiClient.getReasonItem2(new ApiParams.NoArgParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reasonsBean -> onReportReasonsLoaded(dialog, commentItem, reasonsBean), ApiClient::handleRequestError);
    }

    /**
     * If the content starts with the reply label, everything through the first full-width colon is
     * dropped, so 回复Name：hi becomes hi. With no colon, indexOf gives -1, so substring(0) keeps the
     * whole text.
     */
    public final void editReply(CommentItem commentItem) {
        String text = commentItem.content;
        String editText;
        if (text.startsWith("回复")) {
            editText = text.substring(text.indexOf("：") + 1, text.length());
        } else {
            editText = text;
        }
        ((AskDetailActivity) context).update(commentItem.id, editText);
    }

    /**
     * Sends type 1 with the reply id; onDeleteResult handles the response on the main thread.
     */
    public final void deleteReply(CommentItem commentItem) {
        ApiClient.delTrendsReply2(new ApiParams.TypeIdParams(1, commentItem.id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDeleteResult, ApiClient::handleRequestError);
    }
}
