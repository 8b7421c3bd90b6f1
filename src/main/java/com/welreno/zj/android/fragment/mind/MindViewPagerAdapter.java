/*
 * Pager adapter that serves a fixed list of fragments, with tab titles taken by position from its
 * own three-entry array. The list is held by reference, so the caller's list sets the page count.
 */
package com.welreno.zj.android.fragment.mind;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MindViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> list_fragment;
    private String[] list_askList = {"全部", "待解答", "我解答的"};
    private Context context;
    public MindViewPagerAdapter(FragmentManager fm, Context context, List<Fragment> list_fragment) {
        super(fm);
        this.context = context;
        this.list_fragment = list_fragment;
    }

    @Override
    public Fragment getItem(int position) {
        // The position indexes straight into the caller's list.
        return list_fragment.get(position);
    }

    @Override
    public int getCount() {
        return list_fragment.size();
    }

    /**
     * Left empty so pages stay attached instead of being removed when they leave the offscreen
     * range.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 页面不销毁
    }

    /**
     * 返回对应位置的标签标题
     *
     * @param position 位置信息
     * @return 模块名字
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // The titles array has three entries, so with a longer fragment list any position past 2
        // would throw here.
        return list_askList[position];
    }
}
