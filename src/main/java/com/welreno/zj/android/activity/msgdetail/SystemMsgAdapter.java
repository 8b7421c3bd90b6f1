/*
 * Binds system notification rows into a list and decides what a tap on a row opens. convert2
 * colours each row by its is_read flag. For three review-notice types it parses the content as
 * JSON and shows a review card instead of plain text. A tap goes to onItemClick, which may
 * navigate locally from the item's type and link and then only ask the server to mark the item
 * read. If no local route is taken, it fetches the message detail and lets openDetail pick the
 * page from the server's numeric type. After the server reply both paths set is_read to 2 and
 * redraw the list, and that is the state convert2 reads back.
 */
package com.welreno.zj.android.activity.msgdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.ask_detail.AskDetailActivity;
import com.welreno.zj.android.activity.ask_detail.TrendsReplyInfoActivity;
import com.welreno.zj.android.activity.post.H5DiscussActivity;
import com.welreno.zj.android.activity.publishGood.ui.PublishGoodActivity;
import com.welreno.zj.android.base.BaseBean;
import com.welreno.zj.android.base.ApiParams;
import com.welreno.zj.android.base.BaseListAdapter;
import com.welreno.zj.android.h5.H5Params;
import com.welreno.zj.android.h5.MyHomePageActivity;
import com.welreno.zj.android.h5.NewH5Activity;
import com.welreno.zj.android.utils.UserManager;
import com.obtenia.ydl_router.manager.RouterFacade;

import app.model.NotificationItem;
import app.model.MessageData;
import app.review.InfoReviewNoticeBean;
import app.config2.UrlConfig;

import java.util.List;

import api.ApiClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SystemMsgAdapter extends BaseListAdapter<NotificationItem> {

    /**
     * When this is 11, every tap skips the per-type routing and opens the item's link as a tabbed
     * web page; any other value uses the switch in onItemClick.
     */
    public int msgType;

    public SystemMsgAdapter(int msgType, Context context, List<NotificationItem> items, int layoutResourceId) {
        super(context, items, layoutResourceId);
        this.msgType = msgType;
    }

    @Override
    public void convert2(final ViewHolder holder, final NotificationItem item) {
        LinearLayout ll_content = (LinearLayout) holder.findView(R.id.ll_content);
        TextView title = (TextView) holder.findView(R.id.title);
        TextView content = (TextView) holder.findView(R.id.content);
        // The time view is looked up with an id from the trtc library's R class rather than this
        // app's, so the row layout must contain a view with that id.
        TextView time = (TextView) holder.findView(com.obtenia.trtc.R.id.tv_time);
        View v_divide = holder.findView(R.id.v_divide);
        View v_line = holder.findView(R.id.v_line1);
        TextView tv_see_detail = holder.findView(R.id.tv_see_detail);

        LinearLayout ll_info_review = holder.findView(R.id.ll_info_review);
        TextView tv_review_content = holder.findView(R.id.tv_review_content);
        TextView tv_review_result = holder.findView(R.id.tv_review_result);
        TextView tv_review_reason = holder.findView(R.id.tv_reason);

        time.setText(item.getCreate_time());
        title.setText(item.getType_title());

        // An is_read of 1 counts as unread and gets dark text plus the red dot. Any other value,
        // including the 2 set after a tap or by markAllRead, gets grey text and no dot.
        if (item.getIs_read() == 1) {
            title.setTextColor(Color.parseColor("#333333"));
            content.setTextColor(Color.parseColor("#333333"));
            //有未读消息时显示未读红点，已读不显示
            title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.system_msg_red_hint, 0, 0, 0);
        } else {
            title.setTextColor(Color.parseColor("#797979"));
            content.setTextColor(Color.parseColor("#797979"));
            title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // These three types carry JSON in their content rather than display text, and the review
        // card replaces the plain content view. Because rows are recycled, each branch sets the
        // visibility of every optional view, so nothing carries over from the item a view showed
        // before.
        if(TextUtils.equals(item.getType(),MsgDetailConstants.TYPE_ANNUAL_REVIEW)||TextUtils.equals(item.getType(),"23")||TextUtils.equals(item.getType(),"1122")){
            InfoReviewNoticeBean infoReviewNoticeBean = new Gson().fromJson(item.getContent(), InfoReviewNoticeBean.class);
            ll_info_review.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
            v_divide.setVisibility(View.GONE);
            v_line.setVisibility(View.VISIBLE);
            tv_see_detail.setVisibility(View.VISIBLE);

            tv_review_content.setText(infoReviewNoticeBean.getContent());
            tv_review_result.setText(infoReviewNoticeBean.getResult());

            // A non-empty reason shows the reason row with a heading chosen by type. The annual
            // review calls it a suggestion and also hides the see-detail link; the other two types
            // call it a failure reason.
            if (!TextUtils.isEmpty(infoReviewNoticeBean.getReason())) {
                // Note the ids: R.id.tv_review_reason holds the reason text here, while
                // tv_review_reason above, found by R.id.tv_reason, holds the heading.
                TextView tv_reason = holder.findView(R.id.tv_review_reason);
                tv_reason.setText(infoReviewNoticeBean.getReason());
                LinearLayout ll_review_reason = holder.findView(R.id.ll_review_reason);
                ll_review_reason.setVisibility(View.VISIBLE);
                if(TextUtils.equals(item.getType(),MsgDetailConstants.TYPE_ANNUAL_REVIEW)){
                    tv_review_reason.setText("建议");
                    v_line.setVisibility(View.GONE);
                    tv_see_detail.setVisibility(View.GONE);
                } else {
                    tv_review_reason.setText("失败原因");
                }
            } else {
                // Annual reviews hide the see-detail link whether or not a reason is present.
                if(TextUtils.equals(item.getType(),MsgDetailConstants.TYPE_ANNUAL_REVIEW)) {
                    v_line.setVisibility(View.GONE);
                    tv_see_detail.setVisibility(View.GONE);
                }
                LinearLayout ll_review_reason = holder.findView(R.id.ll_review_reason);
                ll_review_reason.setVisibility(View.GONE);
            }
        } else {
            ll_info_review.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
            v_divide.setVisibility(View.VISIBLE);
            v_line.setVisibility(View.GONE);
            tv_see_detail.setVisibility(View.GONE);
            content.setText(item.getContent());
        }

        // The listener is set again on every bind, so a recycled row opens the item it currently
        // shows.
        ll_content.setOnClickListener(view -> onItemClick(item, view));
    }

    private void onItemClick(NotificationItem item, View view) {
        // Records whether a local route was taken; this decides which of the two server calls runs
        // at the end.
        boolean needSetReadFlag = false;
        if (this.msgType == 11) {
            try {
                Intent intent = new Intent(context, NewH5Activity.class);
                // Drops the first two characters of the type to form the tab value. For example,
                // type "1110" with relation_id2 "5" appends "tab=10&rid=5" directly to the link. A
                // type shorter than two characters throws, which is only logged, and the item is
                // still marked read.
                String hidebar = item.getType().substring(2);
                H5Params h5Params = new H5Params(item.getLink() + "tab=" + hidebar + "&rid=" + item.getRelation_id2());
                NewH5Activity.start(context, h5Params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            needSetReadFlag = true;
        } else {
            // Switching on a String throws if getType() returns null, so every item reaching here
            // needs a type.
            switch (item.getType()) {
                case "1110":
                case "1112":
                    Intent postDetailIntent = new Intent(context, AskDetailActivity.class);
                    postDetailIntent.putExtra("id", item.getRelation_id());
                    context.startActivity(postDetailIntent);
                    needSetReadFlag = true;
                    break;
                case "1113":
                    Intent postMsgIntent = new Intent(context, TrendsReplyInfoActivity.class);
                    postMsgIntent.putExtra("reply_id", item.getRelation_id());
                    postMsgIntent.putExtra("aid", item.getRelation_id2());
                    context.startActivity(postMsgIntent);
                    needSetReadFlag = true;

                    break;
                case "7":
                case "200":
                case "300":
                    H5Params params1300=new H5Params(item.getLink());
                    params1300.setShare(item.share);
                    NewH5Activity.start(context, params1300);
                    needSetReadFlag = true;
                    break;
                case "1111":
                    H5Params params2 = new H5Params(item.getLink());
                    NewH5Activity.start(context, params2);
                    needSetReadFlag = true;
                    break;
                case "600":
                    H5Params params6=new H5Params(item.getLink());
                    params6.setShare(item.share);
                    NewH5Activity.start(context,params6);
                    needSetReadFlag = true;
                    break;
                case "1109":
                    Intent trendsIntent = new Intent(context, TrendsReplyInfoActivity.class);
                    trendsIntent.putExtra("reply_id",item.getRelation_id());
                    trendsIntent.putExtra("aid",item.getRelation_id2());
                    context.startActivity(trendsIntent);
                    needSetReadFlag = true;
                    break;

                // Type 23 links pick one of three destinations by their text: a homepage cover
                // link, an app router scheme, or any other link opened as a web page.
                case "23":

                    String link = item.getLink();
                    if(link.contains("pagePosition=zjCover")){
                        MyHomePageActivity.Companion.start(context, link);
                    } else if(link.contains("ydl-expert://")) {
                        RouterFacade.Companion.router(link);
                    } else {
                        H5Params h5Params = new H5Params(link);
                        NewH5Activity.start(context, h5Params);
                    }

                    needSetReadFlag = true;
                    break;
                case "1108":
                    H5Params params1108=new H5Params(item.getLink());
                    NewH5Activity.start(context,params1108);
                    needSetReadFlag = true;
                    break;

                case "1116":
                    H5Params params611=new H5Params(item.getLink());
                    params611.setShare(item.share);
                    NewH5Activity.start(context, params611);
                    needSetReadFlag = true;
                    break;

                case "1122":
                    // The relation id must parse as a long; otherwise NumberFormatException leaves
                    // the click handler.
                    PublishGoodActivity.Companion.startForGood(context, Long.parseLong(item.getRelation_id()), "2");
                    needSetReadFlag = true;
                    break;

                // Unlisted types leave needSetReadFlag false. So besides the optional web page
                // opened here, the detail fetch below also runs and openDetail may open another
                // page.
                default:
                    if (item.isJumpLink) {
                        //需要跳转
                        H5Params params1=new H5Params(item.getLink());
                        NewH5Activity.start(context, params1);
                    }
                    break;
            }
        }
        if (needSetReadFlag) {
            // Navigation has already happened, so this request only marks the item read on the
            // server. Success flips the local flag and failure is dropped.
            ApiClient.getMessageDetail(new ApiParams.ItemIdParams(item.getId()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bean -> onReadSuccess(item, bean),
                            throwable -> ignoreError(throwable));//不提示已读失败
        } else {
            // No local route matched, so the detail response supplies the server's type for
            // openDetail to route on. Request errors go to the shared handler.
            ApiClient.getMessageDetail(new ApiParams.ItemIdParams(item.getId()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bean -> openDetail(item, bean), ApiClient::handleRequestError);
        }
    }

    /**
     * Error callback that discards whatever throwable it receives.
     */
    public static void ignoreError(Throwable t) {

    }

    private void onReadSuccess(NotificationItem item, BaseBean bean) {
        // Uses 2 as the read value, matching markAllRead; the response body is not inspected.
        item.setIs_read(2);
        notifyDataSetChanged();
    }

    /**
     * Marks the item read and redraws the list, so the red dot and colours update.
     */
    private void openDetail(NotificationItem item, BaseBean bean) {
        item.setIs_read(2);
        notifyDataSetChanged();

        Intent intent;
        // The response data is cast to MessageData, and its numeric type, not the item's string
        // type, selects the page.
        MessageData data = (MessageData) bean.getData();
        // A local copy, so the += below builds each URL without altering ApiClient.h2BaseUrl. For
        // example, relation id "42" under type 502 gives the base plus "comment/42".
        String h2BaseUrl = ApiClient.h2BaseUrl;
        // Types not listed open nothing; they only get the read update made above.
        switch (((MessageData) bean.getData()).getType()) {
            case 3:
            case 4:
            case 1001:
            case 1002:
                intent = new Intent(context, AskDetailActivity.class);
                intent.putExtra("id", data.getRelation_id1());
                context.startActivity(intent);
                break;
            case 502:
            case 506:
            case 507:
            case 508:
            case 509:
                h2BaseUrl += "comment/" + item.getRelation_id();
                NewH5Activity.start(context, new H5Params(h2BaseUrl));
                break;
            case 20:
            case 21:
                NewH5Activity.start(context, new H5Params(ApiClient.webBaseUrl + "wb/comment/list"));
                break;
            case 1:
            case 2:
                h2BaseUrl += "ex-order/detail?orderid="+item.getRelation_id();
                NewH5Activity.start(context, new H5Params(h2BaseUrl));
                break;
            case 8:
            case 9:
            case 10:
                h2BaseUrl += "ex-comment/view?orderid="+item.getRelation_id();
                NewH5Activity.start(context, new H5Params(h2BaseUrl));
                break;
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
                // Order types 13 to 17 append hidebar=1 and the order id straight onto the
                // configured order detail URL.
                NewH5Activity.start(context, new H5Params(UrlConfig.INSTANCE.getOrderDetailUrl() + "hidebar=1&orderid=" + item.getRelation_id()));
                break;
            case 1100:
            case 1101:
            case 1102:
            case 1103:
            case 1104:
            case 1105:
            case 1106:
                intent = new Intent(context, H5DiscussActivity.class);
                // Signed default user params are appended directly to the link, with no separator
                // added.
                intent.putExtra("url", item.getLink() + UserManager.getInstance().signDefaultParams());
                intent.putExtra("post_id", item.getRelation_id());
                context.startActivity(intent);
                break;
            case 24:
                String link = item.getLink();
                if (TextUtils.isEmpty(link)) {
                    // An empty link falls back to the send-order page built with the current
                    // user's doctor id.
                    link = UrlConfig.INSTANCE.getSendOrderUrl() + "?hidebar=1&doctorId=" + UserManager.getInstance().getUserInfo2().getUserInfo().getDoctorId();
                    NewH5Activity.start(context, new H5Params(link));
                } else {
                    NewH5Activity.start(context, new H5Params(link));
                }
                break;
        }

    }

    /**
     * Marks every loaded item read locally with a single redraw; no server request is made.
     */
    public void markAllRead() {
        for (NotificationItem item : items) {
            item.setIs_read(2);
        }
        notifyDataSetChanged();
    }

}
