/*
 * Adapts a list of team-member rows, built through the given holder factory, and adds a
 * NORMAL/DELETE mode, add and remove listeners, and an optional member tag on top of the inherited
 * behaviour. getView lets the parent class build or reuse each row, then pushes the current member
 * tag onto that row's holder. Mode, listeners and tag are exposed through getters and setters.
 * Only exitDeleteMode triggers a refresh; the setters just store values.
 */
package com.welreno.uikit.business.team.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import cj.TeamMemberHolder;
import vg.HolderAdapter;
import vg.HolderFactory;

/**
 * 群成员列表Adapter
 *
 */
public class TeamMemberAdapter extends HolderAdapter {


    public enum Mode {
        NORMAL, // 正常模式
        DELETE, // 删除模式
    }

    public interface RemoveMemberListener {
        void onRemoveMember(String account);
    }


    public interface AddMemberListener {
        void onAddMember();
    }


    /**
     * Separates real member rows from the action rows for adding and deleting members that can sit
     * in the same list.
     */
    public enum TeamMemberItemTag {
        NORMAL, // 正常item
        ADD, // 添加群成员item
        DELETE, // 删除群成员item
    }

    /**
     * Per-row record whose fields are public and mutable as well as readable through getters.
     */
    public static class TeamMemberItem {
        public TeamMemberItemTag itemTag;
        public String account;
        public String nickname;
        public String teamId;

        public TeamMemberItem(TeamMemberItemTag itemTag, String account, String nickname, String teamId) {
            this.itemTag = itemTag;
            this.account = account;
            this.nickname = nickname;
            this.teamId = teamId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTeamId() {
            return teamId;
        }

        public TeamMemberItemTag getItemTag() {
            return itemTag;
        }

        public String getAccount() {
            return account;
        }
    }

    public Mode mode = Mode.NORMAL;
    public Context context;
    public AddMemberListener addListener;
    public RemoveMemberListener removeListener;

    /**
     * Stays null until setMemberTag is called, and while it is null getView leaves each holder's
     * tag as it was.
     */
    public TeamMemberHolder.MemberTag memberTag;

    public TeamMemberAdapter(Context context, List<?> data, HolderFactory factory, RemoveMemberListener removeListener, AddMemberListener addListener) {
        super(context, data, factory);
        this.context = context;
        this.removeListener = removeListener;
        this.addListener = addListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Runs on every getView call, so reused rows also pick up the current tag; the cast
        // requires each row view's tag to be a TeamMemberHolder, otherwise it throws
        // ClassCastException.
        if (memberTag != null) {
            ((TeamMemberHolder) view.getTag()).setMemberTag(memberTag);
        }
        return view;
    }

    /**
     * Returns true only when the adapter was in DELETE mode and has been switched back and
     * redrawn, so the caller can tell whether anything changed.
     */
    public boolean exitDeleteMode() {
        if (getMode() == Mode.DELETE) {
            setMode(Mode.NORMAL);
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    public AddMemberListener getAddListener() {
        return addListener;
    }

    public Mode getMode() {
        return mode;
    }

    public RemoveMemberListener getRemoveListener() {
        return removeListener;
    }

    /**
     * Applied only as rows pass through getView, so already visible rows keep the old tag until
     * the list is redrawn.
     */
    public void setMemberTag(TeamMemberHolder.MemberTag memberTag) {
        this.memberTag = memberTag;
    }

    /**
     * Does not call notifyDataSetChanged, so visible rows keep their old look until the caller
     * refreshes the list.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
    }
}
