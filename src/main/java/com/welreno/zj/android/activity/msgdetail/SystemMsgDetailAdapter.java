/*
 * Shows grouped system messages: each row renders the first message of its group as a banner
 * header and, when the group holds more entries, a nested list of them. Taps on the header and on
 * nested entries both go through handleJump. It opens http links as web pages, and otherwise
 * parses the link into jump parameters to pick a web page, a native screen or the app router.
 * Binding errors and unparseable links are logged and swallowed, so the row or tap has no further
 * effect.
 */
package com.welreno.zj.android.activity.msgdetail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.ask_detail.AskDetailActivity;
import com.welreno.zj.android.activity.main.MainActivity;
import com.welreno.zj.android.activity.post.H5DiscussActivity;
import com.welreno.zj.android.adapter.BaseRecyclerAdapter;
import com.welreno.zj.android.adapter.BaseViewHolder;
import com.welreno.zj.android.base.BaseListAdapter;
import com.welreno.zj.android.h5.H5Params;
import com.welreno.zj.android.h5.NewH5Activity;
import com.welreno.zj.android.h5.ShareDataH5;
import com.welreno.zj.android.utils.StringUtils;
import com.welreno.zj.android.utils.UserManager;
import com.welreno.zj.android.utils.LogUtil;
import com.obtenia.ydl_router.manager.RouterFacade;

import app.review.SystemMsgDetail;
import api.ApiClient;

import java.util.List;
import java.util.Map;

public class SystemMsgDetailAdapter extends BaseListAdapter<SystemMsgDetail> {

    @Override
    public void convert2(ViewHolder holder, SystemMsgDetail item) {
        // With an empty items list, get(0) throws; the catch leaves the row showing whatever the
        // recycled view last held.
        try {
            TextView time = (TextView) holder.findView(R.id.time);
            ImageView imageView = (ImageView) holder.findView(R.id.banner);
            TextView message = (TextView) holder.findView(R.id.content);
            time.setText(item.getPost_time());
            Glide.with(context).load(item.getItems().get(0).getImage_url()).into(imageView);
            message.setText(item.getItems().get(0).getContent());
            holder.findView(R.id.rela_body).setOnClickListener(view -> {
                handleJump(item.getItems().get(0).getLink(),item.getItems().get(0).getUid(),item.getItems().get(0).getShare());
            });
            //只有1条时隐藏子列表
            if(item.getItems().size()>1){
                holder.findView(R.id.recycler_list).setVisibility(View.VISIBLE);
                // The nested adapter gets the full list, including the first entry already shown
                // in the header; it hides position 0 itself.
                setupItemList((RecyclerView) holder.findView(R.id.recycler_list),item.getItems());
            } else {
                holder.findView(R.id.recycler_list).setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupItemList(RecyclerView itemList, List<SystemMsgDetail.SystemMsgItem> items) {
        // A new layout manager and adapter are set on every bind, so a recycled nested list always
        // shows the current group.
        itemList.setLayoutManager(new LinearLayoutManager(context));
        itemList.setAdapter(new BaseRecyclerAdapter<SystemMsgDetail.SystemMsgItem>(context, items, R.layout.ui_system_msg_item_list){
            @Override
            public void convert(Context context, BaseViewHolder holder, SystemMsgDetail.SystemMsgItem item, int p) {
                // Position 0 repeats the header entry, so its body is hidden.
                if(p==0){
                    holder.setVisible(R.id.lin_body,false);
                }else {
                    try {
                        holder.setText(R.id.text_content,item.getContent());
                        ImageView imageView = holder.getView(R.id.img);
                        Glide.with(context).load(item.getImage_url()).into(imageView);

                        holder.setOnClickListener(R.id.lin_body, view -> {
                            //根据跳转参数进行跳转
                            handleJump(item.getLink(),item.getUid(),item.getShare());
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * The link must be non-null. Links starting with "http" are handled before any parameter
     * parsing.
     */
    public final void handleJump(String link, String uid, ShareDataH5 share){
        LogUtil.V("sysmsg",link+"---"+uid);
        if(link.startsWith("http")){
            H5Params h5Params = new H5Params(share,link);
            // Share data is attached only when it carries a non-empty share URL.
            if(share!=null&&!TextUtils.isEmpty(share.getShare_url()))h5Params.setShare(share);
            NewH5Activity.start(context, h5Params);
            return;
        }
        Map<String, String> params;
        String jumpType;
        try {
            // Any parse failure is logged and the jump ends without opening anything.
            params = StringUtils.parseJumpParams(link);
            jumpType = params.get("jump_type");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Every url_page value, including a missing one, opens the same web page for the url
        // parameter.
        if ("url".equals(jumpType)) {
            String jumpUrl = params.get("url");
            String jumpPage = params.get("url_page");
            if("experts".equals(jumpPage)){
                H5Params h5Params = new H5Params(jumpUrl);
                NewH5Activity.start(context, h5Params);
            }else if("free_trial".equals(jumpPage)){
                H5Params h5Params = new H5Params(jumpUrl);
                NewH5Activity.start(context, h5Params);
            }else if("test".equals(jumpPage)){
                H5Params h5Params = new H5Params(jumpUrl);
                NewH5Activity.start(context, h5Params);
            }else {
                H5Params h5Params = new H5Params(jumpUrl);
                NewH5Activity.start(context, h5Params);
            }
        } else if ("native".equals(jumpType)) {
            String nativeType = params.get("native_page");
            // The "listen" and "fm" pages are matched but open nothing.
            if ("listen".equals(nativeType)) {

            } else if ("topic".equals(nativeType)) {
                Intent intent = new Intent(context, AskDetailActivity.class);
                intent.putExtra("id", params.get("id"));
                // Only the topic and post branches add FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if("active".equals(nativeType)){
                Intent intent = new Intent(context, AskDetailActivity.class);
                intent.putExtra("id", params.get("id"));
                context.startActivity(intent);
            } else if ("fm".equals(nativeType)) {

            } else if ("post".equals(nativeType)){
                Intent intent = new Intent(context, H5DiscussActivity.class);
                intent.putExtra("post_id", String.valueOf(params.get("id")));
                // Here native_page is "post", so id 7 yields h2BaseUrl + "post/7?" followed by the
                // signed default params.
                String url = ApiClient.h2BaseUrl+params.get("native_page")+"/"+params.get("id") +"?"+ UserManager.getInstance().signDefaultParams();
                intent.putExtra("url", url);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }else if ("postList".equals(nativeType)){
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("tab",2);
                context.startActivity(intent);
            }
        } else {
            // Any other or missing jump_type hands the raw link to the router.
            RouterFacade.Companion.router(link);
        }
    }

    public SystemMsgDetailAdapter(Context context, List<SystemMsgDetail> items, int layoutResourceId) {
        super(context, items, layoutResourceId);
    }
}
