/*
 * Runs a four-page full-screen image guide with a page indicator and two ways out to the password
 * login screen. onCreate builds four ImageViews and four indicator drawables in the same order. An
 * inline PagerAdapter adds those views to the pager and removes them as pages come and go. Each
 * page selection swaps the indicator to that page's drawable. Pages 0–2 show the indicator and
 * hide the go-login text, while the last page hides the indicator and shows the text. Both the
 * skip text and the go-login text call goLogin, which records that the guide has been seen and
 * then opens the login screen.
 */
package com.telronor.park;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telronor.park.ui.login.LoginByPwdActivity;
import com.telronor.park.utils.AndroidApiUtils;
import com.telronor.park.utils.DataPersistence.SharedPreferencesHelper;
import com.telronor.park.utils.DataPersistence.SpSaveType;
import com.telronor.park.utils.DataPersistence.bean.UserInfoKey;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends AppCompatActivity {

    ViewPager mPager;
    ImageView pointIv;

    TextView skipTv , //跳过

            goLoginTv; //去登录

    /**
     * Holds one ImageView per page; the adapter hands out these same instances rather than
     * creating new ones.
     */
    private List<ImageView> viewList;  //引导图资源

    /**
     * Indexed by page position in onPageSelected, so it must keep the same length and order as
     * viewList.
     */
    List<Drawable> pointImgs = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);

        mPager = (ViewPager) findViewById(R.id.welcome_view_pager);
        pointIv = (ImageView) findViewById(R.id.guide_points_iv);
        skipTv = (TextView) findViewById(R.id.guide_skip_tv);
        goLoginTv = (TextView) findViewById(R.id.guide_go_login_tv);
        // One params object is shared by all four page views, so each one fills the whole pager.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.MATCH_PARENT);

        ImageView view1 = new ImageView(this);
        view1.setImageDrawable(AndroidApiUtils.getDrawable(R.drawable.guide_img_1));
        view1.setLayoutParams(mParams);

        ImageView view2 = new ImageView(this);
        view2.setImageDrawable(AndroidApiUtils.getDrawable(R.drawable.guide_img_2));
        view2.setLayoutParams(mParams);

        ImageView view3 = new ImageView(this);
        view3.setImageDrawable(AndroidApiUtils.getDrawable(R.drawable.guide_img_3));
        view3.setLayoutParams(mParams);

        ImageView view4 = new ImageView(this);
        view4.setImageDrawable(AndroidApiUtils.getDrawable(R.drawable.guide_img_4));
        view4.setLayoutParams(mParams);


        viewList = new ArrayList<>();
        viewList.add(view1);
        viewList.add(view2);
        viewList.add(view3);
        viewList.add(view4);
        pointImgs = new ArrayList<>();
        pointImgs.add(AndroidApiUtils.getDrawable(R.drawable.guide_point_1));
        pointImgs.add(AndroidApiUtils.getDrawable(R.drawable.guide_point_2));
        pointImgs.add(AndroidApiUtils.getDrawable(R.drawable.guide_point_3));
        pointImgs.add(AndroidApiUtils.getDrawable(R.drawable.guide_point_4));

        PagerAdapter pagerAdapter = new PagerAdapter() {
            //定义适配器返回数据的个数
            @Override
            public int getCount() {
                return viewList.size();
            }

            //判断视图是否与该对象对应
            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as the key, so an identity
                // comparison is enough to match a view to its page.
                return view == object;
            }

            //实例化一个要显示内容
            @Override
            @NonNull
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The same view instance is reused whenever its page comes back. destroyItem must
                // remove it first, because a view that already has a parent cannot be added again.
                container.addView(viewList.get(position));
                return viewList.get(position);
            }

            //销毁即将要隐藏的图片
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes by position from the shared list instead of using the passed object; the
                // two are the same instance because of instantiateItem.
                container.removeView(viewList.get(position));
            }
        };

        mPager.setAdapter(pagerAdapter);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position is used directly as an index into pointImgs. For example, page 2
                // shows guide_point_3.
                pointIv.setImageDrawable(pointImgs.get(position));
                // With four pages, 3 is the last index. Positions 0, 1 and 2 keep the indicator,
                // and position 3 swaps it for the go-login text.
                if (position < 3) {
                    pointIv.setVisibility(View.VISIBLE);
                    goLoginTv.setVisibility(View.GONE);
                } else {
                    pointIv.setVisibility(View.GONE);
                    goLoginTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        skipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goLogin();
            }
        });

        goLoginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goLogin();
            }
        });
    }

    /**
     * Skipping and finishing the guide both lead here, so both mark the guide as seen.
     */
    private void goLogin() {
        //更新为非第一次启动
        SharedPreferencesHelper helper = new SharedPreferencesHelper(App.getInstance(), SpSaveType.TYPE_USER_INFO);
        // The flag is written before the login screen starts, so the next launch of SplashActivity
        // reads false and skips the guide.
        helper.put(UserInfoKey.KEY_IS_FIRST_IN, false);
        //跳转登录页
        Intent loginIntent = new Intent(WelcomeActivity.this, LoginByPwdActivity.class);
        startActivity(loginIntent);
        // Finishing keeps the guide out of the back stack behind the login screen.
        finish();
    }

}
