/*
 * Shows one team member in a RecyclerView row as an avatar and a display name that is resolved
 * from the team id and the account. refresh clears the image before loading the new avatar, so a
 * reused row does not show the previous member's picture while it loads. It also stores the member
 * as the root view's tag.
 */
package com.welreno.uikit.business.team.viewholder;

import aj.TeamMemberNames;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.team.model.TeamMember;
import com.welreno.nimbase.common.ui.imageview.HeadImageView;
import com.welreno.uikit.R;

public class TeamMemberListHolder extends RecyclerView.ViewHolder {

    private View container;
    private HeadImageView headImageView;
    private TextView nameTextView;

    public TeamMemberListHolder(View view) {
        super(view);
        headImageView = view.findViewById(R.id.imageViewHeader);
        nameTextView = view.findViewById(R.id.textViewName);
        container = view;
    }

    public void refresh(TeamMember member) {
        headImageView.resetImage();
        nameTextView.setText(
                TeamMemberNames.getDisplayName(member.getTid(), member.getAccount()));
        headImageView.loadAvatar(member.getAccount());
        container.setTag(member);
    }
}
