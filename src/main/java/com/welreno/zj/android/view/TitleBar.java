/*
 * Builds a title bar by inflating a fixed layout into itself. The layout holds left text with
 * icons, a centered title, right text with icons, a right image and a divider line. Each
 * constructor inflates, finds the child views, then calls initAttributes to read XML values into
 * the public fields and updateViews to push those fields onto the children and attach click
 * handlers. Setters called later change single children directly, and some also store into the
 * matching field. Clicks reach callers through OnTitleBarClickListener, together with a per-view
 * checked flag.
 */
package com.welreno.zj.android.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welreno.zj.android.R;
import com.welreno.zj.android.utils.DensityUtils;

public class TitleBar extends RelativeLayout {


    /**
     * Each click on the matching view flips its flag before the listener runs, and nothing here
     * resets it, so it tracks odd or even click counts.
     */
    public boolean        leftChecked     = false;
    public boolean        titleChecked    = false;
    public boolean        rightChecked    = false;
    public TextView   leftTextView;
    public ImageView  leftImageView;
    public ImageView  divideView;
    public ImageView  rightImageView;

    public TextView titleTextView;
    public TextView rightTextView;

    /**
     * initAttributes fills these from XML and updateViews applies them; a setter that also stores
     * into its field keeps a later updateViews from reverting the change.
     */
    public Drawable mLeftIcon;
    public String   mLeftText;
    public String mCenterTitle;
    public String mRightText;
    public Drawable mRightIcon;
    public Drawable leftEndIcon;
    public Drawable rightEndIcon;
    public Drawable rightImage;//添加右侧img assets
    public int      backgroundColor;
    public int      divideColor;
    public int      textColor;
    public int      centerTextColor;
    /**
     * If leftTextClickListener is null, a left-text click finishes the hosting Activity; the other
     * three listeners are simply skipped when null.
     */
    public OnTitleBarClickListener leftTextClickListener;
    public OnTitleBarClickListener titleClickListener;
    public OnTitleBarClickListener rightTextClickListener;
    public OnTitleBarClickListener rightImageClickListener;

    /**
     * 左侧文字点击
     *
     * @param listener
     */
    public void setOnLeftTextClick(OnTitleBarClickListener listener) {
        leftTextClickListener = listener;
    }

    /**
     * 标题文字点击
     *
     * @param listener
     */
    public void setOnTitleTextClick(OnTitleBarClickListener listener) {
        titleClickListener = listener;
    }

    /**
     * 右侧文字点击
     *
     * @param listener
     */
    public void setOnRightTextClick(OnTitleBarClickListener listener) {
        rightTextClickListener = listener;
    }

    /**
     * 右侧图片点击
     *
     * @param listener
     */
    public void setmRightImageClick(OnTitleBarClickListener listener) {
        rightImageClickListener = listener;
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        // With a non-null root the layout attaches to this view and inflate returns this, so
        // rootView.findViewById and plain findViewById search the same children.
        View rootView = inflater.inflate(R.layout.ui_title_bar, this);
        leftImageView = rootView.findViewById(R.id.image);//左侧的图片资源
        leftTextView = rootView.findViewById(R.id.tv_left_text);
        titleTextView = findViewById(R.id.tv_center_title);
        rightImageView = rootView.findViewById(R.id.iv_right);//右侧的图片资源
        rightTextView = rootView.findViewById(R.id.tv_right_text);
        divideView = rootView.findViewById(R.id.iv_title_divide);

        // updateViews reads the fields that initAttributes fills and the children found above, so
        // it must run last.
        initAttributes(attrs, 0);
        updateViews();
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.ui_title_bar, this);


        leftImageView = rootView.findViewById(R.id.image);
        leftTextView = rootView.findViewById(R.id.tv_left_text);
        titleTextView = findViewById(R.id.tv_center_title);
        rightImageView = rootView.findViewById(R.id.iv_right);
        rightTextView = rootView.findViewById(R.id.tv_right_text);
        divideView = rootView.findViewById(R.id.iv_title_divide);

        initAttributes(attrs, defStyle);
        updateViews();
    }

    public TitleBar(Context context) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.ui_title_bar, this);

        leftImageView = rootView.findViewById(R.id.image);
        leftTextView = rootView.findViewById(R.id.tv_left_text);
        titleTextView = findViewById(R.id.tv_center_title);
        rightImageView = rootView.findViewById(R.id.iv_right);
        rightTextView = rootView.findViewById(R.id.tv_right_text);
        divideView = rootView.findViewById(R.id.iv_title_divide);

        // With null attributes every read falls back: strings and drawables become null, the two
        // text colors -1, and background and divider use their color resources.
        initAttributes(null, 0);
        updateViews();
    }

    public void initAttributes(AttributeSet attrs, int defStyle) {
        // defStyle is passed as the default style attribute, with no default style resource.
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TitleBar,
                defStyle, 0);

        // Each number is a position in the R.styleable.TitleBar array, so it must match that
        // array's declared order; an unset string or drawable reads as null.
        mLeftText = a.getString(3);
        mLeftIcon = a.getDrawable(2);
        leftEndIcon = a.getDrawable(1);
        rightImage = a.getDrawable(5);

        mCenterTitle = a.getString(12);

        mRightText = a.getString(7);
        mRightIcon = a.getDrawable(6);
        rightEndIcon = a.getDrawable(4);

        // As an ARGB int, -1 has all bits set, which is opaque white.
        centerTextColor = a.getColor(10, -1);
        textColor = a.getColor(8, -1);
        backgroundColor = a.getColor(9, getResources().getColor(R.color.theme_title_bar_color));
        divideColor = a.getColor(0, getResources().getColor(R.color.divide_color));

        // Recycling returns the array to its pool, so every read must come before this call.
        a.recycle();
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Called from updateViews, so each call replaces the earlier handlers; the checked flags live
     * in fields and survive that. The left image is not wired here.
     */
    public void setClickListeners() {

        leftTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because the flag flips first, successive clicks report true, false, true and so
                // on.
                leftChecked = !leftChecked;
                if (leftTextClickListener != null) {
                    leftTextClickListener.onClick3(leftTextView, leftChecked);
                } else {
                    //没有被重写，默认退出当前Activity
                    Context context = getContext();
                    // The default close works only when the context is itself an Activity; with
                    // any other context the click only flips the flag.
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            }
        });

        titleTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                titleChecked = !titleChecked;
                if (titleClickListener != null) {
                    titleClickListener.onClick3(titleTextView, titleChecked);
                }
            }
        });

        rightTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rightChecked = !rightChecked;
                if (rightTextClickListener != null) {
                    rightTextClickListener.onClick3(rightTextView, rightChecked);
                }
            }
        });

        // The right image keeps no checked state and always reports true.
        rightImageView.setOnClickListener(this::onRightImageClicked);
    }

    private void onRightImageClicked(View view) {
        if (rightImageClickListener != null) {
            rightImageClickListener.onClick3(view, true);
        }
    }

    public void updateViews() {
        // A null string or drawable clears that part of the child; compound drawables sit to the
        // left and right of the text at their intrinsic size.
        leftTextView.setText(mLeftText);
        leftTextView.setTextColor(textColor);
        leftTextView.setCompoundDrawablesWithIntrinsicBounds(mLeftIcon, null, leftEndIcon, null);

        titleTextView.setText(mCenterTitle);
        titleTextView.setTextColor(centerTextColor);

        rightImageView.setImageDrawable(rightImage);
        rightTextView.setText(mRightText);
        rightTextView.setTextColor(textColor);
        rightTextView.setCompoundDrawablesWithIntrinsicBounds(mRightIcon, null, rightEndIcon, null);

        divideView.setBackgroundColor(divideColor);
        setBackgroundColor(backgroundColor);

        setClickListeners();
    }

    /**
     * Stores the icon so that a later updateViews keeps it; the end icon on the right is left as
     * is.
     */
    public void setRightIcon(Drawable drawable) {
        this.mRightIcon = drawable;
        rightTextView.setCompoundDrawablesWithIntrinsicBounds(mRightIcon, null, rightEndIcon, null);
    }

    public interface OnTitleBarClickListener {

        /**
         * 返回点击事件以及是否选中的状态,如果不需要用到选中的状态可以根据checked来判断
         *
         * @param v
         * @param checked
         */
        void onClick3(View v, boolean checked);

    }

    /**
     * Changes only the view's background, not backgroundColor, so a later updateViews paints the
     * attribute color again.
     */
    public void setBg(int bg_color) {
        this.setBackgroundColor(bg_color);
    }

    public void setLeftTextVisible(int visible) {
        leftTextView.setVisibility(visible);
    }


    public void setmLeftText(String leftText) {
        this.mLeftText = leftText;
        leftTextView.setText(leftText);
    }

    /**
     * The size is in scaled pixels, so 18 gives 18sp and follows the user's font scale.
     */
    public void setTitleTextSize(int size) {
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void makeTitleBold() {
        titleTextView.getPaint().setFakeBoldText(true);
    }

    public void setRightTextVis(int visible) {
        if (visible != View.VISIBLE) {
            rightTextView.setVisibility(View.VISIBLE);
        } else {
            rightTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置tb分割线的隐藏
     */
    public void setDivideHidden(boolean flag) {
        // GONE rather than INVISIBLE, so the hidden divider also gives up its space.
        if (flag) {
            divideView.setVisibility(View.GONE);
        } else {
            divideView.setVisibility(View.VISIBLE);
        }
    }

    public void setPaddingLeft(int paddingLeft) {
        try {
            // The argument passes through DensityUtils.dipToPxInt before it becomes the left
            // padding; top, right and bottom padding are set to 0, and any exception is printed
            // and ignored.
            leftImageView.setPadding(DensityUtils.dipToPxInt(getContext(), paddingLeft), 0, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    public void setImage(Drawable img) {
        leftImageView.setImageDrawable(img);
    }

    /**
     * This is the only method in the class that puts a click handler on the left image.
     */
    public void setImageListener(OnClickListener listener) {
        leftImageView.setOnClickListener(listener);
    }

    public void setImageVis(int visible) {
        if (visible != View.VISIBLE) {
            leftImageView.setVisibility(View.VISIBLE);
        } else {
            leftImageView.setVisibility(View.GONE);
        }
    }

    public void setTitle(String title) {
        this.mCenterTitle = title;
        titleTextView.setText(title);
    }



    public void setLeftIcon(Drawable drawable) {
        // Keeps leftEndIcon but does not store drawable in mLeftIcon, so updateViews restores the
        // attribute icon.
        leftTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, leftEndIcon, null);
    }





    public void setLeftTextColor(int color) {
        leftTextView.setTextColor(color);
    }

    public void setDivideBg(int color) {
        divideView.setBackgroundColor(color);
    }

    public void setRightTextEnable(boolean flag) {
        rightTextView.setEnabled(flag);
    }

    public void setRightTextColor(int color) {
        rightTextView.setTextColor(color);
    }

    public void setmRightText(String rightText) {
        this.mRightText = rightText;
        rightTextView.setText(rightText);
    }

    public void setLeftImageListener(OnClickListener listener) {

    }


}
