/*
 * Watches an editor and keeps an AitManager in step with mention edits. Android calls
 * beforeTextChanged, onTextChanged and afterTextChanged in that order: the first decides whether
 * the edit shrinks the text, the second records its range, and the third turns it into delete and
 * insert calls on the manager. Edits the watcher makes itself through AitListener run with
 * suppressed set, so their callbacks are ignored and the manager is updated directly instead.
 * cursor keeps the last edit position, which is where a member picked in another screen gets
 * inserted.
 */
package app.ait;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.netease.nimlib.sdk.team.model.TeamMember;

import app.user.UserInfoUtils;

import java.util.List;

public class AitTextWatcher implements TextWatcher {

    public AitListener listener; // AIT 删除与插入监听
    public AitManager aitManager; // AIT 管理类
    public Context context;
    /**
     * While true, handleTextChange and the replacement branch skip the manager, so text changed by
     * the listener is not recorded twice.
     */
    public boolean suppressed = false; // 是否抑制文本变化回调

    /**
     * Set in onTextChanged and read only in afterTextChanged, because the Editable passed there no
     * longer reports the edit range.
     */
    public int beforeStart, lastCount, lastBefore;
    public String teamId; // 群id
    public boolean teamMode; // 是否为群模式
    public boolean deleting; // 是否正在删除文字

    /**
     * Updated even while suppressed, so after a member is inserted it points past the inserted
     * text.
     */
    public int cursor; // 光标位置

    /**
     * @param context context
     * @param teamId groupId
     * @param teamMode 是否为群模式
     */
    public AitTextWatcher(Context context, String teamId, boolean teamMode) {
        this.context = context;
        this.teamId = teamId;
        this.teamMode = teamMode;
        aitManager = new AitManager();
    }

    public static String getDisplayName(TeamMember member) {
        // Uses the member's team nickname when it is non-empty, otherwise the user name looked up
        // by account. A null member yields an empty string.
        if (member == null) {
            return "";
        }
        String teamNick = member.getTeamNick();
        if (!TextUtils.isEmpty(teamNick)) {
            return teamNick;
        }
        return UserInfoUtils.getUserName(member.getAccount());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        beforeStart = start;
        lastCount = count;
        lastBefore = before;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A replacement both removes and adds characters. For example, typing "ab" over "x" at 4
        // gives before 1 and count 2; it is recorded as a delete ending at 5 with count 1, then an
        // insert of 2 chars at 4.
        if (lastBefore > 0 && lastCount > 0) {
            // A replacement removes the old chars as plain text, then adds the new ones.
            if (!suppressed) {
                aitManager.onDeleteText(beforeStart + lastBefore, lastBefore);
            }
            handleTextChange(s, beforeStart, lastCount, false);
        } else {
            // For a pure edit, the length passed is the removed count when the text shrinks and
            // the added count otherwise.
            handleTextChange(s, beforeStart, deleting ? lastBefore : lastCount, deleting);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // True when fewer characters come in than are removed.
        deleting = count > after;
    }

    /**
     * @param start start 位置
     * @param count 长度
     * @param deleting 是否在删除
     */
    public final void handleTextChange(Editable s, int start, int count, boolean deleting) {
        if (deleting) {
            cursor = start;
        } else {
            cursor = start + count;
        }
        if (suppressed) {
            return;
        }
        if (deleting) {
            // end is the exclusive end of the removed range in the text as it was before the edit.
            // A single-character delete that ends a mention is widened to the whole mention; any
            // other delete is passed on as plain text.
            int end = start + count;
            // 检查是否删除AIT 成员,如果删除需要同步删除数据
            if (deleteAitSegment(end, count)) {
                return;
            }
            // 删除
            aitManager.onDeleteText(end, count);
        } else {
            // 添加
            if (count > 0 && s.length() >= start + count) {
                // Reads the added characters from the final text; the length check above keeps the
                // range inside the editable.
                CharSequence sub = s.subSequence(start, start + count);
                if (sub == null) {
                    return;
                }
                aitManager.onInsertText(start, sub.toString());
            }
        }
    }

    // 删除AIT末尾的单个字符时,整段删除该AIT
    public final boolean deleteAitSegment(int end, int count) {
        // Only a one-character delete can remove a whole mention; longer deletes are handled as
        // plain text.
        if (count != 1) {
            return false;
        }
        AitSegments.AitSegment segment = aitManager.findAitSegmentByEndPos(end);
        int start;
        if (segment != null) {
            start = segment.start;
            // Widens the delete to the whole segment. For example, a segment starting at 10 found
            // for end 15 gives count 5, covering 10 to 14.
            count = end - start;
            if (listener != null) {
                // The listener edits the editor, which calls this watcher again inside this call.
                // Suppression keeps that nested change out of the manager.
                suppressed = true; // 抑制内容回调
                listener.onAitRemoved(start, count);
                suppressed = false;
            }
            // The manager is updated here directly because the listener's edit was suppressed.
            // This also runs when no listener is set.
            aitManager.onDeleteText(end, count);
            return true;
        }
        return false;
    }

    public final void insertAitMember(String account, String nick, int type, int start, boolean normal) {
        // The trailing space is part of the name stored with the member.
        String name = nick + " ";
        String insertText = name;
        if (normal) {
            insertText = "@" + name;
        }
        if (listener != null) {
            int len = insertText.length();
            // The listener's insertion calls this watcher again; it is suppressed, and the manager
            // is told right after instead.
            suppressed = true;
            listener.onAitInserted(insertText, start, len); // 内容会回调,需要抑制
            suppressed = false;
        }
        aitManager.onInsertText(start, insertText);
        // Without the "@" prefix, the member is recorded one position before start. For example, a
        // name inserted at 8 is registered from 7.
        int realStart = normal ? start : start - 1;
        aitManager.addAitMember(account, name, type, realStart);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only request 16 with RESULT_OK. Type 2 reads a TeamMember from the "data" extra;
        // any other type inserts an empty name. The text is inserted at the saved cursor without
        // an "@".
        if (requestCode == 16 && resultCode == Activity.RESULT_OK) {
            int type = data.getIntExtra("type", -1);
            String account;
            String nick;
            if (type == 2) {
                TeamMember member = (TeamMember) data.getSerializableExtra("data");
                account = member.getAccount();
                nick = getDisplayName(member);
            } else {
                account = "";
                nick = "";
            }
            insertAitMember(account, nick, type, cursor, false);
        }
    }

    public void reset() {
        aitManager.reset();
        suppressed = false;
        cursor = 0;
    }

    public List<String> getAitTeamMember() {
        return aitManager.getAitTeamMember();
    }

    public void setListener(AitListener listener) {
        this.listener = listener;
    }
}
