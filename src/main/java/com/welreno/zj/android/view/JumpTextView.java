/*
 * Builds a tappable settings-style row from the ui_jump_text_view layout: an optional icon, a left
 * label and a right text that carries an arrow drawable at its right end. Each constructor
 * inflates the layout into itself, looks up the three children, reads the XML attributes into the
 * public fields with initAttributes and then copies those fields onto the children with
 * refreshViews, so the fields must hold their values before a refresh. Touches are passed to a
 * TouchRippleHelper, which onDraw then asks to paint over the row.
 */
package com.welreno.zj.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welreno.zj.android.R;
import com.welreno.zj.android.utils.TouchRippleHelper;

/**
 * 包含跳转的文本框
 */

public class JumpTextView extends LinearLayout {

    /**
     * Children found by id in the inflated layout; refreshViews and the setters need all three to
     * be non-null.
     */
    public ImageView iconView;
    public TextView leftTextView;
    public TextView rightTextView;
    /**
     * 左边的Text
     */
    public String leftText;
    /**
     * 右边的文本
     */
    public String rightText;

    public int leftTextColor,rightTextColor; // 颜色
    public int leftTextSize,rightTextSize; // 字体大小

    public Drawable iconDrawable; //icon图片
    public int iconWidth,iconHeight;//icon的宽度和高度

    /**
     * For maxLines, maxTextLength and leftTextWidth, -1 means "keep the TextView's own setting",
     * and refreshViews skips the matching step.
     */
    public int maxLines=-1;
    public boolean arrowHidden=false;
    public int maxTextLength=-1;
    public boolean clickEnabled=true;
    public int rightTextGravity=1;//1为左对齐，其他为右对齐
    public int leftTextWidth=-1;//单位px

    /**
     * Drawable resource shown to the right of rightTextView; 0 means no arrow, because
     * setCompoundDrawablesWithIntrinsicBounds treats 0 as no drawable.
     */
    public int arrowDrawableRes;

    public JumpTextView(Context context) {
        super(context);
        // With this row passed as root, the layout's views are attached as its children and the
        // returned view is the row itself, so findViewById searches the new children.
        View view = LayoutInflater.from(context).inflate(R.layout.ui_jump_text_view, this);
        iconView = view.findViewById(R.id.iv_icon);
        leftTextView = view.findViewById(R.id.tv_left_text);
        rightTextView = view.findViewById(R.id.tv_right_text);
        // Must run before refreshViews, which reads the fields it fills; with null attrs every
        // value takes its fallback.
        initAttributes(null,0);
        refreshViews();
    }

    public JumpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.ui_jump_text_view, this);
        iconView = view.findViewById(R.id.iv_icon);
        leftTextView = view.findViewById(R.id.tv_left_text);
        rightTextView = view.findViewById(R.id.tv_right_text);
        initAttributes(attrs, 0);
        refreshViews();
    }

    public JumpTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.ui_jump_text_view, this);
        iconView = view.findViewById(R.id.iv_icon);
        leftTextView = view.findViewById(R.id.tv_left_text);
        rightTextView = view.findViewById(R.id.tv_right_text);
        initAttributes(attrs, defStyleAttr);
        refreshViews();
    }


    public TouchRippleHelper touchHelper;

    /**
     * Fills the fields from the styled attributes and sets the row's fixed look: minimum height,
     * padding, horizontal centered layout, the arrow choice and the ripple helper. It does not
     * touch the child views; refreshViews does that.
     */
    public void initAttributes(AttributeSet attrs, int defStyleAttr){
        // AttributeSet 定义的xml属性集合。
        // defStyleAttr 如果 xml没有指定指定一个默认值，枚举依赖。
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.JumpTextView, defStyleAttr, 0);// 该方法进行 所有属性的读取
        leftText = a.getString(7); // 左边文本
        // Colors and sizes fall back to the default_text_color and default_text_size resources
        // when the attribute is absent.
        leftTextColor = a.getColor(3, getResources().getColor(R.color.default_text_color)); // 左边文本颜色
        leftTextSize = a.getDimensionPixelSize(6,getResources().getDimensionPixelSize(R.dimen.default_text_size)); // 左边文本大小

        rightText = a.getString(16); // 右边文本
        rightTextColor = a.getColor(10, getResources().getColor(R.color.default_text_color)); // 右边文本颜色
        rightTextSize = a.getDimensionPixelSize(15,getResources().getDimensionPixelSize(R.dimen.default_text_size)); // 右边文本大小

        iconDrawable = a.getDrawable(2);//默认的icon
        // -1 marks an unset icon size; refreshViews resizes the icon only when both width and
        // height were given.
        iconWidth = a.getDimensionPixelSize(5, -1);
        iconHeight = a.getDimensionPixelSize(4, -1);

        maxLines=a.getInteger(9, -1);
        arrowHidden=a.getBoolean(1,false);
        // Clickability defaults to the opposite of arrowHidden, so a row declared without an arrow
        // is also not clickable unless the click attribute says otherwise.
        clickEnabled=a.getBoolean(0,!arrowHidden);
        // Passing the field as its own fallback keeps -1 when the attribute is absent.
        maxTextLength=a.getInt(14,maxTextLength);
        leftTextWidth=a.getDimensionPixelSize(8,-1);
        // The field's declared 1 is overwritten here with a fallback of 2, so a row without the
        // attribute right-aligns its text.
        rightTextGravity=a.getInteger(11,2);

        a.recycle(); // 注意 TypedArray 的使用要  recycle();
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.jump_text_view_min_height));
        int padding=getResources().getDimensionPixelSize(R.dimen.default_dis_size);
        // The left side gets the larger default_dis_size_large; top, right and bottom share
        // default_dis_size.
        setPadding(getResources().getDimensionPixelSize(R.dimen.default_dis_size_large),padding,padding,padding);

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        if(arrowHidden){
            arrowDrawableRes=0;
        }else {
            arrowDrawableRes= R.drawable.mine_next;
        }

        // The helper is built around this view; onDraw and onTouchEvent both call it, so every
        // constructor must reach this line before the first draw or touch.
        touchHelper=new TouchRippleHelper(this);
        //之所以要设置该属性，是因为这个布局默认不重绘，而涟漪扩散输出是重绘制的，所以不设置不会触发onDraw
        setWillNotDraw(false);
    }

    /**
     * 适配layout中的属性
     */
    public void refreshViews(){
        // The length limit is appended to rightTextView's existing filters rather than replacing
        // them, so filters from the layout stay in effect; with one existing filter the new array
        // has two, the limit last.
        if(maxTextLength != -1){
            InputFilter[] filters = rightTextView.getFilters();
            InputFilter[] newFilters = new InputFilter[filters.length+1];
            System.arraycopy(filters, 0, newFilters, 0, filters.length);
            newFilters[filters.length] = new InputFilter.LengthFilter(maxTextLength);
            rightTextView.setFilters(newFilters);
        }
        // Resets the right-side drawable to arrowDrawableRes, so an image set through
        // setRightImage is replaced on the next refresh.
        rightTextView.setCompoundDrawablesWithIntrinsicBounds(0,0,arrowDrawableRes,0);

        if(iconDrawable != null){
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageDrawable(iconDrawable);
            // Both sizes are needed; the existing LayoutParams are changed in place.
            if(iconWidth != -1 && iconHeight != -1){
                iconView.getLayoutParams().height = iconHeight;
                iconView.getLayoutParams().width = iconWidth;
            }
        }else {
            iconView.setVisibility(View.GONE);
        }

        leftTextView.setText(leftText);
        leftTextView.setTextColor(leftTextColor);
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);

        rightTextView.setText(rightText);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);

        rightTextView.setTextColor(rightTextColor);
        // One maxLines value applies to both texts.
        if(maxLines!=-1){
            leftTextView.setMaxLines(maxLines);
            rightTextView.setMaxLines(maxLines);
        }

        if(leftTextWidth!=-1){
            leftTextView.setWidth(leftTextWidth);
        }

        // Only 1 selects left gravity; 2, the attribute default, and every other value give right
        // gravity.
        if(rightTextGravity==1){
            rightTextView.setGravity(Gravity.LEFT);
        }else{
            rightTextView.setGravity(Gravity.RIGHT);
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        touchHelper.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here means the ripple helper and the superclass never see the event, and
        // the gesture is reported as not consumed.
        if(!clickEnabled){
            return false;
        }
        // The superclass still runs for click listeners and pressed state, but its result is
        // dropped; whether the gesture is consumed depends only on the helper's return value.
        super.onTouchEvent(event);
        return touchHelper.onTouchEvent(event);
    }

    /**
     * Only changes the flag, which the next touch event checks.
     */
    public void setClickEnable(boolean b){
        clickEnabled=b;
    }

    /**
     * b true shows the arrow; the drawable is set directly without running refreshViews.
     */
    public void setArrow(boolean b){
        arrowHidden=!b;
        if(arrowHidden){
            arrowDrawableRes=0;
        }else {
            arrowDrawableRes= R.drawable.mine_next;
        }
        rightTextView.setCompoundDrawablesWithIntrinsicBounds(0,0,arrowDrawableRes,0);
    }

    /**
     * Each text setter reruns the whole refreshViews, reapplying every field, not just the text.
     */
    public void setLeftText(String text){
        leftText = text;
        refreshViews();
    }

    public void setRightText(String text) {
        rightText = text;
        refreshViews();
    }
    /**
     * Fills the arrow slot with any resource, 0 clearing it; it is not stored, so a later
     * refreshViews puts arrowDrawableRes back.
     */
    public void setRightImage(int resID){
        rightTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resID, 0);
    }
    /**
     * Stores the color so later refreshes keep it, then applies it directly without a refresh.
     */
    public void setRighttextColor(int textColor){
        rightTextColor=textColor;
        rightTextView.setTextColor(rightTextColor);
    }

    public String getLeftText() {
        return leftText;
    }

    public String getRightText() {
        return rightText;
    }

    /**
     * 测量宽和高
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Plain LinearLayout measurement; the minimum height set in initAttributes applies here.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
