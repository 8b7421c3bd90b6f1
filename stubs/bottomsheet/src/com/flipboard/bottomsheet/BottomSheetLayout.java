// Stand-in for Flipboard bottomsheet (not served): a frame that shows a sheet view at its bottom over a dimmed
// backdrop; a tap on the backdrop or dismissSheet() takes it away.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {
    private View dimView;
    private View sheetView;

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showWithSheetView(View sheetView) {
        if (this.sheetView != null) dismissSheet();
        if (dimView == null) {
            dimView = new View(getContext());
            dimView.setBackgroundColor(Color.argb(0x80, 0, 0, 0));
            dimView.setOnClickListener(v -> dismissSheet());
        }
        addView(dimView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewGroup.LayoutParams given = sheetView.getLayoutParams();
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                given != null ? given.height : ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        if (sheetView.getParent() instanceof ViewGroup) ((ViewGroup) sheetView.getParent()).removeView(sheetView);
        // The sheet appears at once at its given height; the library animates it in, peeks it
        // first and lets the user drag it.
        addView(sheetView, lp);
        this.sheetView = sheetView;
    }

    public void dismissSheet() {
        if (sheetView == null) return;
        removeView(sheetView);
        removeView(dimView);
        sheetView = null;
    }
}
