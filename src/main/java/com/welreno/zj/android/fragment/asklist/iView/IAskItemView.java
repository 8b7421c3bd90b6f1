/*
 * Callbacks the ask-list view implements to receive pages, like status and refresh end.
 */
package com.welreno.zj.android.fragment.asklist.iView;

import entity.TopTrendBean;
import trends.CommentEntity;

import java.util.List;

public interface IAskItemView {
    /**
     * isFirst carries the presenter's t flag, marking a first load.
     */
    void updateList(List<CommentEntity> list, List<TopTrendBean> listTop, boolean isFirst);

    void updateZanStatus(int  adapterPosition, int status);

    void refreshComplete();
}
