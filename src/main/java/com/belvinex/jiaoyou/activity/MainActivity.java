package com.belvinex.jiaoyou.activity;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.belvinex.jiaoyou.MyApplication;
import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.activity.base.BaseActivity;
import com.belvinex.jiaoyou.fragment.MainNavFragment01;
import com.belvinex.jiaoyou.fragment.MainNavFragment02;
import com.belvinex.jiaoyou.fragment.MainNavFragment03;
import com.belvinex.jiaoyou.fragment.MainNavFragment04;
import com.belvinex.jiaoyou.im.bean.UsersAppHeartbeatManager;
import com.belvinex.jiaoyou.net.LoginInitMsgRequest;
import com.belvinex.jiaoyou.ui.widget.NoSlideViewPager;

import adapter.MainPagerAdapter;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;

import app.permission.MainPermissions;

import app.ui.binding.ActivityMainBinding;

import dao.ConversationDao;
import dao.NoticeDao;

import app.chat.ImConnectionManager;

import app.location.LocationPresenter;

import event.AddMessageEvent;
import event.ConversationChangeEvent;

import manager.ChatSyncManager;
import manager.LocationManager;
import dao.MessageDao;
import manager.UserCache;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import badge.TabBadgeHelper;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Main screen with four pager tabs. The PermissionsDispatcher-style annotations generate
 * MainActivityPermissionsDispatcher, which drives the notification-permission methods below.
 */
@RuntimePermissions
public class MainActivity extends BaseActivity {

    public ActivityMainBinding binding;

    public NoSlideViewPager mViewPager;
    public BottomNavigationView mNavigation;

    public TabBadgeHelper mTabBadgeHelper;

    /**
     * 请求"消息"通知权限（Android 13+）
     */
    private void requestNotificationPermission() {
        MainPermissions.requestNotificationPermission(this);
    }

    /**
     * 请求登录初始化消息
     */
    public static void requestLoginInitMsg() {
        LoginInitMsgRequest request = new LoginInitMsgRequest();
        request.request();
    }

    /**
     * Maps bottom menu items to pager pages 0 to 3. An unknown item returns false, so the
     * selection is not applied.
     */
    private boolean onNavigationItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.bottom_navigation_01) {
            mViewPager.setCurrentItem(0);
            return true;
        } else if (itemId == R.id.bottom_navigation_02) {
            mViewPager.setCurrentItem(1);
            return true;
        } else if (itemId == R.id.bottom_navigation_03) {
            mViewPager.setCurrentItem(2);// 消息
            return true;
        } else if (itemId == R.id.bottom_navigation_04) {
            mViewPager.setCurrentItem(3);
            return true;
        }
        return false;
    }

    /**
     * 更新消息的数字角标
     */
    public final void updateBadge(int badgeNum) {
        try {
            if (mTabBadgeHelper == null) {
                mTabBadgeHelper = new TabBadgeHelper(this);
            }
            mTabBadgeHelper.setBadgeNumber(badgeNum);
            mTabBadgeHelper.setOffset(23, 1, true);
            // Assumes the first child of the bottom navigation is its menu view. The badge is
            // attached to the child at the message tab's index.
            BottomNavigationMenuView menuView = (BottomNavigationMenuView) mNavigation.getChildAt(0);
            View tabView = menuView.getChildAt(getMessageTabIndex());
            mTabBadgeHelper.attachTo(tabView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return 消息栏目所在的位置
     */
    public int getMessageTabIndex() {
        // Must stay in step with initTabs, where MainNavFragment03 is the third page added, and
        // with the hard-coded 2 in onAddIMessageEvent.
        return 2;
    }

    public void refreshBadge() {
        try {
            // Both counts are narrowed from long to int before adding. For example, 3 unread
            // notices and 5 unread conversation messages give a badge of 8.
            int noticeCount = (int) NoticeDao.getUnreadCount();
            int convSize = (int) ConversationDao.getUnreadTotal();
            updateBadge(noticeCount + convSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化IM连接
     */
    public final void initImConnection() {
        // The IM connect call comes first. The delayed init request runs only when no conversation
        // is stored locally.
        try {
            // 登录IM
            ImConnectionManager.getInstance().loginCurrentUser();
            // 无会话时延迟请求登录初始化消息
            if (ConversationDao.getCount() == 0L) {
                // Delay of 2000 ms. The Handler binds to the calling thread's looper, which is the
                // main thread when called from onCreate.
                new Handler().postDelayed(MainActivity::requestLoginInitMsg, 1000 * 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * mNavigation is assigned here, so this must run before initNavListener and before any badge
     * update.
     */
    public void initTabs() {
        mNavigation = binding.bottomNavigation;
        mViewPager = binding.viewPager;
        mViewPager.setScanScroll(false);
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        // The first two pages swap order depending on whether location is available. Menu titles
        // are set to match, so menu index i always labels pager page i. The message tab stays at
        // index 2 either way.
        if (LocationPresenter.isLocationAvailable(this)) {
            pagerAdapter.addFragment(new MainNavFragment01());
            mNavigation.getMenu().getItem(0).setTitle(R.string.bottom_navigation_title_01);
            pagerAdapter.addFragment(new MainNavFragment02());
            mNavigation.getMenu().getItem(1).setTitle(R.string.bottom_navigation_title_02);
        } else {
            pagerAdapter.addFragment(new MainNavFragment02());
            mNavigation.getMenu().getItem(0).setTitle(R.string.bottom_navigation_title_02);
            pagerAdapter.addFragment(new MainNavFragment01());
            mNavigation.getMenu().getItem(1).setTitle(R.string.bottom_navigation_title_01);
        }
        pagerAdapter.addFragment(new MainNavFragment03());
        pagerAdapter.addFragment(new MainNavFragment04());
        mViewPager.setAdapter(pagerAdapter);

        // The badge is refreshed only after the adapter is set and mNavigation is assigned.
        refreshBadge();
    }

    public void initNavListener() {
        mNavigation.setOnItemSelectedListener(this::onNavigationItemSelected);
    }

    /**
     * 检查通知权限申请(Android13+)
     */
    public final void checkNotificationPermission() {
        // Only asked on Android 13 and later. The dialog is never shown again once either flag has
        // been saved by the denied or never-ask handlers. The request is posted 600 ms later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            boolean never = SPUtils.getInstance().getBoolean("notifications_permission_never_ask_again", false);
            boolean denied = SPUtils.getInstance().getBoolean("notifications_permission_denied", false);
            // 未禁止提醒且未拒绝过
            if (!never && !denied) {
                new Handler(Looper.myLooper()).postDelayed(this::requestNotificationPermission, 600);
            }
        }
    }

    /**
     * 同步IM状态
     */
    public final void syncImState() {
        ImConnectionManager.getInstance().loginCurrentUser();
    }

    /**
     * The body is empty because nothing extra is needed once the permission is granted. The
     * generated dispatcher still needs this annotated target.
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @NeedsPermission(Manifest.permission.POST_NOTIFICATIONS)
    public void onNotificationPermissionGranted() {
    }

    /**
     * 消息权限被拒绝
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @OnPermissionDenied(Manifest.permission.POST_NOTIFICATIONS)
    public void onNotificationPermissionDenied() {
        SPUtils.getInstance().put("notifications_permission_denied", true);
    }

    /**
     * 消息权限被拒绝并且不再询问
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @OnNeverAskAgain(Manifest.permission.POST_NOTIFICATIONS)
    public void onNotificationPermissionNeverAskAgain() {
        SPUtils.getInstance().put("notifications_permission_never_ask_again", true);
    }

    /**
     * 消息权限被拒时需要给用户提醒
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @OnShowRationale(Manifest.permission.POST_NOTIFICATIONS)
    public void onNotificationPermissionRationale(PermissionRequest request) {
        // No rationale UI is shown; the system request goes ahead at once.
        request.proceed();
    }

    public final void requestLocationPermission() {
        // Location starts only if both permissions are already granted. This method never asks for
        // them.
        if (PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
            LocationManager.getInstance().startLocation();
    }

    /**
     * 检查是否需要设置密码
     */
    public final void checkPasswordSetup() {
        try {
            // Opens the password screen with from_type 1 only when a cached user exists and is
            // flagged for password setup.
            if (UserCache.getInstance().getUser() != null && UserCache.getInstance().getUser().isToSettingPwd) {
                Intent intent = new Intent(this, ModifyPasswordActivity.class);
                intent.putExtra("from_type", 1);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddIMessageEvent(AddMessageEvent event) {
        try {
            // 正在消息界面
            if (binding.viewPager.getCurrentItem() == 2) {
                return;
            }
            MessageDao.getInstance().saveMessage(event.message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationChangeEvent(ConversationChangeEvent event) {
        try {
            refreshBadge();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The binding must be inflated before initTabs reads views from it. initTabs must run before
     * initNavListener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initTabs();
        initNavListener();
        initImConnection();
        requestLocationPermission();
        // 检测通知权限（Android 13+）
        checkNotificationPermission();
        MyApplication.getInstance().registerPush();
        // 启动IM消息会话数据同步
        ChatSyncManager.getInstance().start();
        // 启动心跳
        UsersAppHeartbeatManager.getInstance().init();
        // 检测是否需要跳转设置密码
        checkPasswordSetup();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registration in onStart. The isRegistered guard there stops a second
        // registration when the activity is started again.
        EventBus.getDefault().unregister(this);
        LocationManager.getInstance().stopLocation();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 按下返回键时退到后台
            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results so the generated dispatcher can call the granted, denied or never-ask
        // method.
        MainPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // IM login state is re-synced every time the screen resumes.
        syncImState();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);// 注册事件
        }
    }
}
