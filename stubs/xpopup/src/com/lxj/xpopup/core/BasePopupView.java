// Stand-in for XPopup (not served): a popup whose content (getImplLayoutId) is shown in a PopupWindow,
// centred on the window or dropped down from the view given to XPopup.Builder.atView.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class BasePopupView extends FrameLayout {
    public View atView;
    public int popupWidth;
    public boolean isTouchThrough;
    public boolean isDestroyOnDismiss;
    /**
     * This flag is only kept: no dimmed backdrop is drawn here. XPopup shades the screen behind
     * the popup when it is true, as it is by default.
     */
    public boolean hasShadowBg = true;
    protected int gravity = Gravity.CENTER;
    private boolean created;
    private PopupWindow window;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The layout of the popup's content; 0 when the subclass builds it itself. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, after the content has been inflated and before the first show. */
    protected void onCreate() {
    }

    public BasePopupView show() {
        if (isShow()) return this;
        if (!created) {
            created = true;
            int layoutId = getImplLayoutId();
            if (layoutId != 0) LayoutInflater.from(getContext()).inflate(layoutId, this, true);
            onCreate();
        }
        View anchor = atView != null ? atView : decorView();
        if (anchor == null) return this;
        int width = popupWidth > 0 ? popupWidth : ViewGroup.LayoutParams.WRAP_CONTENT;
        if (gravity == Gravity.BOTTOM) width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The window opens and closes without animation, whereas XPopup animates its popups in and
        // out.
        window = new PopupWindow(this, width, ViewGroup.LayoutParams.WRAP_CONTENT, !isTouchThrough);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(() -> {
            window = null;
            if (isDestroyOnDismiss) {
                removeAllViews();
                created = false;
            }
        });
        if (atView != null) {
            window.showAsDropDown(atView);
        } else {
            window.showAtLocation(anchor, gravity, 0, 0);
        }
        return this;
    }

    public void dismiss() {
        if (window != null) window.dismiss();
    }

    public void toggle() {
        if (isShow()) {
            dismiss();
        } else {
            show();
        }
    }

    public boolean isShow() {
        return window != null && window.isShowing();
    }

    private View decorView() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? ((Activity) context).getWindow().getDecorView() : null;
    }
}
