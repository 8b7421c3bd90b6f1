/*
 * Binds message-list rows to their views and routes a tap on a row to a detail screen. The route
 * comes either straight from the row's own type and link, or from a message detail fetched from
 * the server. The adapter-wide type set in the constructor picks between an H5 tab route and
 * per-message routing. Every tap that sends a detail request sets the row's read flag to 2 once
 * the request succeeds and redraws the list, which is the same state updataAll applies to all rows
 * at once.
 */
package com.welreno.zj.android.activity.msgdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.ask_detail.AskDetailActivity;
import com.welreno.zj.android.activity.ask_detail.TrendsReplyInfoActivity;
import com.welreno.zj.android.activity.post.H5DiscussActivity;
import com.welreno.zj.android.base.CallRequest;
import com.welreno.zj.android.base.CustomBaseAdapter;
import com.welreno.zj.android.bean.MessageListDetailBean;
import com.welreno.zj.android.bean.MsgDetailBean;
import com.welreno.zj.android.h5.H5Params;
import com.welreno.zj.android.h5.NewH5Activity;
import com.welreno.zj.android.http.RetrofitUtils;
import com.welreno.zj.android.manager.H5Api;
import com.welreno.zj.android.utils.LoginHelper;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MsgDetailAdapter extends CustomBaseAdapter<MessageListDetailBean> {
    /**
     * Adapter-wide mode. With 11, every tap opens the H5 page with a tab parameter; any other
     * value uses per-message routing.
     */
    private int type;

    public MsgDetailAdapter(int type1, Context mContext, List<MessageListDetailBean> mDatas, int itemLayoutId) {
        super(mContext, mDatas, itemLayoutId);
        type = type1;
    }

    @Override
    protected void getItemView(ViewHolder holder, final MessageListDetailBean msglistdatabean) {
        TextView title = (TextView) holder.getView(R.id.title);
        TextView content = (TextView) holder.getView(R.id.content);
        TextView contentTime = (TextView) holder.getView(R.id.tv_time);

        // The time, title and content are rebound on every call, because row views are reused
        // through the holder.
        content.setText(msglistdatabean.getContent());

        // A flag of 1 gives the first text color and puts the red hint drawable at the title's
        // left. Any other value, including the 2 set after a tap, gives the second color and
        // clears all four compound drawables.
        if (msglistdatabean.getIs_read() == 1) {
            title.setTextColor(Color.parseColor("#333333"));
            content.setTextColor(Color.parseColor("#333333"));
            title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.system_msg_red_hint, 0, 0, 0);
        } else {
            title.setTextColor(Color.parseColor("#797979"));
            content.setTextColor(Color.parseColor("#797979"));
            title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        contentTime.setText(msglistdatabean.getCreate_time());
        title.setText(msglistdatabean.getType_title());

        // The whole jump view is the tap target. The listener captures this row's bean, so it
        // marks the right row even after the view is recycled.
        holder.getView(R.id.jump).setOnClickListener(view -> {
            //已跳转时只标记已读，否则按消息详情跳转
            boolean isjumping = true;

            if (type == 11) {
                try {
                    Intent mIntet;
                    mIntet = new Intent(mContext, NewH5Activity.class);
                    // The first two characters of the message type are dropped to form the tab
                    // value, so "1112" gives "12". A type shorter than two characters throws here;
                    // the catch swallows it, and because isjumping stays true the mark-read
                    // request still runs.
                    String type_title = msglistdatabean.getType().substring(2);
                    // The query text is appended straight onto the link, so the link itself has to
                    // end where a parameter can start.
                    NewH5Activity.start(mContext, new H5Params(msglistdatabean.getLink() + "tab=" + type_title + "&rid=" + msglistdatabean.getRelation_id2()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                int make_type;
                // Maps string type codes to local route numbers. Codes not listed get -1 and land
                // in the default branch below.
                switch (msglistdatabean.getType()) {
                    case "1112": //左边参与问题
                        make_type = 5;
                        break;
                    case "1113": //左边的回复信
                        make_type = 3;
                        break;
                    case "1110": //参与右边问题
                        make_type = 4;
                        break;
                    case "1111": //右边回复信件
                        make_type = 1;
                        break;
                    case "1108":    //左边问题一星没回复
                        make_type = 0;
                        break;
                    case "1109":
                        make_type = 2;
                        break;
                    case "1116":    //问题评论一星没回复
                        make_type = 10;
                        break;
                    case "200":
                        make_type = 6;
                        break;
                    case "300":
                        make_type = 7;
                        break;
                    case "7":
                        make_type = 9;
                        break;
                    case "600":
                        make_type = 8;
                        break;
                    default:
                        make_type = -1;
                        break;
                }

                // Shared route numbers fall through to one screen: 0–1 open the link, 2–3 open the
                // reply page, 4–5 open the ask page, and 6–10 open the link with share data.
                switch (make_type) {
                    case 0:
                    case 1:
                        NewH5Activity.start(mContext, new H5Params(msglistdatabean.getLink()));
                        break;
                    case 2:
                    case 3:
                        Intent intent = new Intent(mContext, TrendsReplyInfoActivity.class);
                        // The reply page takes the row's relation_id as the reply and relation_id2
                        // as the ask id.
                        intent.putExtra("reply_id", msglistdatabean.getRelation_id());
                        intent.putExtra("aid", msglistdatabean.getRelation_id2());
                        mContext.startActivity(intent);
                        break;
                    case 4:
                    case 5:
                        Intent intent2 = new Intent(mContext, AskDetailActivity.class);
                        intent2.putExtra("id", msglistdatabean.getRelation_id());
                        mContext.startActivity(intent2);
                        break;
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                        H5Params h5Params = new H5Params(msglistdatabean.getLink());
                        // Only routes 6 to 10 pass the row's share data on to the H5 page.
                        h5Params.setShare(msglistdatabean.share);
                        NewH5Activity.start(mContext, h5Params);
                        break;
                    default:
                        // Rows of an unmapped type open their link directly only when isJumpLink
                        // is set.
                        if (msglistdatabean.isJumpLink) {
                            H5Params h5Param = new H5Params(msglistdatabean.getLink());
                            NewH5Activity.start(mContext, h5Param);
                        } else {
                            isjumping = false;
                        }
                        break;
                }
            }

            // After a direct jump, the detail request only marks the row read. Failures are
            // ignored, so the row keeps its unread look until a later success.
            if (isjumping) {
                RetrofitUtils.getMsgDetail(new CallRequest.MsgDetailCall(msglistdatabean.getId()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(baseBean -> {
                            msglistdatabean.setIs_read(2);
                            notifyDataSetChanged();
                        }, e -> {

                        });
                // Returning here keeps the second, routing request below from also being sent for
                // the same tap.
                return;
            }

            // With no direct target, the screen is chosen by the server's detail type and opens
            // only after the request succeeds. A failure goes to handleError and the row stays
            // unread. Detail types without a case only mark the row read.
            RetrofitUtils.getMsgDetail(new CallRequest.MsgDetailCall(msglistdatabean.getId()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(baseBean -> {
                        msglistdatabean.setIs_read(2);
                        notifyDataSetChanged();
                        MsgDetailBean msg_detail = baseBean.getData();
                        // The H5 host is the default prefix; cases 13–17 and 20–21 replace it with
                        // a different base.
                        String url = RetrofitUtils.API_HOST_H5;
                        switch (baseBean.getData().getType()) {
                            case 1:
                            case 2:
                                // With relation_id 42, types 1 and 2 both open API_HOST_H5 +
                                // "ex-order/detail?orderid=42".
                                url = url + "ex-order/detail?orderid=" + msglistdatabean.getRelation_id();
                                NewH5Activity.start(mContext, new H5Params(url));
                                break;
                            case 8:
                            case 9:
                            case 10:
                                url = url + "ex-comment/view?orderid=" + msglistdatabean.getRelation_id();
                                NewH5Activity.start(mContext, new H5Params(url));
                                break;
                            case 502:
                            case 506:
                            case 507:
                            case 508:
                            case 509:
                                url = url + "comment/" + msglistdatabean.getRelation_id();
                                NewH5Activity.start(mContext, new H5Params(url));
                                break;
                            case 13:
                                // Types 13 to 17 build the same order URL, with hidebar=1 placed
                                // ahead of the order id.
                                url = H5Api.INSTANCE.getNew_order_detail() + "hidebar=1&orderid=" + msglistdatabean.getRelation_id();
                                NewH5Activity.start(mContext, new H5Params(url));
                                break;
                            case 14://1v1详情
                            case 15://语音通话详情
                            case 16://礼物详情
                            case 17://群组详情
                                url = H5Api.INSTANCE.getNew_order_detail() + "hidebar=1&orderid=" + msglistdatabean.getRelation_id();
                                NewH5Activity.start(mContext, new H5Params(url));
                                break;
                            case 20://评论详情
                            case 21://评论详情
                                url = RetrofitUtils.API_M_H5 + "wb/comment/list";
                                NewH5Activity.start(mContext, new H5Params(url));
                                break;
                            case 3:
                            case 4:
                                Intent intent = new Intent(mContext, AskDetailActivity.class);
                                // The ask routes here use relation_id1 from the server's detail,
                                // not the row's own relation_id.
                                intent.putExtra("id", msg_detail.getRelation_id1());
                                mContext.startActivity(intent);
                                break;
                            case 1100:
                            case 1101:
                            case 1102:
                            case 1103:
                            case 1104:
                            case 1105:
                            case 1106:
                                Intent intent3 = new Intent(mContext, H5DiscussActivity.class);
                                intent3.putExtra("url"
                                        , msglistdatabean.getLink() + LoginHelper.getInstance().getSuffixNo());
                                intent3.putExtra("post_id", msglistdatabean.getRelation_id());
                                mContext.startActivity(intent3);
                                break;
                            case 1002:
                            case 1001://采纳回答或取消采纳

                                Intent intent2 = new Intent(mContext, AskDetailActivity.class);
                                intent2.putExtra("id", msg_detail.getRelation_id1());
                                mContext.startActivity(intent2);
                                break;
                        }


                    }, e -> {
                        RetrofitUtils.handleError(e);
                    });

        });
    }


    /**
     * Marks every loaded row read on the device only, with no server request, then redraws so all
     * red hints clear.
     */
    public void updataAll() {
        for (MessageListDetailBean bean : mDatas) {
            bean.setIs_read(2);
        }
        notifyDataSetChanged();
    }

}
