/*
 * start() puts the page's URL array and the tapped URL into the intent. onCreate reads them back
 * and finds the tapped URL's index. If the array is null or lacks that URL, the array is replaced
 * by the tapped URL alone at position 0. imageUrls then backs both the pager adapter, which builds
 * one full-size ImageView per page and loads its URL, and the "n/m" counter refreshed on every
 * page change.
 */
package com.gartador.lark.ui.browser.image;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garvovel.lark.R;
import com.gartador.core.utils.ImageLoader;
import com.gartador.lark.common.PageTransitions;
import com.gartador.lark.ui.BaseActivity;

import java.util.Arrays;

/**
 * The images of a web page, one per page of a pager, opened on the tapped one; "n/m" tells which.
 */
public class ImageViewActivity extends BaseActivity {
    private static final String KEY_URLS = "image_urls";
    private static final String KEY_CURRENT = "current_url";

    private ViewPager mImagePager;
    private TextView mImageNum;
    private String[] imageUrls;

    /**
     * @param urls       the page's images (null when the page has sent none)
     * @param currentUrl the tapped image; when it is not in urls, it is shown alone
     */
    public static void start(Activity activity, String[] urls, String currentUrl) {
        Intent intent = new Intent(activity, ImageViewActivity.class);
        intent.putExtra(KEY_URLS, urls);
        intent.putExtra(KEY_CURRENT, currentUrl);
        activity.startActivity(intent);
        PageTransitions.applyTransition(activity, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        mImagePager = findViewById(R.id.vp_Images);
        mImageNum = findViewById(R.id.tv_img_num);

        String current = getIntent().getStringExtra(KEY_CURRENT);
        imageUrls = getIntent().getStringArrayExtra(KEY_URLS);
        // indexOf compares with equals and returns the first match. Example: urls [a, b, c] with b
        // tapped gives 1, and the counter reads "2/3".
        int position = imageUrls == null ? -1 : Arrays.asList(imageUrls).indexOf(current);
        if (position < 0) {
            // With no array or no match, the pager holds just the tapped image and the counter
            // reads "1/1".
            imageUrls = new String[]{current};
            position = 0;
        }

        mImagePager.setAdapter(new ImagePagerAdapter());
        mImagePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showImageNum(position);
            }
        });
        // Jumps without the smooth-scroll animation. showImageNum is then called directly, because
        // no page change is dispatched when the position is already 0.
        mImagePager.setCurrentItem(position, false);
        showImageNum(position);
    }

    private void showImageNum(int position) {
        // The position is zero-based, so 1 is added for display; the count is the length of the
        // possibly replaced array.
        mImageNum.setText(getString(R.string.image_view_num, position + 1, imageUrls.length));
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Each page loads its URL when the pager instantiates it, so only pages the pager
            // creates fetch their image.
            ImageLoader.withActivity(ImageViewActivity.this).loadUrl(imageView, imageUrls[position], 0);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removing the view lets the pager drop pages that are far off screen; they are
            // rebuilt by instantiateItem when reached again.
            container.removeView((View) object);
        }
    }
}
