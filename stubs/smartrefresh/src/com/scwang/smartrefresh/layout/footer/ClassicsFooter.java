// Stand-in for SmartRefreshLayout v1 (not served): the classic load-more footer view.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ClassicsFooter extends RelativeLayout {
    public ClassicsFooter(Context context) {
        super(context);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
