package com.welreno.zj.android.fragment.asklist.iView;

import com.welreno.zj.android.activity.ask_detail.moudle.TopTrendBean;
import com.welreno.zj.android.activity.ask_detail.moudle.TrendBean;

import java.util.List;

public interface IAskItemView {
    void updateList(List<TrendBean> list, List<TopTrendBean> listTop, boolean isFirst);

    void updateZanStatus(int  adapterPosition, int status);

    void refreshComplete();
}
