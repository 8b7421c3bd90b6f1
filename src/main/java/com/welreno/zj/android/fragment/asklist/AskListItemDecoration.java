package com.welreno.zj.android.fragment.asklist;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welreno.zj.android.application.MyApplication;
import com.welreno.zj.android.utils.DensityUtils;

/**
 * Adds an 8dp gap below a view-type-5 item only when the next item has another type, so a run of
 * type-5 items ends with a single gap.
 */
public class AskListItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * @param outRect Rect to receive the output.
     * @param view    The child view to decorate
     * @param parent  RecyclerView this ItemDecoration is decorating
     * @param state   The current state of RecyclerView
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int currentPositon = parent.getChildAdapterPosition(view);//获取当前为一共第几个
        // A row being removed has no adapter position left and gets no gap.
        if (currentPositon == RecyclerView.NO_POSITION) {
            outRect.setEmpty();
            return;
        }
        int type = parent.getAdapter().getItemViewType(currentPositon);
        int size = parent.getAdapter().getItemCount();
        // The last item has no successor, so it never gets a gap.
        if (size > currentPositon + 1) {
            int typeNext = parent.getAdapter().getItemViewType(currentPositon + 1);
            if (type == 5 && type != typeNext) {
                outRect.set(0, 0, 0, DensityUtils.dipToPxInt(MyApplication.getInstance(), 8));
            } else {
                outRect.setEmpty();
            }
        } else {
            outRect.setEmpty();
        }

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

    }


}
