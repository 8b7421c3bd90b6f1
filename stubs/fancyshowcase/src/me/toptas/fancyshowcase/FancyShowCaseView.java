// Stand-in for FancyShowCaseView (not served): a dimmed full-window overlay over the activity that shows a custom
// guide view; a tap closes it. With showOnce(id) it is shown only the first time for that id. The focus shape
// and radius are kept but the overlay is drawn without a cut-out.
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import me.toptas.fancyshowcase.listener.OnViewInflateListener;

public class FancyShowCaseView extends FrameLayout {
    private static final String PREF_NAME = "PrefShowCaseView";

    private final Activity activity;
    private View focusView;
    private int customViewRes;
    private OnViewInflateListener viewInflateListener;
    private String showOnceId;
    private double focusCircleRadiusFactor = 1.0;
    private FocusShape focusShape = FocusShape.CIRCLE;

    private FancyShowCaseView(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void show() {
        if (showOnceId != null) {
            SharedPreferences prefs = activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            if (prefs.getBoolean(showOnceId, false)) return;
            prefs.edit().putBoolean(showOnceId, true).apply();
        }
        setBackgroundColor(Color.argb(0xB0, 0, 0, 0));
        setClickable(true);
        setOnClickListener(v -> hide());
        if (customViewRes != 0) {
            View view = LayoutInflater.from(activity).inflate(customViewRes, this, false);
            addView(view);
            if (viewInflateListener != null) viewInflateListener.onViewInflated(view);
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        // The overlay is removed at once in this stub; FancyShowCaseView plays its exit animation
        // before removing itself.
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
    }

    public static class Builder {
        private final FancyShowCaseView view;

        public Builder(Activity activity) {
            view = new FancyShowCaseView(activity);
        }

        public Builder focusOn(View focusView) {
            view.focusView = focusView;
            return this;
        }

        public Builder customView(int layoutResource, OnViewInflateListener listener) {
            view.customViewRes = layoutResource;
            view.viewInflateListener = listener;
            return this;
        }

        public Builder showOnce(String id) {
            view.showOnceId = id;
            return this;
        }

        public Builder focusCircleRadiusFactor(double factor) {
            view.focusCircleRadiusFactor = factor;
            return this;
        }

        public Builder focusShape(FocusShape shape) {
            view.focusShape = shape;
            return this;
        }

        public FancyShowCaseView build() {
            return view;
        }
    }
}
