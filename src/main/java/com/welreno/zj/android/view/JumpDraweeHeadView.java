/*
 * Builds a horizontal row from a layout: a title with an optional trailing icon, a hint,
 * right-hand text, a right arrow, an image loaded with Glide, and a red-dot badge. Each
 * constructor inflates the layout, binds the children with ButterKnife, reads XML attributes into
 * fields in loadAttributes, and then copies those fields into the children in refreshViews.
 * Binding must come first, because refreshViews uses the bound views. Empty text views are hidden.
 * A TouchRippleHelper handles touches and draws in onDraw, and the arrow flag also decides whether
 * the row responds to touch.
 */
package com.welreno.zj.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welreno.zj.android.R;
import com.welreno.zj.android.utils.TouchRippleHelper;

public class JumpDraweeHeadView extends LinearLayout {
    /**
     * Package-private so the binding class in the same package can assign it.
     */
    @BindView(R.id.sdv_img)
    CircleImageView sdv_img;
    @BindView(R.id.tv_right_text)
    TextView tv_right_text;
    /**
     * This id is taken from the other package's R class, not the app's own.
     */
    @BindView(com.obtenia.trtc.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_sub_title)
    ImageView iv_sub_title;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.iv_arrow_right)
    ImageView iv_arrow_right;
    @BindView(R.id.mine_profile_red_point)
    TextView mine_profile_red_point;

    private String title;
    private Drawable subTitleIcon;
    private String hint;
    private String rightText;
    private Drawable icon;
    private boolean arrowVisible = true;
    private boolean draggable = false;
    private String imageUri;
    /**
     * Field initializers run after super() returns and before the constructor body, so resources
     * are available and these values serve as fallbacks in loadAttributes.
     */
    private int imageWidth = getResources().getDimensionPixelSize(R.dimen.jump_drawee_view_img_size);
    private int imageHeight= getResources().getDimensionPixelSize(R.dimen.jump_drawee_view_img_size);
    private TouchRippleHelper touchHelper;

    public JumpDraweeHeadView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ui_jump_drawee_head_view, this);
        ButterKnife.bind(this);
        loadAttributes(null, 0);
        refreshViews();
    }

    public JumpDraweeHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ui_jump_drawee_head_view, this);
        ButterKnife.bind(this);
        loadAttributes(attrs, 0);
        refreshViews();
    }

    public JumpDraweeHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ui_jump_drawee_head_view, this);
        ButterKnife.bind(this);
        loadAttributes(attrs, defStyleAttr);
        refreshViews();
    }

    /**
     * Empty text, which is also what setText(null) leaves, hides the view with GONE so it takes no
     * space in the row.
     */
    void updateVisibility(TextView textView) {
        if (textView.getText().length() == 0) {
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(VISIBLE);
        }
    }

    private void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        // attrs is null from the one-argument constructor, and only the default style applies
        // then. Attributes are read by position in the styleable array. Missing strings and
        // drawables come back null, while booleans and sizes fall back to the given defaults. The
        // array is recycled and not touched afterwards.
        final TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.JumpDraweeHeadView, defStyleAttr, 0);
        title = arr.getString(8);
        subTitleIcon = arr.getDrawable(7);
        hint = arr.getString(1);
        rightText = arr.getString(5);
        icon = arr.getDrawable(4);
        arrowVisible = arr.getBoolean(0, true);
        draggable = arr.getBoolean(6, false);
        imageWidth = arr.getDimensionPixelSize(3, imageWidth);
        imageHeight = arr.getDimensionPixelSize(2, imageHeight);
        arr.recycle();

        // init touch helper
        touchHelper = new TouchRippleHelper(this);

        // init view
        this.setOrientation(HORIZONTAL);
        // These run after the superclass read the XML, so this height, padding (wider on the
        // left), gravity and white background replace any set there.
        this.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.jump_text_view_min_height));
        final int defaultDis = getResources().getDimensionPixelSize(R.dimen.default_dis_size);
        final int largeDis = getResources().getDimensionPixelSize(R.dimen.default_dis_size_large);
        setPadding(largeDis, defaultDis, defaultDis, defaultDis);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xffffffff);
    }

    private void refreshViews() {
        tv_title.setText(title);
        // The subtitle icon is drawn at the title's right end at its intrinsic size; null removes
        // it.
        tv_title.setCompoundDrawablesWithIntrinsicBounds(null, null, subTitleIcon, null);
        tv_hint.setText(hint);
        tv_right_text.setText(rightText);

        if (arrowVisible)
            iv_arrow_right.setVisibility(VISIBLE);
        else
            iv_arrow_right.setVisibility(GONE);

        // The layout params exist because the layout was inflated into this parent. The attribute
        // sizes resize the image.
        ViewGroup.LayoutParams lp = sdv_img.getLayoutParams();
        lp.width = imageWidth;
        lp.height = imageHeight;
        sdv_img.setLayoutParams(lp);
        sdv_img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Only the title, hint and right text are checked here.
        updateTextVisibility();
    }

    private void updateTextVisibility() {
        updateVisibility(tv_title);
        updateVisibility(tv_hint);
        updateVisibility(tv_right_text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        touchHelper.draw(canvas);
    }

    /**
     * With the arrow hidden, returns false so the event goes to the parent. Otherwise super
     * updates the view's own click state, and the helper's result decides whether the event is
     * consumed.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (!arrowVisible)
            return false;
        super.onTouchEvent(event);
        return this.touchHelper.onTouchEvent(event);
    }

    /**
     * Besides the arrow's visibility, this changes whether onTouchEvent handles touches.
     */
    public void setArrow(boolean visible) {
        arrowVisible = visible;
        if (arrowVisible)
            iv_arrow_right.setVisibility(VISIBLE);
        else
            iv_arrow_right.setVisibility(GONE);
    }

    public void setHint(String hint) {
        tv_hint.setText(hint);
        updateVisibility(tv_hint);
    }

    /**
     * INVISIBLE hides the right text but keeps its space. A non-null URI also stops
     * onInterceptTouchEvent from taking every event.
     */
    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
        tv_right_text.setVisibility(View.INVISIBLE);
        Glide.with(getContext()).load(imageUri).into(sdv_img);
    }

    /**
     * Replaces the listener set in refreshViews.
     */
    public void setOnDraweeClick(OnClickListener onDraweeClick) {
        sdv_img.setOnClickListener(onDraweeClick);
    }

    public void setRightText(String rightText) {
        tv_right_text.setText(rightText);
        updateVisibility(tv_right_text);
    }

    public void setSubTitleIcon(Drawable subTitleIcon) {
        this.subTitleIcon = subTitleIcon;
        tv_title.setCompoundDrawablesWithIntrinsicBounds(null, null, subTitleIcon, null);
    }

    public void setTitle(String title) {
        tv_title.setText(title);
        updateVisibility(tv_title);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Until an image URI is set, every touch is intercepted, so children get nothing and the
        // row's onTouchEvent handles it. Afterwards default interception applies and the image can
        // get clicks.
        return imageUri == null || super.onInterceptTouchEvent(ev);
    }

    /**
     * 是否展示头像我的资料红点
     * @param b
     */
    public void setMineProfileRed(boolean b){
        // GONE removes the badge's space as well.
        mine_profile_red_point.setVisibility(b?View.VISIBLE:View.GONE);
    }
}
