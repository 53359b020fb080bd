/*
 * Shows a four-page swipeable introduction with a row of dot indicators, plus buttons that lead to
 * the main screen or to one of several login screens. onCreate inflates one page per slot and
 * builds a matching dot for each, then hands the pages and four image resources to GuideAdapter. A
 * page-change listener keeps exactly one dot highlighted. The page list, the dot array and the
 * image array must stay the same length, four here, because the listener indexes the dots by page
 * position.
 */
package com.garvovel.lark.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvovel.lark.R;
import com.garvovel.lark.adapter.GuideAdapter;
import com.garvovel.lark.common.UserManager;
import com.garvovel.lark.thirdparty.tencent.qq.QQLoginActivity;
import com.garvovel.lark.thirdparty.weibo.WeiboLoginActivity;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {

	/**
	 * Set by GuideActivity_ViewBinding from the view with id vp_guide when ButterKnife.bind runs,
	 * and set back to null by unbind.
	 */
	@BindView
	protected ViewPager mViewPager;
	/**
	 * Container with id ll_image that receives the dots created in onCreate.
	 */
	@BindView
	protected ViewGroup mImagePoints;
	/**
	 * Holds only the most recently created dot, since each pass of the loop overwrites it; read
	 * the dots from mIndicatorViews instead.
	 */
	private ImageView mIndicatorView;
	// 存放引导页面的数组
	private ArrayList<ViewGroup> mPageViews;
	// 存放引导点（indicator）的空间数组
	private ImageView[] mIndicatorViews;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);

		// Must run after setContentView so the binding can find vp_guide and ll_image;
		// mImagePoints is used inside the loop below.
		ButterKnife.bind(this);
		LayoutInflater inflater = getLayoutInflater();

		mPageViews = new ArrayList<>();

		// Size 4 matches the loop count and the length of imageRes, so changing the page count
		// means changing all three.
		mIndicatorViews = new ImageView[4];

		for (int i = 0; i < 4; i++) {
			// Each page is a fresh inflation of the same layout with no parent; the adapter
			// receives the image array separately.
			ViewGroup dotLayout = (ViewGroup) inflater.inflate(R.layout.viewpager_guide, null);
			mPageViews.add(dotLayout);

			// 生成用于指示页面切换情况的一系列点
			mIndicatorView = new ImageView(this);
			// Dots are 20x20 raw pixels, not dp, with 10 pixels of margin on the left and right.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
			layoutParams.setMargins(10, 0, 10, 0);
			mIndicatorView.setLayoutParams(layoutParams);
			mIndicatorView.setPadding(20, 0, 20, 0);
			mIndicatorViews[i] = mIndicatorView;

			// 将第一个点的背景设置为选中的状态，说明起始现在在第一页
			if (i == 0) {
				mIndicatorViews[i].setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				mIndicatorViews[i].setBackgroundResource(R.drawable.page_indicator);
			}
			// 将创建的点状空间添加到LinearLayout布局中
			mImagePoints.addView(mIndicatorViews[i]);
		}

		// Array order is page order: position 0 shows guide_1, position 3 shows guide_4.
		int[] imageRes = new int[]{R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3, R.drawable.guide_4};

		GuideAdapter adapter = new GuideAdapter(this, mPageViews, imageRes);
		mViewPager.setAdapter(adapter);

		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			//表示在当前页面，选中的物体的序号
			@Override
			public void onPageSelected(int position) {
				// Example: swiping to page 2 gives dot 2 the focused drawable and resets dots 0, 1
				// and 3 to the normal one.
				for (int i = 0; i < mIndicatorViews.length; i++) {
					if (position == i) {
						mIndicatorViews[position].setBackgroundResource(R.drawable.page_indicator_focused);
					} else {
						mIndicatorViews[i].setBackgroundResource(R.drawable.page_indicator);
					}
				}
			}

			
			//当前页面被划动了多少
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

		});

	}

	@OnClick
	public void openMainView(View view) {
		// MainActivity.launch starts MainActivity and then calls ActivityTransition.close on this
		// guide.
		MainActivity.launch(this);
	}

	@OnClick
	public void onLoginClick(View v) {

		// GuideActivity_ViewBinding wires four login views to this method, and the switch tells
		// them apart by view id; any other id does nothing.
		switch (v.getId()) {
			case R.id.riv_login:
				UserManager.navigate(this, LoginActivity.class);
				break;
			case R.id.riv_qqlogin:
				UserManager.navigate(this, QQLoginActivity.class);
				break;
			case R.id.riv_weibo_login:
				UserManager.navigate(this, WeiboLoginActivity.class);
				break;
			case R.id.riv_wxlogin:
				UserManager.navigate(this, null);
				break;
			default:
				break;
		}
	}
}
