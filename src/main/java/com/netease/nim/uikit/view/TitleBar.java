/*
 * A title bar with left text, a centered title and right text, each able to carry icons, plus a
 * divider and two image views. The constructor inflates nim_ui_title_bar and reads the TitleBar
 * XML attributes into fields. It then finds the child views, applies the fields to them and
 * installs click handlers; later setters change the views directly. A click on any of the three
 * texts toggles that text's active flag and passes it to the registered OnTitleBarTextClick. A
 * left click with no listener finishes the hosting Activity.
 */
package com.netease.nim.uikit.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;

public class TitleBar extends RelativeLayout {
	private View root;
	TextView tv_left_text;
	TextView tv_center_title;
	TextView tv_right_text;
	ImageView iv_title_divide;
	ImageView image;
	ImageView RightImage;

	String mLeftText;
	Drawable mLeftStartIcon;
	Drawable mLeftEndIcon;
	String mTitle;
	String mRightText;
	int mTextColor;
	int mSideTextColor;
	int mTitleBg;
	Drawable mRightStartIcon;
	Drawable mRightEndIcon;

	OnTitleBarTextClick mLeftTextClick;
	OnTitleBarTextClick mTitleTextClick;
	OnTitleBarTextClick mRightTextClick;
	/**
	 * Each flag flips on every click of its text, even when no listener is registered, and starts
	 * false, so the first value reported is true.
	 */
	boolean mIsLeftIconActive = false;
	boolean mIsTitleIconActive = false;
	boolean mIsRightIconActive = false;

	public TitleBar(Context context) {
		this(context, null);
	}

	public TitleBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Inflated without a parent, so the layout's root params are not applied; the explicit
		// MATCH_PARENT params make it fill the bar.
		root = inflate(context, R.layout.nim_ui_title_bar, null);
		addView(root, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		// Runs after root exists because it ends by looking up children inside root; every setter
		// below depends on those lookups.
		initRoot(attrs, defStyleAttr);
	}

	private void findView() {
		tv_left_text = (TextView) root.findViewById(R.id.tv_left_text);
		tv_center_title = (TextView) root.findViewById(R.id.tv_center_title);
		tv_right_text = (TextView) root.findViewById(R.id.tv_right_text);
		iv_title_divide = (ImageView) root.findViewById(R.id.iv_title_divide);
		image = (ImageView) root.findViewById(R.id.image);
		RightImage = (ImageView) root.findViewById(R.id.iv_right);
		// Runs only after initRoot has filled the fields from attributes, since setupView copies
		// them onto the views.
		setupView();
	}

	public void setOnLeftTextClick(OnTitleBarTextClick lt) {
		mLeftTextClick = lt;
	}

	public void setOnTitleTextClick(OnTitleBarTextClick tc) {
		mTitleTextClick = tc;
	}

	public void setOnRightImageClick(OnClickListener RightImageClick) {
		RightImage.setOnClickListener(RightImageClick);
	}

	public void setRightImage(int id) {
		RightImage.setImageDrawable(getResources().getDrawable(id));
	}

	public void setOnRightTextClick(OnTitleBarTextClick rc) {
		mRightTextClick = rc;
	}

	public void setmLeftText(String mLeftText) {
		this.mLeftText = mLeftText;
		tv_left_text.setText(mLeftText);
	}

	/**
	 * 
	 * @param state
	 *            View.VISIBLE / View.INVISIBLE / View.GONE
	 * 
	 */
	public void setLeftTextVisible(int state) {
		tv_left_text.setVisibility(state);
	}

	/**
	 * 
	 * @param hide
	 *            true gone
	 */
	public void setDivideVisible(boolean hide) {
		if (hide) {
			iv_title_divide.setVisibility(View.GONE);
		} else {
			iv_title_divide.setVisibility(View.VISIBLE);
		}
	}

	public void setTitle(String title) {
		this.mTitle = title;
		tv_center_title.setText(title);
	}

	public void setmRightText(String mRightText) {
		this.mRightText = mRightText;
		tv_right_text.setText(mRightText);
	}

	public void setRightTextColor(int color) {
		tv_right_text.setTextColor(color);
	}

	public void setLeftTextColor(int color) {
		tv_left_text.setTextColor(color);

	}

	public void setBg(int color) {
		this.setBackgroundColor(color);
	}

	void initRoot(AttributeSet attrs, int defStyleAttr) {
		TypedArray a = getContext().obtainStyledAttributes(attrs,
				R.styleable.TitleBar, defStyleAttr, 0);
		// Missing string and drawable attributes come back null, leaving those texts empty and
		// icons absent; both text colors default to white and the background to
		// theme_title_bar_color.
		mLeftText = a.getString(R.styleable.TitleBar_left_text);
		mLeftStartIcon = a.getDrawable(R.styleable.TitleBar_left_start_icon);
		mLeftEndIcon = a.getDrawable(R.styleable.TitleBar_left_end_icon);
		mTitle = a.getString(R.styleable.TitleBar_title_text);
		mRightText = a.getString(R.styleable.TitleBar_right_text);
		mRightStartIcon = a.getDrawable(R.styleable.TitleBar_right_start_icon);
		mRightEndIcon = a.getDrawable(R.styleable.TitleBar_right_end_icon);
		mTextColor = a.getColor(R.styleable.TitleBar_title_bar_text_color,
				Color.WHITE);
		mSideTextColor = a.getColor(R.styleable.TitleBar_side_text_color,
				Color.WHITE);
		mTitleBg = a.getColor(R.styleable.TitleBar_title_bar_bg, getResources()
				.getColor(R.color.theme_title_bar_color));
		// Recycled right after reading; the values live on in the fields.
		a.recycle();
		this.setGravity(Gravity.CENTER_VERTICAL);
		findView();
	}

	public void setLeftIcon(Drawable d) {
		// Only the left-side icon changes; the right-side icon from the attributes is kept, and
		// mLeftStartIcon is not updated.
		tv_left_text.setCompoundDrawablesWithIntrinsicBounds(d, null,
				mLeftEndIcon, null);
	}

	private void setupView() {
		tv_left_text.setText(mLeftText);
		tv_left_text.setTextColor(mSideTextColor);
		tv_left_text.setCompoundDrawablesWithIntrinsicBounds(mLeftStartIcon,
				null, mLeftEndIcon, null);

		tv_center_title.setText(mTitle);
		tv_center_title.setTextColor(mTextColor);

		tv_right_text.setText(mRightText);
		tv_right_text.setTextColor(mSideTextColor);
		tv_right_text.setCompoundDrawablesWithIntrinsicBounds(mRightStartIcon,
				null, mRightEndIcon, null);

		this.setBackgroundColor(mTitleBg);
		setupTextClick();
	}

	void setupTextClick() {

		tv_left_text.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				mIsLeftIconActive = !mIsLeftIconActive;
				if (mLeftTextClick != null) {
					mLeftTextClick.onClick(tv_left_text, mIsLeftIconActive);
				} else {
					// With no left listener, tapping the left text acts as back: it finishes the
					// Activity when the context is one, and otherwise does nothing.
					Context context = getContext();
					if (context instanceof Activity) {
						((Activity) context).finish();
					}
				}
			}
		});

		tv_center_title.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				mIsTitleIconActive = !mIsTitleIconActive;
				if (mTitleTextClick != null) {
					mTitleTextClick.onClick(tv_center_title,
							mIsTitleIconActive);
				}
			}
		});
		tv_right_text.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				mIsRightIconActive = !mIsRightIconActive;
				if (mRightTextClick != null) {
					mRightTextClick.onClick(tv_right_text, mIsRightIconActive);
				}
			}
		});
	}

	public void setTitleRightDraw(Drawable titleRightDrawabl) {
		// Replaces all compound drawables of the title, keeping only this one on its right side.
		tv_center_title.setCompoundDrawablesWithIntrinsicBounds(null, null,
				titleRightDrawabl, null);

	}

	public void setRightIcon(Drawable rightIcon) {
		// Stored in the field, unlike in setLeftIcon, and paired with the right-side icon from the
		// attributes.
		mRightStartIcon = rightIcon;
		tv_right_text.setCompoundDrawablesWithIntrinsicBounds(mRightStartIcon,
				null, mRightEndIcon, null);
	}

	public void setImage(Drawable d) {
		image.setImageDrawable(d);
	}

	public void setImageVis(int vis) {
		// 0 means GONE and any other value means VISIBLE; this differs from the View constants,
		// where View.VISIBLE is itself 0.
		switch (vis) {
		case 0:
			image.setVisibility(View.GONE);
			break;
		default:
			image.setVisibility(View.VISIBLE);
			break;
		}

	}

	public void setImageListener(OnClickListener listener) {
		image.setOnClickListener(listener);
	}

	public interface OnTitleBarTextClick {
		/**
		 * Receives the clicked text view and its newly toggled active flag.
		 */
		void onClick(View v, boolean isActicated);
	}
}
