/*
 * Shows two tabs, the follow list and the fans list, in a ViewPager with a custom tab strip above
 * it, and opens on the tab given in the intent. setupViewPager registers the two fragments in a
 * TabPagerAdapter and builds a CommonNavigator whose title count and texts come from that adapter.
 * It then binds the strip to the pager, so swipes and title taps stay in step. readTabPosition
 * must run before setupViewPager, because the pager's first page is read from initialTab.
 */
package com.belvinex.jiaoyou.activity;

import androidx.annotation.Nullable;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.app.ActionBar;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.activity.base.BaseActivity;
import com.belvinex.jiaoyou.fragment.FansListFragment;
import com.belvinex.jiaoyou.fragment.FollowListFragment;

import adapter.TabPagerAdapter;

import databinding.ActivityFollowBinding;

import util.ColorUtils;

import indicatorutil.DpUtils;

import indicator.LinePagerIndicator;

import navigator.CommonNavigator;

import navigatorapi.CommonNavigatorAdapter;
import navigatorapi.IPagerIndicator;
import navigatorapi.IPagerTitleView;

import indicatorhelper.ViewPagerHelper;

import app.ui.widget.ScalePageView;

/**
 * 关注、粉丝 列表
 */
public class FollowActivity extends BaseActivity {

    public ActivityFollowBinding binding;

    /**
     * Index in the order the fragments are added in setupViewPager: 0 for follow, 1 for fans, and
     * 0 when the extra is absent.
     */
    public int initialTab;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFollowBinding.inflate(this.getLayoutInflater());
        this.setContentView(binding.getRoot());
        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            // Hides the action bar's own title text.
            supportActionBar.setDisplayShowTitleEnabled(false);
        }

        readTabPosition();

        setupViewPager();
    }

    public final void readTabPosition() {
        this.initialTab = this.getIntent().getIntExtra("tab_position", 0);
    }

    public final void setupViewPager() {

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        tabPagerAdapter.addFragment(new FollowListFragment(),getString(R.string.follow));
        tabPagerAdapter.addFragment(new FansListFragment(),getString(R.string.fan));
        binding.viewPager.setAdapter(tabPagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            private void onTitleClick(int index,View view) {
                binding.viewPager.setCurrentItem(index);
            }

            @Override
            public int getCount() {
                // Taken from the adapter so titles and pages always match in number, two here.
                return tabPagerAdapter.getCount();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed-size line, 10 dp wide and 6 dp high; the 3 dp radius
                // is half the height, which gives fully rounded ends.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(DpUtils.dip2px(context, 6.0));
                linePagerIndicator.setLineWidth(DpUtils.dip2px(context, 10.0));
                linePagerIndicator.setRoundRadius(DpUtils.dip2px(context, 3.0));
                // The start and end edges use accelerating and decelerating curves, so they move
                // at different rates during a page change.
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0F));
                linePagerIndicator.setColors(ColorUtils.getAttrColor(FollowActivity.this, android.R.attr.colorPrimary));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScalePageView simplePagerTitleView = new ScalePageView(context);
                simplePagerTitleView.setText(tabPagerAdapter.getPageTitle(index));
                simplePagerTitleView.setTextSize(22.0F);
                // Unselected titles use my_color_secondary; the selected title and the indicator
                // both use the theme's colorPrimary.
                simplePagerTitleView.setNormalColor(FollowActivity.this.getResources().getColor(R.color.my_color_secondary,null));
                simplePagerTitleView.setSelectedColor(ColorUtils.getAttrColor(FollowActivity.this, android.R.attr.colorPrimary));
                // A title tap only changes the pager page; the binding below then moves the
                // indicator.
                simplePagerTitleView.setOnClickListener((v) -> onTitleClick(index, v));
                return simplePagerTitleView;
            }
        });

        binding.magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and page changes to the strip, so swiping also moves
        // the indicator.
        ViewPagerHelper.bind(binding.magicIndicator,binding.viewPager);

        // Set after binding so the strip follows this first page; ViewPager clamps an index past
        // the last tab to the last one.
        binding.viewPager.setCurrentItem(this.initialTab);
    }
}
