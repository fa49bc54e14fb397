/*
 * Builds the header and detail sections of a user profile screen: a square collapsing app bar
 * holding a photo pager, plus name, tags, location, gift and answer lists filled from model
 * objects. Overriding setContentView runs setup in a fixed order: first the transparent immersive
 * status bar, then initAppBarLayout to size the bar and set the scrim trigger, then
 * setupAppBarListener. That listener's offset callback switches the toolbar between transparent
 * and white through setToolbarStyle. statusBarMode is the shared state that keeps setToolbarStyle
 * from restyling on every scroll tick. The show and bind methods write straight into the public
 * view fields with few null checks, so those fields must be assigned before the methods run.
 */
package com.belvinex.jiaoyou.activity.base;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.belvinex.itemview.ItemView;
import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.model.CityModel;
import com.belvinex.jiaoyou.model.CountryModel;
import com.belvinex.jiaoyou.model.EduModel;
import com.belvinex.jiaoyou.model.EmotionModel;
import com.belvinex.jiaoyou.model.GiftRecordModel;
import com.belvinex.jiaoyou.model.JobModel;
import com.belvinex.jiaoyou.model.MyAnswerModel;
import com.belvinex.jiaoyou.model.PictureModel;
import com.belvinex.jiaoyou.model.ProvinceModel;
import com.belvinex.jiaoyou.model.UsersTagModel;
import com.belvinex.jiaoyou.ui.widget.TagView;
import com.belvinex.jiaoyou.widget.rewrite.NoTouchEventTagContainerLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import indicatorhelper.ViewPagerHelper;

import adapter.AnswerAdapter;
import adapter.GiftAdapter;
import adapter.PicturePagerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import manager.UserCache;
import manager.AppHolder;
import util.AgeUtils;
import util.StatusBarUtils;
import app.ui.widget.CircleIndicator;

/**
 * 用户主页
 */
public class BaseHomeActivity extends BaseActivity {

    public AppBarLayout appBarLayout; //appBarLayout
    public CollapsingToolbarLayout collapsingToolbarLayout;
    public ViewPager viewPager; //photo view
    public MagicIndicator magicIndicator; //picture indicator
    public TextView nameText; //user name
    public TextView subtitleText;  /* 个性签名、自我介绍等 */
    public RecyclerView giftRecycler;  //gift
    public RecyclerView answerRecycler; //answer
    public TagView pictureCountTag; //picture number
    public TagView genderTag;  //gender tag: male/female + age
    public TagView onlineTag;
    public TagView activeTimeTag;
    public NoTouchEventTagContainerLayout tagContainer; //tag
    public ItemView ageItem;
    public ItemView jobItem;
    public ItemView locationItem;
    public ItemView eduItem;
    public ItemView emotionItem;
    public LinearLayout tagsLayout;
    public LinearLayout subtitleLayout;
    public int statusBarMode = 0; //toolbar mode变量，0：透明，1：白色
    /**
     * Replaced in initAppBarLayout by the status bar height plus the action bar height; the 85dp
     * value only holds until setContentView runs.
     */
    public int toolbarHeight = SizeUtils.dp2px(85.0F); //toolbar高度
    /**
     * Optional; setToolbarStyle tints its icon only when both this item and its icon are non-null.
     */
    public MenuItem menuItem;
    public TextView onlineStatusText; //在线状态
    public LinearLayout expandLayout;
    /**
     * Added to toolbarHeight to form the scrim trigger; at zero, the threshold in
     * setupAppBarListener equals the full scroll range.
     */
    public final int scrimOffset = 0;
    public TextView distanceText;  //distance

    public GiftAdapter giftAdapter;
    /**
     * Hidden together with distanceText in bindUserInfo when neither a distance nor a place name
     * is available.
     */
    public View emptyView;

    //回答问题
    public final View createEmptyAnswerView(ViewGroup vp) {
        // The parent supplies layout params only; the view is not attached here, and showAnswers
        // hands it to the adapter as its empty view.
        View view = getLayoutInflater().inflate(R.layout.empty_view_03, vp, false);
        TextView tv = view.findViewById(R.id.tv1);
        tv.setText(R.string.empty_answer_question_tips);
        return view;
    }

    public void setupAppBarListener() {
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            //处理状态栏
            int max = appBarLayout.getTotalScrollRange() - (collapsingToolbarLayout.getScrimVisibleHeightTrigger() - toolbarHeight);
            if (Math.abs(verticalOffset) >= max) {
                setToolbarStyle(1);
            } else {
                setToolbarStyle(0);
            }
        });

    }

    //图片指示器
    private void goToPicture(int position) {
        viewPager.setCurrentItem(position);
    }

    public View createEmptyViewWithTips(@StringRes int message, @StringRes int hint) {
        // The view is inflated against giftRecycler's parent for layout params but not attached,
        // so the caller must add it or give it to an adapter.
        View view = getLayoutInflater().inflate(R.layout.empty_view_06, (ViewGroup) giftRecycler.getParent(), false);
        TextView messageView = view.findViewById(R.id.tv1);
        messageView.setText(message);
        TextView hintView = view.findViewById(R.id.tv2);
        hintView.setText(hint);
        return view;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void showGiftList(List<GiftRecordModel> list) {
        // Each call builds a new adapter; giftAdapter keeps only the latest one.
        giftAdapter = new GiftAdapter(list);
        giftRecycler.setAdapter(giftAdapter);
        // Any gesture that ends on the list, a scroll included, clicks expandLayout. Returning
        // false leaves the event to the RecyclerView, so the list still scrolls.
        giftRecycler.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                expandLayout.performClick();
            }
            return false;
        });

    }

    public void initAppBarLayout() {
        ViewGroup.LayoutParams lp = appBarLayout.getLayoutParams();
        // Setting the height to the screen width gives a square header for the photo pager.
        lp.height = ScreenUtils.getScreenWidth();
        appBarLayout.setLayoutParams(lp);

        //status bar
        toolbarHeight = BarUtils.getStatusBarHeight() + BarUtils.getActionBarHeight();
        // setupAppBarListener subtracts this trigger back out when it computes its threshold, so
        // changing scrimOffset moves the point where the toolbar turns white.
        collapsingToolbarLayout.setScrimVisibleHeightTrigger(toolbarHeight + scrimOffset);
        // The bar collapses to the toolbar's height, where setupAppBarListener turns the toolbar white.
        collapsingToolbarLayout.setMinimumHeight(toolbarHeight);

        // Restricted mode hides expandLayout, the same view the gift list clicks on touch.
        if (AppHolder.getInstance().isRestrictedMode()) {
            expandLayout.setVisibility(View.GONE);
        }
    }

    public void showAnswers(List<MyAnswerModel> list) {
        // Any failure while building or setting the adapter is only printed.
        try {
            BaseQuickAdapter<MyAnswerModel, BaseViewHolder> adapter = new AnswerAdapter(list);
            adapter.setEmptyView(createEmptyAnswerView((ViewGroup) answerRecycler.getParent()));
            answerRecycler.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //toolbar
    public void setToolbarStyle(int mode) {
        try {
            // Comparing with statusBarMode turns repeated calls with the current mode into no-ops,
            // so the scroll listener restyles only on a change. Because the field starts at 0, a
            // first call with 0 does nothing; the transparent look comes from setContentView.
            if (mode == 0 && mode != statusBarMode) {
                toolbar.setBackgroundColor(0);
                com.gyf.immersionbar.ImmersionBar.with(this).statusBarColor(android.R.color.transparent).init();
                StatusBarUtils.setLightMode(getWindow(), false);
                toolbar.setNavigationIcon(R.mipmap.ic_back_white);
                titleText.setTextColor(Color.WHITE);
                if (menuItem != null && menuItem.getIcon() != null) {
                    // mutate gives this icon its own drawable state, so the color filter does not
                    // spread to other drawables loaded from the same resource.
                    menuItem.getIcon().mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                }
                statusBarMode = 0;
            } else if (mode == 1 && mode != statusBarMode) {
                toolbar.setBackgroundColor(Color.WHITE);
                com.gyf.immersionbar.ImmersionBar.with(this).statusBarColor(android.R.color.white).init();
                StatusBarUtils.setLightMode(getWindow(), true);
                toolbar.setNavigationIcon(R.mipmap.ic_back_black);
                titleText.setTextColor(Color.BLACK);
                if (menuItem != null && menuItem.getIcon() != null) {
                    menuItem.getIcon().mutate().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                }
                statusBarMode = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showPictures(final List<PictureModel> pictures) {
        PicturePagerAdapter adapter = new PicturePagerAdapter(BaseHomeActivity.this, pictures);
        viewPager.setAdapter(adapter);
        // The counter starts at picture 1 of N; pictures must be non-null because its size is read
        // without a check.
        pictureCountTag.setText(getString(R.string.picture_num_format, 1, pictures.size()));
        CircleIndicator navigator = new CircleIndicator(BaseHomeActivity.this);
        navigator.setMinRadius(SizeUtils.dp2px(3.0F));
        navigator.setMaxRadius(SizeUtils.dp2px(3.3F));
        // One circle is drawn per picture; a circle click goes to goToPicture, which moves the
        // pager to that index.
        navigator.setCircleCount(pictures.size());
        navigator.setNormalCircleColor(Color.parseColor("#80FFFFFF"));
        navigator.setSelectedCircleColor(Color.WHITE);
        navigator.setCircleClickListener(this::goToPicture);
        // Each call adds another listener without removing earlier ones, and each listener reads
        // the list it was created with.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // The page index is zero-based, so index 2 shows as picture 3 of N.
                pictureCountTag.setText(getString(R.string.picture_num_format, i + 1, pictures.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    public void bindUserInfo(int id, String name, String subTitle, long birthday, int gender,
                             boolean showOnlineTag, JobModel job, ProvinceModel province, CityModel city, EduModel edu,
                             EmotionModel emotion, boolean online, String lastOnlineTime, double distance, CountryModel country) {
        // Any exception stops the remaining steps and is only printed, so later views keep their
        // previous contents.
        try {
            if (titleText != null && name != null) {
                titleText.setText(name);
            }
            nameText.setText(name);
            // ageItem receives the user id; the computed age goes on genderTag below.
            ageItem.setCenterText(String.valueOf(id));
            //个性签名
            if (!TextUtils.isEmpty(subTitle)) {
                subtitleLayout.setVisibility(View.VISIBLE);
                subtitleText.setText(subTitle);
            } else {
                subtitleLayout.setVisibility(View.GONE);
            }
            //地址：浙江 杭州
            StringBuilder builder = new StringBuilder();
            // Province and city are joined with a space: 浙江 and 杭州 give 浙江 杭州. With neither name
            // present, locationItem is left unchanged.
            if (province != null && !TextUtils.isEmpty(province.name)) {
                builder.append(province.name);
            }
            if (city != null && !TextUtils.isEmpty(city.name)) {
                builder.append(" ");
                builder.append(city.name);
            }
            if (!TextUtils.isEmpty(builder.toString())) {
                locationItem.setCenterText(builder.toString());
            }
            //职业
            if (job != null) {
                jobItem.setCenterText(job.name);
            }
            //教育
            if (edu != null) {
                eduItem.setCenterText(edu.name);
            }
            //情感
            if (emotion != null) {
                emotionItem.setCenterText(emotion.name);
            }
            //基本标签：年龄，性别
            genderTag.setText(String.valueOf(AgeUtils.getAge(new Date(birthday))));
            // 1 selects the male icon and color and 0 the female ones; any other value keeps the
            // tag's current icon and background.
            if (gender == 1) {
                genderTag.setIconResource(R.mipmap.ic_male);
                genderTag.setBackgroundColor(this.getResources().getColor(R.color.tag_view_color_male));
            } else if (gender == 0) {
                genderTag.setIconResource(R.mipmap.ic_female);
                genderTag.setBackgroundColor(this.getResources().getColor(R.color.tag_view_color_female));
            }
            // The zodiac sign is computed from the same birthday value.
            activeTimeTag.setText(TimeUtils.getZodiac(birthday));
            // Restricted mode hides the online tag even when the caller asks to show it.
            if (showOnlineTag && !AppHolder.getInstance().isRestrictedMode()) {
                onlineTag.setVisibility(View.VISIBLE);
            } else {
                onlineTag.setVisibility(View.GONE);
            }
            //离线或在线
            onlineStatusText.setText(online ? "在线" : TextUtils.isEmpty(lastOnlineTime) ? "离线" : lastOnlineTime);
            onlineStatusText.setTextColor(Color.parseColor(online ? "#42DB2A" : "#999999"));
            //距离
            if (UserCache.getInstance().getUser() != null && (distance > 0 || id == UserCache.getInstance().getUser().uid)) {
                distanceText.setText(getString(R.string.distance_km_format, distance / 1000));
            } else {
                if (country != null && !TextUtils.isEmpty(country.name)) {
                    distanceText.setText(country.name);
                } else if (city != null && !TextUtils.isEmpty(city.name)) {
                    distanceText.setText(city.name);
                } else if (province != null && !TextUtils.isEmpty(province.name)) {
                    distanceText.setText(province.name);
                } else {
                    // With no distance and no place name, both emptyView and distanceText are
                    // removed from the layout.
                    emptyView.setVisibility(View.GONE);
                    distanceText.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showUserTags(List<UsersTagModel> tagModels) {
        // Null or empty input hides the whole tags section and leaves tagContainer untouched.
        if (tagModels == null || tagModels.size() <= 0) {
            tagsLayout.setVisibility(View.GONE);
            return;
        }
        String[] colors = getResources().getStringArray(R.array.tag_colors);
        List<int[]> tagColors = new ArrayList<>();
        List<String> tagStrings = new ArrayList<>();
        for (UsersTagModel model : tagModels) {
            // Each tag gets a random entry from tag_colors, so colors change between calls; with 5
            // colors, a random value of 0.93 gives 4.65, which truncates to index 4.
            int color = Color.parseColor(colors[(int) (Math.random() * colors.length)]);
            // This four-int array pairs by position with the tag text in tagStrings when both
            // lists are passed to setTags.
            tagColors.add(new int[]{color, color, Color.WHITE, color});
            tagStrings.add(model.name);
        }
        tagContainer.setTags(tagStrings, tagColors);
        tagsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window starts in the same status bar mode that setToolbarStyle(0) applies, matching
        // the initial statusBarMode of 0.
        StatusBarUtils.setLightMode(getWindow(), false);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // titleBar(toolbar) lets ImmersionBar fit the toolbar under the transparent status bar
        // while the header image shows through.
        com.gyf.immersionbar.ImmersionBar.with(this).titleBar(toolbar).statusBarColor(android.R.color.transparent).init();
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.mipmap.ic_back_white);
        }
        // These calls run only after the content is set because both read appBarLayout and
        // collapsingToolbarLayout. The listener comes second so its threshold uses the final
        // toolbarHeight and scrim trigger.
        initAppBarLayout();
        setupAppBarListener();
    }

}
