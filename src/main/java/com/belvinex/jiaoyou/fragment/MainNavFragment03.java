/*
 * Shows the stored chat conversations in a list, opens a chat on tap, and offers mark read/unread,
 * pin toggle and delete on long press. Rows come from ConversationDao, and changes made here post
 * a ConversationChangeEvent, which this fragment also receives on the main thread and answers by
 * reloading the whole list. IMLoginStatusChangeEvent drives the toolbar title from the IM
 * connection state. A banner asks the user to enable notifications: it is re-checked on every
 * resume and can be hidden for an hour. On API 33+, clicking it goes through the
 * POST_NOTIFICATIONS runtime-permission flow, where a stored never-ask-again flag decides between
 * a request and the app settings screen.
 */
package com.belvinex.jiaoyou.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.annotation.TargetApi;

import androidx.core.app.NotificationManagerCompat;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.activity.ChatActivity;
import com.belvinex.jiaoyou.db.table.ConversationTable;
import com.belvinex.jiaoyou.fragment.base.BaseNavFragment;
import com.belvinex.library.ui.dialog.OKBottomDialog;
import com.belvinex.tim.model.enums.TIMConnectStatus;

import java.util.ArrayList;
import java.util.List;

import adapter.ConversationAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import androidx.appcompat.app.AlertDialog;

import databinding.FragmentMainNav03Binding;

import dao.ConversationDao;
import dao.MessageDao;

import event.ConversationChangeEvent;
import event.IMLoginStatusChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import util.SpUtil;

import ui.permission.NotificationPermissionHelper;

import org.greenrobot.eventbus.ThreadMode;

/**
 * PermissionsDispatcher generates the request code that calls the four POST_NOTIFICATIONS
 * callbacks below; requests and results are passed through NotificationPermissionHelper with this
 * fragment.
 */
@RuntimePermissions
public class MainNavFragment03 extends BaseNavFragment {

    public FragmentMainNav03Binding binding;
    /**
     * Backing list handed to the adapter when it is built; reloads go through the adapter's
     * setList, and the other methods read rows from the adapter, not from this field.
     */
    public List<ConversationTable> conversations;
    public ConversationAdapter conversationAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 标题栏添加右侧菜单键
        this.setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is built only on the first call and reused afterwards, so the binding, adapter
        // and listeners are set up once per fragment instance.
        if (rootView == null) {
            // 初始化View绑定器
            binding = FragmentMainNav03Binding.inflate(inflater, container, false);
            rootView = binding.getRoot();
            // 初始化Toolbar
            this.initToolbar(R.string.bottom_navigation_title_03, R.id.toolbar);
            // 初始化数据源
            initData();
            // 初始化事件
            bindClickListeners();
        }
        // A reused rootView may still be attached to the container from the previous call;
        // detaching it first avoids the exception Android throws when a view that already has a
        // parent is added again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        //注册Event事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checked on every resume so the banner follows notification settings the user may have
        // changed outside the app.
        updatePushNoticeBanner();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消注册Event事件
        EventBus.getDefault().unregister(this);
    }

    // 初始化数据源
    public final void initData() {
        // The list must exist before the adapter is created, and the adapter before
        // reloadConversations, which calls setList on it.
        this.conversations = new ArrayList<>();
        initConversationAdapter();
        reloadConversations();
    }

    // 初始化列表适配器
    public final void initConversationAdapter() {
        try {
            conversationAdapter = new ConversationAdapter(conversations);
            // The adapter shows this view whenever it has no rows.
            conversationAdapter.setEmptyView(createEmptyView());
            binding.conversationList.setAdapter(conversationAdapter);
            conversationAdapter.setOnItemClickListener(this::onConversationItemClick);
            conversationAdapter.setOnItemLongClickListener(this::onConversationItemLongClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 绑定感兴趣的事件点击
    public final void bindClickListeners() {
        // 关闭推送通知
        binding.pushNoticeClose.setOnClickListener(this::onPushNoticeCloseClick);
        // 跳转到通知设置
        binding.pushNoticeBanner.setOnClickListener(this::onNotificationBannerClick);
    }

    // 条目长按，显示选项菜单
    private boolean onConversationItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            ConversationTable conversation = conversationAdapter.getItemOrNull(position);
            // Rows whose to_account is 10000 get no options menu; returning true consumes the long
            // press either way, so no click follows it.
            if (conversation != null && conversation.to_account != 10000) {
                showConversationOptions(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    // 进入IM
    private void onConversationItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            ConversationTable conversation = conversationAdapter.getItemOrNull(position);
            if (conversation != null) {
                Intent intent = new Intent(getContext(), ChatActivity.class);
                // The chat screen is keyed by to_account, not by the conversation id.
                intent.putExtra("to_account", conversation.to_account);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 关闭推送通知 点击
    private void onPushNoticeCloseClick(View view) {
        binding.pushNoticeBanner.setVisibility(View.GONE);
        // The stored close time hides the banner for an hour, because updatePushNoticeBanner
        // measures the elapsed time from this value.
        SpUtil.putLong(getContext(), "close_conversation_push_notice_time", System.currentTimeMillis());
    }

    // 推送通知 点击
    private void onNotificationBannerClick(View view) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so below that notifications
        // can only be turned on in the app's settings screen. Once never-ask-again was recorded,
        // the system dialog would not appear, so settings are opened instead.
        if (Build.VERSION.SDK_INT >= 33) {
            if (SPUtils.getInstance().getBoolean("notifications_permission_never_ask_again", false)) {
                PermissionUtils.launchAppDetailsSettings();
            } else {
                NotificationPermissionHelper.requestNotificationPermission(this);
            }
        } else {
            PermissionUtils.launchAppDetailsSettings();
        }
    }

    // 创建列表空布局 `列表为空时显示`
    public final View createEmptyView() {
        // Inflated against the list's parent only to get layout params; attachToRoot is false
        // because the adapter displays it through setEmptyView.
        View view = getLayoutInflater().inflate(R.layout.empty_view_01, (ViewGroup) binding.conversationList.getParent(), false);
        TextView tv1 = view.findViewById(R.id.tv1);
        tv1.setText(R.string.empty_tips_16);
        return view;
    }

    // 刷新聊天列表
    public final void reloadConversations() {
        // The whole list is re-read from the database on each call, so every change costs a full
        // reload.
        List<ConversationTable> list = ConversationDao.getAll();
        conversationAdapter.setList(list);
    }

    // 获取指定ID的会话位于列表中的索引位置
    public final int findConversationPosition(long conversationId) {
        try {
            // Linear scan by conversation id over the adapter's rows; returns -1 when none matches
            // or when reading the data throws.
            for (int i = 0; i < conversationAdapter.getData().size(); i++) {
                ConversationTable conversation = conversationAdapter.getItemOrNull(i);
                if (conversation != null && conversation.id == conversationId) {
                    return i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    // ================= 事件监听 ====================

    // 需要说明权限用途时，继续请求
    @OnShowRationale(Manifest.permission.POST_NOTIFICATIONS)
    @TargetApi(33)
    public void onNotificationPermissionRationale(PermissionRequest request) {
        // Goes straight on to the system dialog without showing any rationale of its own.
        request.proceed();
    }

    // 已获得推送权限
    @NeedsPermission(Manifest.permission.POST_NOTIFICATIONS)
    @TargetApi(33)
    public void onNotificationPermissionGranted() {
        // Runs on grant; it re-evaluates the banner.
        updatePushNoticeBanner();
    }

    // 推送权限被拒绝
    @OnPermissionDenied(Manifest.permission.POST_NOTIFICATIONS)
    @TargetApi(33)
    public void onNotificationPermissionDenied() {
    }

    // 获取推送权限失败 '不再询问'
    @OnNeverAskAgain(Manifest.permission.POST_NOTIFICATIONS)
    @TargetApi(33)
    public void onNotificationPermissionNeverAskAgain() {
        // Remembered so that later banner clicks open the app settings instead of asking again.
        SPUtils.getInstance().put("notifications_permission_never_ask_again", true);
    }

    // 聊天列表有变动
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationChangeEvent(ConversationChangeEvent event) {
        try {
            // This fragment posts this event itself after marking and deleting, so its own changes
            // also arrive here and reload the list.
            reloadConversations();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // IM连接状态发生变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIMLoginStatusChangeEvent(IMLoginStatusChangeEvent event) {
        try {
            // Any other status leaves the title as it is.
            if (event.status == TIMConnectStatus.ONLINE) {
                setToolbarTitle(R.string.bottom_navigation_title_03);
            } else if (event.status == TIMConnectStatus.CONNECTING) {
                setToolbarTitle(R.string.connecting);
            } else if (event.status == TIMConnectStatus.OFFLINE) {
                setToolbarTitle(R.string.not_connected);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 设置标题
    public final void setToolbarTitle(int titleResId) {
        TextView textView = this.getTitleView();
        if (textView != null) {
            textView.setText(titleResId);
        }
    }

    // 请求推送权限 结果返回
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is handed to NotificationPermissionHelper together with this fragment, which
        // holds the annotated callbacks above.
        NotificationPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    // 更新推送通知提醒（横幅）
    public final void updatePushNoticeBanner() {
        try {
            long closeTime = SpUtil.getLong(getContext(), "close_conversation_push_notice_time");
            long diffTime = System.currentTimeMillis() - closeTime;
            // Example: closed 30 minutes ago gives diffTime 1,800,000 ms, below 3,600,000, so tips
            // is false and the banner stays hidden; it shows only when notifications are off and
            // more than an hour has passed.
            boolean tips = diffTime > (1000 * 60 * 60); // 每隔1小时提醒一次
            boolean enabled = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled();
            binding.pushNoticeBanner.setVisibility(enabled || !tips ? View.GONE : View.VISIBLE);
            // Resetting the close time to 0 while notifications are on means that if they are
            // later turned off, currentTimeMillis minus 0 is far above an hour and the banner
            // shows at once.
            if (enabled) {
                SpUtil.putLong(getContext(), "close_conversation_push_notice_time", 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 显示选项菜单（条目长按后）
    public final void showConversationOptions(final int position) {
        try {
            // Returns early when detached, since the dialog needs a context.
            if (getContext() == null) return;
            ConversationTable selector = conversationAdapter.getItemOrNull(position);
            if (selector == null) return;
            AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
            dialog.setTitle(R.string.operating);
            // 更新未读消息状态菜单
            final String[] items = {
                    selector.unread_count > 0 ? getString(R.string.mark_have_read) : getString(R.string.mark_un_read),
                    selector.is_sticky ? getString(R.string.cancel_sticky) : getString(R.string.sticky),
                    getString(R.string.delete)
            };
            // The first two labels reflect the current state: unread_count above 0 offers mark
            // read, otherwise mark unread, and is_sticky offers unpin, otherwise pin. Their
            // indexes 0, 1 and 2 are what onConversationOptionSelected switches on.
            dialog.setItems(items, (dialog1, which) -> onConversationOptionSelected(selector, dialog1, which));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 选择菜单里的选项
    private void onConversationOptionSelected(ConversationTable selector, DialogInterface dialog, int which) {
        try {
            dialog.dismiss();

            // The action is chosen from selector's unread_count as it was when the menu opened,
            // but the change is written to the row found again by id in the adapter.
            if (which == 0) { // 更新未读消息状态（已读、未读）
                int pos = findConversationPosition(selector.id);
                if (pos != -1) {
                    ConversationTable conversation = conversationAdapter.getItemOrNull(pos);
                    if (conversation != null) {
                        if (selector.unread_count > 0) {
                            conversation.unread_count = 0;
                            MessageDao.markRead(conversation.id); // 已读
                        } else {
                            if (conversation.unread_count <= 0) {
                                // Marking unread sets the count to 1 only when it is 0 or less, so
                                // an existing count is kept.
                                conversation.unread_count = 1;
                            }
                        }
                        ConversationDao.update(conversation);
                    }
                }
                // Posted even when the row was not found; receiving it makes this fragment reload
                // the list.
                EventBus.getDefault().post(new ConversationChangeEvent());
            } else { // 置顶切换 | 删除会话
                if (which == 1) {
                    int pos = findConversationPosition(selector.id);
                    if (pos == -1) return;
                    ConversationTable conversation = conversationAdapter.getItemOrNull(pos);
                    if (conversation != null) {
                        // sticky_time is refreshed on both pin and unpin.
                        conversation.is_sticky = !conversation.is_sticky;
                        conversation.sticky_time = System.currentTimeMillis();
                        ConversationDao.update(conversation);
                    }
                    // No ConversationChangeEvent is posted for this action; the list is reloaded
                    // directly.
                    reloadConversations();
                } else if (which == 2) {
                    // Deletion runs only from the confirm button of this bottom dialog.
                    new OKBottomDialog(requireContext())
                            .setTitle(getString(R.string.delete_conversation_tips))
                            .setCancelText(getString(R.string.cancel))
                            .setConfirmText(getString(R.string.delete))
                            .setOnConfirmClickListener(view ->
                                    deleteConversation(selector, view))
                            .show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 删除会话
    private void deleteConversation(ConversationTable selector, View view) {
        // Looked up again by id because the list may have been reloaded since the menu opened; if
        // the conversation is no longer in it, nothing is deleted.
        int pos = findConversationPosition(selector.id);
        if (pos != -1) {
            ConversationDao.delete(selector.id);
            // The row leaves the adapter at once, and the posted event then reloads the list from
            // the database.
            conversationAdapter.removeAt(pos);
            EventBus.getDefault().post(new ConversationChangeEvent());
        }
    }
}
