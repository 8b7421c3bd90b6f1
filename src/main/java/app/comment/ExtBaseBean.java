package app.comment;

import com.welreno.zj.android.base.BaseBean;

/**
 * The envelope of the trend lists (sq-active/active-list, person-active): besides the page in
 * data, extData carries the pinned trends shown above it.
 */
public class ExtBaseBean<T, E> extends BaseBean<T> {
    public E extData;

    public E getExtData() {
        return extData;
    }
}
