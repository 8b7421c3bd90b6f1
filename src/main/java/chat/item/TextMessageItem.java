/*
 * Displays a text message as a chat bubble, which can carry a quoted message and an AI
 * suggested-reply entry. bindContentView styles the bubble and fills in the text. It then resolves
 * the quote from the adapter's loaded data and decides whether to show the AI entry. Tapping the
 * quote looks the quoted message up through the message service and opens it by type. Tapping the
 * AI entry may first ask to leave auto-reply mode, then calls the session's ChatModule to fetch a
 * reply. The request state is kept in the message's local extension, under the "aiReply" key and
 * aiReplyKey, so that rebinding the holder restores the loading, retry or first-time label.
 */
package chat.item;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.welreno.nimbase.business.session.emoji.HintDialog;
import com.welreno.uikit.R;
import com.welreno.uikit.business.session.activity.BaseMessageActivity;
import com.welreno.uikit.business.session.activity.NimPreviewReferMsgActivity;
import com.welreno.uikit.business.session.activity.WatchMessagePictureActivity;
import com.welreno.uikit.business.session.activity.WatchVideoActivity;

import app.chat3.ChatModule;
import app.chat3.ChatModuleRegistry;
import app.chat3.MessageCallback;
import app.chat3.SuccessCallback;
import app.hotline.HotlineConfig;
import com.welreno.uikit.api.NimUIKit;
import app.util3.DensityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import audio.VoiceMessagePlayer;

public class TextMessageItem extends BaseMessageHolder {

    /**
     * Body of the message; links in it are clickable and it also carries the bubble background.
     */
    public TextView contentText;
    /**
     * Line showing the quoted message, hidden when the message has no quote.
     */
    public TextView referText;
    public String aiReplyKey = "HAS_AI_REPLAY";//是否已经获取过AI数据
    /**
     * Row whose gravity places the bubble at the start or end, depending on direction.
     */
    public LinearLayout messageParent;
    public LinearLayout aiReplyLayout;
    public TextView replyText;
    public ProgressBar loadingBar;
    /**
     * Local extension map of the message last prepared by updateAiReplyView; requestAiReply writes
     * the request flags into it.
     */
    public Map<String, Object> localExtension = null;

    public TextMessageItem(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }
    /**
     * If the hosting fragment is in auto-reply mode, a confirmation dialog is shown first. Only
     * the exit button goes on, by checking the friend relation and then switching the screen out
     * of auto-reply before requesting. Without a ChatModule for the session, nothing happens in
     * that mode. Outside auto-reply, the request is sent at once.
     */
    private void onAiReplyClick(View view) {
        if (((BaseMessageActivity) (getMsgAdapter().getContainer().activity)).getFragment().isAutoReply) {//自动接诊中
            ChatModule module = ChatModuleRegistry.getModule(message.getSessionId());
            if (module != null) {
                module.showDialog(getMsgAdapter().getContainer().activity,
                        "\u81ea\u52a8\u63a5\u8bbf\u4e2d \u662f\u5426\u9000\u51fa",
                        "AI \u52a9\u7406\u6b63\u5728\u81ea\u52a8\u63a5\u8bbf\u4e2d\uff0c\u624b\u52a8\u7f16\u8f91\u6d88\u606f\u9700\u8981\u9000\u51fa\u81ea\u52a8\u63a5\u8bbf",
                        "\u53d6\u6d88",
                        "\u9000\u51fa\u81ea\u52a8\u63a5\u8bbf",
                        (View.OnClickListener) cancelView -> {
                            //取消
                        },
                        (View.OnClickListener) exitView -> {
                            // The AI request is sent only after checkFriend reports success;
                            // cancelling leaves everything as it is.
                            module.checkFriend(message.getSessionId(),
                                    new SuccessCallback() {
                                        @Override
                                        public void onSuccess() {
                                            ((BaseMessageActivity) (getMsgAdapter().getContainer().activity)).getFragment().showCloseAiReplyUI();
                                            requestAiReply();
                                        }
                                    });
                        });
            }
        } else {
            requestAiReply();
        }
    }


    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_text;
    }


    @Override
    public void inflateContentView() {
        messageParent = (LinearLayout) findViewById(R.id.ll_msg_parent);
        contentText = (TextView) findViewById(R.id.nim_message_item_text_body);
        referText = (TextView) findViewById(R.id.tv_refer_msg);
        aiReplyLayout = (LinearLayout) findViewById(R.id.ll_ai_reply);
        replyText = (TextView) findViewById(R.id.tv_get_reply);
        loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
    }


    public String getContent() {
        return message.getContent();
    }

    /**
     * Also attaches the shared long-click listener from the base holder, and shows the AI entry
     * only once HotlineConfig reports that the call has ended.
     */
    @Override
    public void bindContentView() {
        applyBubbleStyle();
        contentText.setOnClickListener(v -> {
            onContentClick(v);
        });

        // Renders the message text with emoji images rather than setting it as plain text.
        HintDialog.setEmojiText(NimUIKit.getContext(), contentText, getContent(), 0);

        // LinkMovementMethod lets any link spans in the text respond to taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setOnLongClickListener(longClickListener);

        ChatModule module = ChatModuleRegistry.getModule(message.getSessionId());

        //AI推荐回复入口
        if (HotlineConfig.Companion.isCallEnded()) {
            updateAiReplyView();
        } else {
            // The listener is also cleared, so a recycled view cannot fire a request for the wrong
            // message.
            aiReplyLayout.setVisibility(View.GONE);
            aiReplyLayout.setOnClickListener(null);
        }

        //引用消息
        if (message.getRemoteExtension() != null && message.getRemoteExtension().containsKey("quote")){
            // The quote is read from the remote extension as a map holding the quoted message's
            // uuid under "messageId" and its display text under "showContent".
            Map<String, String> quoteMap = (Map) message.getRemoteExtension().get("quote");
            if (quoteMap!=null && quoteMap.size() > 0) {
                referText.setVisibility(View.VISIBLE);
                String messageId = quoteMap.get("messageId").toString();
                String showContent = quoteMap.get("showContent").toString();
                // When showContent is one of the two fixed placeholder strings, it is shown as it
                // is; otherwise the quoted uuid is searched for among the loaded messages.
                if (!TextUtils.equals(showContent, "\u5f15\u7528\u6d88\u606f\u5df2\u64a4\u56de") && !TextUtils.equals(showContent , "\u5f15\u7528\u6d88\u606f\u5df2\u5220\u9664")) {
                    List<IMMessage> data = getMsgAdapter().getData();
                    int index = data.size();
                    // Searches from the newest message backwards, decrementing index on each miss.
                    // A match at position i leaves index at i + 1. For example, with 5 messages
                    // and a match at position 2, index ends at 3. If nothing matches, index drops
                    // to 0.
                    for (int i = data.size() - 1; i >= 0; i--) {
                        IMMessage item = data.get(i);
                        String uuid = item.getUuid();
                        if (TextUtils.equals(uuid, messageId)) {
                            referText.setText(showContent);
                            break;
                        } else {
                            index = index - 1;
                        }
                    }
                    // Index reaches 0 only when the quoted message is not in the loaded list (an
                    // empty list included); the second placeholder string is then shown.
                    if (index <= 0) {
                        referText.setText("\u5f15\u7528\u6d88\u606f\u5df2\u5220\u9664");
                    }
                }else {
                    referText.setText(showContent);
                }

                // Each bind replaces the click listener, so it always opens the uuid of the
                // message currently bound.
                referText.setOnClickListener(view ->
                        onQuoteClick(messageId, view));
            } else {
                referText.setVisibility(View.GONE);
            }
        } else {
            referText.setVisibility(View.GONE);
        }

    }

    /**
     * Received messages get a white bubble with black text aligned to the start; sent messages get
     * the right-hand bubble with white text aligned to the end. Padding is 13dp horizontally and
     * 7dp vertically, converted to pixels.
     */
    public final void applyBubbleStyle() {
        boolean left = isReceivedMessage();
        if (left) {
            messageParent.setGravity(Gravity.START);
            contentText.setBackgroundResource(R.drawable.im_custom_message_round_white_left);
            contentText.setTextColor(Color.BLACK);
        } else {
            messageParent.setGravity(Gravity.END);
            contentText.setBackgroundResource(R.drawable.im_custom_message_round_6ec8f9_right);
            contentText.setTextColor(Color.WHITE);
        }
        int padLeft = DensityUtils.INSTANCE.dpToPx(13f);
        int padRight = DensityUtils.INSTANCE.dpToPx(13f);
        int padding = DensityUtils.INSTANCE.dpToPx(7f);
        contentText.setPadding(padLeft, padding, padRight, padding);
    }

    private void onContentClick(View v) {
        onItemClick();
    }

    /**
     * Returns 0 instead of a drawable id, because applyBubbleStyle draws the bubble on contentText
     * itself.
     */
    @Override
    public int leftBackground() {
        return 0;
    }

    @Override
    public int rightBackground() {
        return 0;
    }

    private void onQuoteClick(String uid, View v) {
        openQuotedMessage(uid);
    }

    /**
     * Loads older messages starting from this one and scans them for the quoted uuid. The quoted
     * message is then opened by its type: audio is played, video and image open their viewers, and
     * text opens a preview page. Any other type is ignored.
     */
    public final void openQuotedMessage(String uuid) {
        // This message's position in the adapter is used as the query limit, so the search reaches
        // back at most as many messages as lie above it. A message at position 0 gives a limit of
        // 0.
        int position = adapter.getData().indexOf(message);
        NIMClient.getService(MsgService.class).queryMessageListEx(message, QueryDirectionEnum.QUERY_OLD, position, false)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int i, List<IMMessage> imMessages, Throwable throwable) {
                        // Only a 200 result with a non-null list is searched; any other result
                        // does nothing.
                        if (i == 200 && imMessages != null) {
                            for (int index = 0; index < imMessages.size(); index++) {
                                IMMessage imMessage = imMessages.get(index);
                                if (uuid.equals(imMessage.getUuid())) {

                                    if (imMessage.getMsgType() == MsgTypeEnum.audio) {
                                        VoiceMessagePlayer.getInstance(context).play(0L, imMessage, null);
                                    } else if (imMessage.getMsgType() == MsgTypeEnum.video) {
                                        WatchVideoActivity.start(context, imMessage);
                                    } else if (imMessage.getMsgType() == MsgTypeEnum.image) {
                                        WatchMessagePictureActivity.start(context, imMessage);
                                    } else if (imMessage.getMsgType() == MsgTypeEnum.text) {
                                        NimPreviewReferMsgActivity.Companion.start(context, imMessage.getContent());
                                    }
                                    break;
                                }
                            }
                        }
                    }
                });
    }
    /**
    * 更新AI助理
    * */
    public final void updateAiReplyView() {
            // The entry starts hidden and is shown only for a received message that is either the
            // last item, or has no received text message after it. For example, a received message
            // at position 3 of 6 stays hidden if item 4 or 5 is an incoming text.
            aiReplyLayout.setVisibility(View.GONE);
        if (isReceivedMessage()) {//只有收到的消息才获取AI推荐信息
            int position = adapter.getData().indexOf(message);
            //判断显示的数据是否为最后一条
            if (position == adapter.getData().size()- 1) {
                aiReplyLayout.setVisibility(View.VISIBLE);
            } else if (position< adapter.getData().size() - 1){
                boolean contain = false;
                for (int index = adapter.getData().size() - 1; index > position; index--) {
                    //在当前位置之后如果存在一条收到的文本消息，就不显示
                    IMMessage itemAt = (IMMessage) adapter.getData().get(index);
                    if (itemAt.getMsgType() == MsgTypeEnum.text && itemAt.getDirect() == MsgDirectionEnum.In) {
                        contain = true;
                        break;
                    }
                }
                if (!contain) {
                    aiReplyLayout.setVisibility(View.VISIBLE);
                }
            }
            // A message with no local extension gets a new empty map, so that the flag checks
            // below and the writes in requestAiReply both have a map to use.
            localExtension = message.getLocalExtension();
            if (localExtension == null) {
                localExtension = new HashMap();
            }
            //先判断是否有正在获取中的数据，如果有显示获取中
            if (localExtension.containsKey("aiReply") && (boolean) localExtension.get("aiReply")) {
                // A running request ("aiReply" set to true) takes priority: the entry is disabled
                // and shows the loading label. Otherwise the retry label is shown if a reply was
                // fetched before, or the first-time label if not.
                loadingBar.setVisibility(View.VISIBLE);
                replyText.setText("\u83b7\u53d6\u4e2d...");
                aiReplyLayout.setEnabled(false);
            } else if (localExtension.containsKey(aiReplyKey) && (boolean) localExtension.get(aiReplyKey)) {
                //已经获取过AI推荐信息
                loadingBar.setVisibility(View.GONE);
                replyText.setText("\u518d\u6b21\u83b7\u53d6");
                aiReplyLayout.setEnabled(true);
            } else {
                //初次状态第一次获取AI推荐
                loadingBar.setVisibility(View.GONE);
                replyText.setText("\u83b7\u53d6\u63a8\u8350\u56de\u590d");
                aiReplyLayout.setEnabled(true);
            }
        }
        //AI助理获取点击事件
        aiReplyLayout.setOnClickListener(view-> onAiReplyClick(view));
    }
    /**
    * 获取AI推荐消息
    * */
    public final void requestAiReply() {
        // Runs only when the session has a ChatModule and the host activity is a
        // BaseMessageActivity, because the cast to reach the input panel below needs that
        // activity. Each request first reports a click event carrying the doctor id and the
        // session id as the user id.
        ChatModule module = ChatModuleRegistry.getModule(message.getSessionId());
            if (module != null && (getMsgAdapter().getContainer().activity instanceof BaseMessageActivity)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("doctor_id", module.getReportDoctorId());
                map.put("user_id", message.getSessionId());
                module.reportEvent("get_recommand_reply_button_click", "msg_detail_page", "msg_area", "get_recommand_reply_button", "\u83b7\u53d6\u63a8\u8350\u56de\u590d", map);
                //判断输入框中是否已有文字（以此来确定接口传什么信息）
                boolean isSendMessage = !TextUtils.isEmpty(((BaseMessageActivity) getMsgAdapter().getContainer().activity).getFragment().getInputPanel().getInputText());
                // The message and map are captured because the holder may be rebound to another
                // message before the callbacks run. The views are updated only while the uuids
                // still match, but the flags are always written back to the captured message.
                final IMMessage requestMessage = message;
                final Map<String, Object> requestExtension = localExtension;
                module.fetchAiReply(context,isSendMessage, message.getSessionId(), String.valueOf(message.getServerId()), message.getContent(), new MessageCallback() {
                    @Override
                    public void onDismiss() {
                        // Marks the request as running and saves that on the message, so a later
                        // bind shows the loading state.
                        if (TextUtils.equals(message.getUuid(), requestMessage.getUuid())) {
                            aiReplyLayout.setEnabled(false);
                            loadingBar.setVisibility(View.VISIBLE);
                            replyText.setText("\u83b7\u53d6\u4e2d...");
                        }
                        requestExtension.put("aiReply", true);
                        requestMessage.setLocalExtension(requestExtension);
                    }

                    @Override
                    public void onResult(boolean success) {
                        // Re-enables the entry on the still-bound view. The retry label is shown
                        // only after success, when aiReplyKey is also set; failure returns to the
                        // first-time label.
                        boolean stillBound = TextUtils.equals(message.getUuid(), requestMessage.getUuid());
                        if (stillBound) {
                            aiReplyLayout.setEnabled(true);
                            loadingBar.setVisibility(View.GONE);
                        }
                        if (success) {
                            if (stillBound) {
                                replyText.setText("\u518d\u6b21\u83b7\u53d6");
                            }
                            requestExtension.put(aiReplyKey, true);
                        } else if (stillBound) {
                            replyText.setText("\u83b7\u53d6\u63a8\u8350\u56de\u590d");
                        }
                        // The running flag is cleared on both success and failure, then the map is
                        // stored on the captured message.
                        requestExtension.put("aiReply", false);
                        requestMessage.setLocalExtension(requestExtension);
                    }
                });
            }
    }

}
