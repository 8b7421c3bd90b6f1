package listview;

import java.util.List;

import entity.TopTrendBean;
import trends.CommentEntity;

/** A Q&A list screen: gets the loaded trends (and pinned ones) and the end of a refresh. */
public interface AskListView {
    void updateList(List<CommentEntity> list, List<TopTrendBean> trendBeans, boolean is_down_refresh);

    void refreshComplete();

    void updateZanStatus(int is_praise, int position);
}
