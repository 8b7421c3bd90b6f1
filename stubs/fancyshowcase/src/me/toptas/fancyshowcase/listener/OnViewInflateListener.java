// Stand-in for FancyShowCaseView (not served): called with the inflated custom view.
package me.toptas.fancyshowcase.listener;

import android.view.View;

public interface OnViewInflateListener {
    void onViewInflated(View view);
}
