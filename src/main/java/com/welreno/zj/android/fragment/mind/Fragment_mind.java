/*
 * Screen with three tabs of question lists, plus a back button, a help link and a filter button.
 * onCreateView binds the views, then init builds one Fragment_askListItem per tab, hands them to
 * MindViewPagerAdapter and links the TabLayout to the pager. Only the first tab's fragment takes
 * part in filtering: its category is sent to the filter activity, and onResult passes the chosen
 * id back to it and refreshes the filter icon and label. list_fragment is shared state, so
 * onResult does nothing until init has filled it.
 */
package com.welreno.zj.android.fragment.mind;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.mind_filter.Mind_Filter_Activity;
import com.welreno.zj.android.fragment.asklist.Fragment_askListItem;
import com.welreno.zj.android.h5.H5Params;
import com.welreno.zj.android.h5.NewH5Activity;

import java.util.ArrayList;
import java.util.List;

import app.config2.UrlConfig;

public class Fragment_mind extends Fragment {

    private static final String TAG = "Fragment_mind";

    /**
     * Request code for the filter activity. The hosting activity receives the result, not this
     * fragment, because startActivityForResult is called on the activity.
     */
    public static final int REQUEST_CODE = 1110;
    @BindView(R.id.ll_reflesh)
    public LinearLayout llReflesh;

    @BindView(R.id.mind_tl)
    public TabLayout mTabLayout;

    @BindView(R.id.mind_vp)
    public ViewPager mViewPager;

    @BindView(R.id.mind_back_btn)
    public ImageView mind_back_btn;

    @BindView(R.id.help_ll)
    public LinearLayout help_ll;

    @BindView(R.id.select_ll)
    public LinearLayout select_ll;

    @BindView(R.id.select_img)
    public ImageView select_img;

    @BindView(R.id.select_text)
    public TextView select_text;

    private String[] list_askList = {"全部", "待解答", "我解答的"};
    /**
     * Tab fragments in page order. Index 0 is the one that the filter button and onResult work on.
     */
    private List<Fragment> list_fragment = new ArrayList<Fragment>();

    /**
     * A category of 0 shows the plain search icon, and any other value shows the pressed icon,
     * which marks an active filter.
     */
    private void setFilterIcon() {
        Fragment_askListItem fragment2 = (Fragment_askListItem) list_fragment.get(0);
        if (fragment2.getCate() == 0) {
            select_img.setImageResource(R.drawable.ico_gyjd_search);
        } else {
            select_img.setImageResource(R.drawable.ico_gyjd_search_s_press);
        }
    }

    public void init() {
        // Pages are added in the same order the adapter titles them, so position 0 gets the first
        // title, position 1 the second and position 2 the third.
        Fragment_askListItem askListItem1 = Fragment_askListItem.newInstance(1);
        list_fragment.add(askListItem1);
        Fragment_askListItem askListItem2 = Fragment_askListItem.newInstance(4);
        list_fragment.add(askListItem2);
        Fragment_askListItem askListItem3 = Fragment_askListItem.newInstance(5);
        list_fragment.add(askListItem3);
        MindViewPagerAdapter adapter = new MindViewPagerAdapter(getActivity().getSupportFragmentManager(), getActivity(), list_fragment);
        mViewPager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page alive whichever one is showing, so
        // switching tabs does not rebuild the lists.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setupWithViewPager(mViewPager);
        mind_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        help_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewH5Activity.start(getActivity(), new H5Params(UrlConfig.INSTANCE.getHelpUrl()));
            }
        });
        select_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "eventSelect");
                Fragment_askListItem fragment2 = (Fragment_askListItem) list_fragment.get(0);
                final Intent intent = new Intent(getActivity(), Mind_Filter_Activity.class);
                // The current category goes in the "id" extra so the filter screen can open with
                // that choice.
                intent.putExtra("id", fragment2.getCate());
                getActivity().startActivityForResult(intent, REQUEST_CODE);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_mind, container, false);
        // The fields must be bound before init runs, because init uses them at once.
        ButterKnife.bind(this, v);
        init();
        return v;
    }

    // Passes the filter result on to the first tab's fragment
    public void onResult(int id) {
        // Ignores a result that arrives before onCreateView has run init and filled the list.
        if (list_fragment.isEmpty()) return;
        Fragment_askListItem fragment2 = (Fragment_askListItem) list_fragment.get(0);
        fragment2.onResult(id);
        setFilterIcon();
        // A non-zero id draws the filter label in fake bold. For example, id 3 gives bold text and
        // id 0 returns it to normal.
        if (id != 0){
            select_text.getPaint().setFakeBoldText(true);
        }else {
            select_text.getPaint().setFakeBoldText(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
