/*
 * Shows the available sections as tappable buttons laid out in rows. A tap returns the section id
 * as "session_id" and its title in a RESULT_OK result, then closes the screen. Sections come from
 * the global info, starting at its third entry, and the section with id 4 is skipped. The section
 * matching the incoming "section_id" extra is highlighted.
 */
package com.welreno.zj.android.activity.post;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welreno.zj.android.R;
import com.welreno.zj.android.base.BaseActivity;
import com.welreno.zj.android.bean.GlobalInfo;

import app.common2.WebConfig;

import java.util.ArrayList;
import java.util.List;

public class SessidChooseActivity extends BaseActivity {
    @BindView(R.id.post_session_choose)
    public LinearLayout post_session_choose;

    private List<GlobalInfo.GlobalData.Sections> sessions = new ArrayList<>();

    /**
     * "-1" means nothing is preselected, and a missing extra is mapped to it.
     */
    public String section_id = "-1";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_session_choose);

        ButterKnife.bind(this);

        section_id = getIntent().getStringExtra("section_id");
        if (section_id == null) section_id = "-1";

        init();
    }

    /**
     * A row holds at most 4 buttons, and a button joins it only while the titles' total length
     * stays within 10. The first button of a row is always taken, even when its title is longer.
     * For example, titles of length 4, 4 and 3 give a row of two, since 8 + 3 = 11, and the third
     * button starts a new row.
     */
    private void setSessionBtn() {
        if (sessions == null || sessions.size() == 0)
            return;
        int i = 0;
        // 每行最多 4 个按钮，标题总长不超过 10
        while (i < sessions.size()) {
            LinearLayout linearLayout = new LinearLayout(this);
            int totle = 0;
            int count = 0;
            while (true) {
                final GlobalInfo.GlobalData.Sections sections = sessions.get(i);
                System.out.println("id=" + sections.getId() + ",title=" + sections.getTitle());
                // The section with id 4 gets no button. If it is the last one, the current row is
                // added and building ends.
                if (sections.getId() == 4) {
                    i++;
                    if (i < sessions.size()) {
                        continue;
                    }
                    post_session_choose.addView(linearLayout);
                    break;
                }
                if ((totle + sections.getTitle().length() <= 10 || count == 0) && count < 4) {
                    View view = LayoutInflater.from(this).inflate(R.layout.ui_session_choose, null, false);
                    TextView btn = view.findViewById(R.id.btn);
                    btn.setText(sessions.get(i).getTitle());
                    if (!"-1".equals(section_id) && String.valueOf(sessions.get(i).getId()).equals(section_id)) {
                        btn.setBackground(getResources().getDrawable(R.drawable.home_pop_keyword_bg_select));
                        btn.setTextColor(Color.WHITE);
                    }

                    linearLayout.addView(view);
                    view.setOnClickListener(v -> {
                        Intent intent = new Intent();
                        intent.putExtra("session_id", String.valueOf(sections.getId()));
                        intent.putExtra("title", sections.getTitle());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    });

                    if (sections.getId() != 4) {
                        totle += sessions.get(i).getTitle().length();
                    }
                    i++;
                    count++;
                    if (i < sessions.size()) {
                        continue;
                    }
                }
                // Reached when the row is full or the list is used up. A section that did not fit
                // is not consumed, so it becomes the first button of the next row.
                post_session_choose.addView(linearLayout);
                break;
            }
        }
    }

    public void init() {
        // Requires WebConfig.globalInfo to be set. The loop starts at index 2, so the first two
        // sections never get a button.
        if (WebConfig.globalInfo.getInfo().getSectionses() != null) {
            for (int i = 2; i < WebConfig.globalInfo.getInfo().getSectionses().size(); i++)
                sessions.add(WebConfig.globalInfo.getInfo().getSectionses().get(i));
        }
        setSessionBtn();
    }


}
