/*
 * Runs a swipeable intro of five full-screen images with one dot indicator per image. Selecting a
 * page turns its dot red and shows the guide button only on the last page. The guide and skip
 * buttons both mark the first start as done and store the value from NetworkUtils.getVersionCode
 * through BaseApplication. They then go to Login when no token extra was passed, and to
 * MainActivity otherwise.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.MainActivity;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;
import cn.telvano.guide.redcloudsystem.base.MBaseActivity;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends MBaseActivity implements View.OnClickListener {


    /**
     * The array length sets the number of pages, the number of dots and the last-page index, so
     * adding an image adds its page and dot.
     */
    private int[] splashImages = new int[]{
            R.mipmap.splash_1,
            R.mipmap.splash_2,
            R.mipmap.splash_3,
            R.mipmap.splash_4,
            R.mipmap.splash_5,
    };
    private LinearLayout pointLayout;
    private TextView guideTv;
    private ViewPager viewPager;
    private List<View> views;
    private TextView skipTv;
    /**
     * Stays null unless the launching intent carries a token extra; onClick uses it to pick the
     * next screen.
     */
    String token = null;

    private void initPoints() {
        for (int i = 0; i < splashImages.length; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The first dot has no left margin and the others have 10 px, so the dots sit 10 px
            // apart.
            if (i < 1) {
                params.setMargins(0, 0, 0, 0);// 左，上，右，下
            } else {
                params.setMargins(10, 0, 0, 0);// 左，上，右，下
            }
            ImageView point = new ImageView(this);
            point.setLayoutParams(params);
            point.setBackgroundResource(R.mipmap.point_normal);
            pointLayout.addView(point);
        }
        // Dot 0 is turned red by hand because ViewPager does not call onPageSelected for its
        // initial page.
        pointLayout.getChildAt(0).setBackgroundResource(R.mipmap.point_red);
    }

    private void initPages() {
        views = new ArrayList<>();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < splashImages.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(splashImages[i]);
            views.add(imageView);
        }
        viewPager.setAdapter(new SplashActivity.ViewPagerAdapter(views));
    }


    private void initListeners() {
        guideTv.setOnClickListener(this);
        skipTv.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updatePoints(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * For 5 images and index 4, dot 4 turns red, dots 0 to 3 turn normal, and the guide button
     * becomes visible because this is the last page.
     */
    private void updatePoints(int index) {
        for (int i = 0; i < splashImages.length; i++) {
            if (i == index) {
                pointLayout.getChildAt(index).setBackgroundResource(R.mipmap.point_red);
            } else {
                pointLayout.getChildAt(i).setBackgroundResource(R.mipmap.point_normal);
            }
        }
        if (index == splashImages.length - 1) {
            guideTv.setVisibility(View.VISIBLE);
        } else {
            guideTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Both buttons end here; the stored flags are written before the next screen starts.
        BaseApplication.putBoolean("first_start", false);
        BaseApplication.putInt("version_code", NetworkUtils.getVersionCode());
        if (token == null) {
            startActivity(new Intent(this, Login.class));
            finish();
            overridePendingTransition(R.anim.page_in, R.anim.page_out);
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            overridePendingTransition(R.anim.page_in, R.anim.page_out);
        }
    }

    /**
     * Pages are the prebuilt image views. instantiateItem adds a view and returns it as the page
     * key, so isViewFromObject compares by identity and destroyItem removes that same view.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        private List<View> views;

        public ViewPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return views != null ? views.size() : 0;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {
        super.initViews();
        token = getIntent().getStringExtra("token");
        guideTv = (TextView) findViewById(R.id.guideTv);
        guideTv.setOnClickListener(this);
        pointLayout = (LinearLayout) findViewById(R.id.llPoint);
        viewPager = (ViewPager) findViewById(R.id.viewpage);
        skipTv = (TextView) findViewById(R.id.leave);
        // Listeners are attached first, then the pages, then the dots; updatePoints indexes the
        // dots, which initPoints creates one per image.
        initListeners();
        initPages();
        initPoints();
    }
}
