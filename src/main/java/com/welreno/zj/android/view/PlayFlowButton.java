/*
 * Floating button that shows a looping playing animation and a round avatar loaded from a URL, and
 * can be dragged around the screen. Touch handling moves the view with the finger while it stays
 * inside the screen, less a 70dp strip at the bottom. A press released within 100 ms counts as a
 * click. Releasing a drag pulls any overhanging edge back inside and stores the final bounds, and
 * onLayout reuses those bounds so later layout passes keep the dragged position. The pull-back
 * uses the size copied by update(), so update() must run once the layout params hold a real size.
 */
package com.welreno.zj.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.welreno.common.view.glide.GlideApp;
import com.welreno.zj.android.R;
import com.welreno.zj.android.utils.DisplayUtils;
import com.welreno.zj.android.utils.LogUtil;
import com.welreno.zj.android.utils.ScreenUtil;

public class PlayFlowButton extends LinearLayout{
    private CircleImageView circleImageView;
    private ImageView img_gif;

    public PlayFlowButton(Context context) {
        super(context);
        inflate(context, R.layout.button_playflow,this);
        initView();
        LogUtil.E("-------------------inflate");
    }

    public PlayFlowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context,R.layout.button_playflow,this);
        initView();
    }

    public PlayFlowButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context,R.layout.button_playflow,this);
        initView();
    }

    public void initView(){
        // Every constructor inflates the layout into this view first, so these lookups find its
        // own children.
        circleImageView = (CircleImageView) findViewById(R.id.img_expert);
        img_gif = (ImageView) findViewById(R.id.img_gif);
        Glide.with(getContext()).load(R.mipmap.playing_white).into(img_gif);
    }


    public void setHead(String headUrl){
        // A null or empty URL leaves the current avatar in place; a failed load shows the launcher
        // icon.
        if(TextUtils.isEmpty(headUrl))
            return;
        GlideApp.with(getContext()).load(headUrl).error(R.mipmap.ic_launcher).into(circleImageView);
    }

    public void update(){
        // Copies the requested size, not the measured one, so a WRAP_CONTENT or MATCH_PARENT param
        // gives a negative value here.
        sWidth = getLayoutParams().width;
        sHeight = getLayoutParams().height;
    }


    /**
     * Field initializers run after the LinearLayout constructor has stored the context, so
     * getContext() already works; the drag bounds are the full screen width and the screen height
     * less 70dp.
     */
    private final int ywidth = ScreenUtil.getScreenWidth(getContext());
    private final int yheight = ScreenUtil.getScreenHeight(getContext())
            - DisplayUtils.dp2px(getContext(),70);
    private int lastX, lastY;
    private int savedLeft, savedTop, savedRight, savedBottom;
    private int sWidth, sHeight;
    private boolean isClick;
    private long downTime;
    /**
     * While true, normal layout passes position the button. After a release, onLayout moves the
     * button back to the saved bounds so a parent relayout does not undo the drag; until a drag
     * has saved them (savedRight is still 0), the parent's position stands.
     */
    private boolean reLayout = true;
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Otherwise the view is shifted to the saved left/top and its children are laid out
        // against the saved bounds, ignoring l, t, r and b.
        if (reLayout || savedRight == 0) {
            super.onLayout(changed, l, t, r, b);
        } else {
            // 恢复保存的值
            offsetLeftAndRight(savedLeft - getLeft());
            offsetTopAndBottom(savedTop - getTop());
            super.onLayout(true, savedLeft, savedTop, savedRight, savedBottom);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                reLayout = true;
                isClick = false;
                // getX/getY are relative to this view, which has already moved by the last offset,
                // so lastX/lastY stay at the down point. E.g. down at x=20, then the finger moves
                // 5px: x=25, offX=5, the view shifts right by 5, and a still finger reads x=20
                // again.
                offX = x - lastX;
                offY = y - lastY;
                int left = getLeft() + offX;
                int right = getRight() + offX;
                int top = getTop() + offY;
                int bottom = getBottom() + offY;
                // A step that would put any edge on or past a bound is dropped whole, so the view
                // stops short instead of sliding along that edge.
                if (left > 0 && right < ywidth && top > 0
                        && bottom < yheight) {
                    layout(left, top, right, bottom);
                }
                break;
            case MotionEvent.ACTION_UP:
                // 判断一个触发的事件是否为点击事件
                long currUpTime = System.currentTimeMillis();
                // Only the press duration decides a click; the distance moved is not checked.
                if (currUpTime - downTime < 100.0) {
                    isClick = true;
                } else {
                    isClick = false;
                }
                if (isClick) {
                    // This method consumes every event, so the base click handling never runs and
                    // clicks reach the OnClickListener only through callOnClick.
                    callOnClick();
                } else {
                    // Each check pulls one edge back using the size saved by update(); e.g. with
                    // ywidth 1080 and sWidth 150, a right edge at 1100 becomes layout(930, top,
                    // 1080, bottom).
                    if (getTop() < 0) {
                        layout(getLeft(), 0, getRight(), sHeight);
                    }
                    if (getLeft() < 0) {
                        layout(0, getTop(), sWidth, getBottom());
                    }
                    if (getRight() > ywidth) {
                        layout(ywidth - sWidth, getTop(), ywidth, getBottom());
                    }
                    if (getBottom() > yheight) {
                        layout(getLeft(), yheight - sHeight, getRight(), yheight);
                    }
                    // These are the bounds onLayout restores from now on.
                    savedLeft = getLeft();
                    savedTop = getTop();
                    savedRight = getRight();
                    savedBottom = getBottom();
                }
                // Also set after a plain click; isClick is then reset to true for the next
                // gesture.
                reLayout = false;
                isClick = true;
                break;
        }
        // Returning true claims the whole gesture, so the MOVE and UP events keep arriving after
        // DOWN.
        return true;
    }
    int offX, offY;
}
