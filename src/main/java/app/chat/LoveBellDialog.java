/*
 * Shows a love bell prompt for an incoming online message while the app is in the foreground, one
 * prompt at a time. onMessage stores the bell data and schedules showDialog on the UI thread.
 * showDialog builds the dialog on the top activity, wires the close and chat buttons, starts a
 * 30-second countdown, and fills in the avatar and nickname. dismiss is the exit for every path:
 * it stops vibration, the ripple and the timer, reports the close reason for the bell's uid, and
 * clears dialog, timer and bellData so the next bell can show.
 */
package app.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.VibrateUtils;
import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.activity.ChatActivity;
import com.belvinex.jiaoyou.im.bean.IMLoveBellData;
import com.belvinex.jiaoyou.im.bean.MessageStatus;
import com.belvinex.jiaoyou.im.bean.MsgData;
import com.belvinex.jiaoyou.net.LoveBellReportRequest;
import com.belvinex.jiaoyou.ui.widget.RippleBackground;

import manager.AppHolder;


import util.ImageLoader;

public class LoveBellDialog {
    public static LoveBellDialog instance;
    public Button chatButton;
    public RippleBackground rippleView;
    public ImageView closeView, avatarView;
    public TextView nicknameView;
    public CountDownTimer countDownTimer;
    public IMLoveBellData bellData;
    public AlertDialog dialog;

    /**
     * Synchronized, so concurrent first calls get the same instance.
     */
    public synchronized static LoveBellDialog getInstance() {
        if (instance == null) instance = new LoveBellDialog();
        return instance;
    }

    /**
     * 收到消息
     *
     * @param data          消息
     * @param messageStatus 消息状态
     */
    public void onMessage(MsgData data, MessageStatus messageStatus) {
        try {
            if (!AppUtils.isAppForeground()) return;
            // A bell that arrives while another is shown or pending is dropped, not queued.
            if (dialog != null || bellData != null) return;
            if (messageStatus != MessageStatus.ONLINE_MSG) return;
            // bellData is set here, before the post to the UI thread, so a second message arriving
            // in between is rejected by the check above.
            bellData = data.loveBellData;
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDialog() {
        // Order matters: showDialogWindow assigns the view fields that the click and data bindings
        // use. With no top activity those steps fail inside their own catches, but the countdown
        // still starts, and its dismiss(3) resets bellData after 30 seconds.
        showDialogWindow();
        bindClickListeners();
        startCountdown();
        bindBellData();
    }


    /**
     * 关闭弹窗
     */
    public final void dismiss(int closeReason) {
        // Each step checks for null, so a second call after a reset only cancels vibration and
        // reports nothing.
        try {
            VibrateUtils.cancel();
            if (dialog != null) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    // The hosting activity is gone; the rest below still resets the bell.
                    e.printStackTrace();
                }
            }
            if (rippleView != null) rippleView.stopRippleAnimation();
            if (countDownTimer != null) countDownTimer.cancel();
            // The report must run before bellData is cleared below, because the uid comes from
            // bellData.
            if (bellData != null) {
                //上报关闭原因
                LoveBellReportRequest request = new LoveBellReportRequest();
                request.request(bellData.uid, closeReason);
            }
            this.countDownTimer = null;
            this.dialog = null;
            bellData = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定数据
     */
    public final void bindBellData() {
        try {
            if (bellData != null) {
                ImageLoader.load(
                        AppHolder.getInstance().getContext(),
                        avatarView,
                        bellData.avatarUrl,
                        R.mipmap.default_avatar,
                        R.mipmap.default_avatar);
                nicknameView.setText(bellData.nickname);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示弹窗
     */
    public final void showDialogWindow() {
        try {
            Activity activity = ActivityUtils.getTopActivity();
            if (activity != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setCancelable(false);
                builder.setView(createDialogView(activity));
                dialog = builder.create();
                Window window = dialog.getWindow();
                if (window != null) window.setBackgroundDrawableResource(R.drawable.inset_round_dialog_bg_02);
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final View createDialogView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_view_16, null);
        avatarView = view.findViewById(R.id.avatar);
        chatButton = view.findViewById(R.id.chat_btn);
        rippleView = view.findViewById(R.id.avatar_ripple);
        closeView = view.findViewById(R.id.close);
        nicknameView = view.findViewById(R.id.nickname);
        // The ripple and vibration start as soon as the view is built. The pattern repeats from
        // index 0 until dismiss calls VibrateUtils.cancel.
        rippleView.startRippleAnimation();
        VibrateUtils.vibrate(new long[]{1500, 500, 1500, 500}, 0);
        return view;
    }

    /**
     * 弹窗点击事件
     */
    private void onChatClick(View view) {
        int id = view.getId();
        if (id == R.id.close) {
            // Reason 1 means the close button was pressed.
            dismiss(1);
        } else if (id == R.id.chat_btn) {
            if (bellData != null) { //跳转与其聊天
                //跳转到聊天界面
                Intent intent = new Intent(AppHolder.getInstance().getContext(), ChatActivity.class);
                // NEW_TASK is set because the activity is started from AppHolder's context rather
                // than from the dialog's activity.
                intent.putExtra("to_account", bellData.uid);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                AppHolder.getInstance().getContext().startActivity(intent);
            }
            // Reason 2 means chat was chosen; dismiss runs even if bellData is already null.
            dismiss(2);
        }
    }

    /**
     * 开启倒计时
     */
    public final void startCountdown() {
        try {
            // The timer runs 30000 ms with 1000 ms ticks. Ticks do nothing; only onFinish matters,
            // and it closes the dialog with reason 3.
            countDownTimer = new CountDownTimer(30 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    dismiss(3);
                }
            };
            countDownTimer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定点击事件
     */
    public final void bindClickListeners() {
        try {
            // One listener serves both views, and onChatClick tells them apart by view id.
            View.OnClickListener listener = view -> LoveBellDialog.this.onChatClick(view);
            closeView.setOnClickListener(listener);
            chatButton.setOnClickListener(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
