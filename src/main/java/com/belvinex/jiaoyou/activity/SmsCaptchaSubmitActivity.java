/*
 * Collects the SMS code sent to a phone number, submits it, and then acts according to the
 * captcha_type extra: 0 continues registration, 1 logs in by SMS, 2 opens password recovery, and 3
 * binds the phone to the cached user. A 60-second countdown hides the resend control until it
 * finishes. A resend restarts the countdown only when a matching SmsSendEvent reports success. The
 * inner request classes read the activity's fields and binding, so initData must have run before
 * any request is made. EventBus registration is tied to onStart and onDestroy. Back and the home
 * button both go through a confirmation dialog.
 */
package com.belvinex.jiaoyou.activity;

import androidx.annotation.Nullable;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.activity.base.BaseActivity;
import com.belvinex.jiaoyou.model.UsersLoginModel;
import com.belvinex.jiaoyou.net.BindPhoneRequest;
import com.belvinex.jiaoyou.net.LoginSmsRequest;
import com.belvinex.jiaoyou.net.SmsCaptchaSubmitRequest;
import com.belvinex.jiaoyou.net.base.ErrorResult;
import com.belvinex.library.ui.dialog.OKBottomDialog;
import com.belvinex.vcedittext.VerificationCode;

import java.text.MessageFormat;

import databinding.ActivitySmsCaptchaSubmitBinding;

import event.UsersInfoChangeEvent;
import event.SmsSendEvent;

import loading.LoadingDialog;

import manager.AuthSdkConfig;
import manager.UserCache;

import util.SmsEventChecker;
import util.ToastUtil;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmsCaptchaSubmitActivity extends BaseActivity {

    public ActivitySmsCaptchaSubmitBinding binding;

    public String phone;
    public String phoneZone;
    /**
     * Selects the post-verification branch (0 register, 1 login, 2 recover password, 3 bind
     * phone). LoginSms can reset it to 0. Any other value gets no branch after a successful submit
     * and uses the default exit message.
     */
    public int captchaType;
    public CountDownTimer countDownTimer;
    /**
     * Set only when the user confirms leaving, so the dialog's dismiss listener does not reopen
     * the keyboard on an activity that is finishing.
     */
    public boolean cancelled = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySmsCaptchaSubmitBinding.inflate(getLayoutInflater());
        View rootView = binding.getRoot();
        setContentView(rootView);

        initData();
        setListeners();
    }

    /**
     * Must run after the binding is inflated, because it writes to the phone text and starts the
     * countdown straight away.
     */
    public final void initData() {
        phone = getIntent().getStringExtra("phone");
        captchaType = getIntent().getIntExtra("captcha_type", 0);
        phoneZone = getIntent().getStringExtra("phone_zone");

        // A missing or empty zone falls back to 86. With phone "123" the label reads "(+86)123".
        if(TextUtils.isEmpty(phoneZone)){
            phoneZone = "86";
        }

        binding.phoneText.setText(MessageFormat.format("(+{0}){1}", phoneZone, phone));

        // One timer object serves the whole activity: it is started here and restarted by
        // onSendSmsEvent. Integer division truncates the seconds shown, so 59400 ms remaining
        // displays 59.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.countdownText.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                binding.countdownLayout.setVisibility(View.GONE);
                binding.resendButton.setVisibility(View.VISIBLE);
            }
        };
        countDownTimer.start();
    }

    public final void setListeners() {
        // 验证码输入完成后收起键盘并提交验证
        binding.codeInput.setOnVerificationCodeChangedListener(new VerificationCode.OnVerificationCodeChangedListener() {
            @Override
            public void onInputCompleted(CharSequence charSequence) {
                // The soft keyboard is hidden only if it is showing, so the loading dialog is not
                // covered.
                if (KeyboardUtils.isSoftInputVisible(SmsCaptchaSubmitActivity.this)) {
                    KeyboardUtils.hideSoftInput(binding.codeInput);
                }

                //请求验证
                LoadingDialog.getInstance().show(SmsCaptchaSubmitActivity.this, R.string.dialog_request_submit);
                // The result arrives in SmsCaptchaSubmit.onPostExecute or onErrorResult, and both
                // of these dismiss the loading dialog shown just above.
                new SmsCaptchaSubmit().request(phone, phoneZone, charSequence.toString(), captchaType);
            }

            @Override
            public void onCodeChanged(CharSequence charSequence, int i, int i2, int i3) {

            }
        });

        binding.resendLayout.setOnClickListener(this::onResendClick);
    }

    /**
     * Passes this class's name as the action. onSendSmsEvent accepts only events whose
     * targetClassName equals that same name.
     */
    private void onResendClick(View view) {
        String action = this.getClass().getName();
        sendSmsCode(phoneZone, phone, action, captchaType);
    }

    private void showCodeKeyboard() {
        KeyboardUtils.showSoftInput(binding.codeInput);
    }

    private void showCodeKeyboardOnResume() {
        KeyboardUtils.showSoftInput(binding.codeInput);
    }

    /**
     * The code is re-read from the input, with an empty string when it is null. The next screen
     * depends on whether AuthSdkConfig requires a WeChat bind. finish() removes this screen so
     * Back does not return to it. Exceptions are printed and swallowed.
     */
    public final void navigateNext() {
        try {
            String phone = this.phone;
            String code = this.binding.codeInput.getText() != null ? this.binding.codeInput.getText().toString() : "";
            String pPhoneZone = this.phoneZone;

            Intent intent = new Intent();
            if(AuthSdkConfig.getInstance().needWechatBind()) {
                intent.setClass(this, RegisterBindWechatActivity.class);
            }else {
                intent.setClass(this, RegisterSubmitActivity.class);
            }

            //转传参数
            intent.putExtra("phone", phone);
            intent.putExtra("phone_zone", pPhoneZone);
            intent.putExtra("sms_code", code);

            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    public final void showExitDialog() {
        KeyboardUtils.hideSoftInput(this);
        int titleString;
        // Values 1 to 3 get their own message. 0 and any other value use back_tips_01.
        if (captchaType == 1) {
            titleString = R.string.back_tips_06;
        } else if (captchaType == 2) {
            titleString = R.string.back_tips_02;
        } else if (captchaType == 3) {
            titleString = R.string.back_tips_03;
        } else {
            titleString = R.string.back_tips_01;
        }
        // Only the OK button ends the activity, through onCancelClick. The cancel button just
        // closes the dialog.
        Dialog dialog = new OKBottomDialog(this).setMessage(getString(titleString)).setCancelText(getString(R.string.cancel)).setOkText(getString(R.string.ok))
                .setOnOkClickListener(this::onCancelClick);
        dialog.show();
        // The dismiss listener runs for both buttons, so the cancelled flag tells it whether to
        // bring the keyboard back.
        dialog.setOnDismissListener(this::onBackDialogDismissed);
    }

    private void onBackDialogDismissed(DialogInterface dialogInterface) {
        if (!cancelled) {
            // The 200 ms delay gives the dialog time to close before the keyboard is requested.
            new Handler().postDelayed(this::showCodeKeyboard, 200);
        }
    }

    private void onCancelClick(View view) {
        cancelled = true;
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            showExitDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden on pause and shown again in onResume after the same 200 ms delay.
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(binding.codeInput);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        new Handler().postDelayed(this::showCodeKeyboardOnResume, 200);
    }

    /**
     * Delivered on the main thread, so it can touch views directly. Events aimed at other screens
     * are dropped by the class-name check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendSmsEvent(SmsSendEvent event) {
        try {
            if (!getClass().getName().equals(event.targetClassName)) {
                return;
            }
            if (SmsEventChecker.isSendSuccess(event)) {
                // Reverses what onFinish did: the countdown becomes visible and the resend button
                // is hidden before the timer restarts.
                binding.countdownLayout.setVisibility(View.VISIBLE);
                binding.resendButton.setVisibility(View.GONE);
                countDownTimer.start();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible, and the isRegistered check stops
        // repeated starts from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from writing to the binding of a destroyed activity.
        countDownTimer.cancel();
        EventBus.getDefault().unregister(this);
    }

    /**
     * On success the response string is not used. Phone, zone and code come from the activity,
     * with the code re-read from the input field.
     */
    public class SmsCaptchaSubmit extends SmsCaptchaSubmitRequest {
        @Override
        public void onPostExecute(String sResponse) {
            LoadingDialog.getInstance().dismiss();

            String phone = SmsCaptchaSubmitActivity.this.phone;
            String code = binding.codeInput.getText() != null ? binding.codeInput.getText().toString() : "";
            String phoneZone = SmsCaptchaSubmitActivity.this.phoneZone;

            if(SmsCaptchaSubmitActivity.this.captchaType == 0) { //注册
                //检测用，是否要显示微信绑定还是直接就注册了
                navigateNext();
            } else if(SmsCaptchaSubmitActivity.this.captchaType == 1) {
                //登录
                LoadingDialog.getInstance().show(SmsCaptchaSubmitActivity.this, R.string.dialog_request_submit);
                // The loading dialog was dismissed a few lines earlier and is shown again here for
                // the login call.
                new LoginSms().request(phone, phoneZone, code, "", "");
            } else if(SmsCaptchaSubmitActivity.this.captchaType == 2){ //跳转到新密码界面
                //传递进去
                Intent intent = new Intent(SmsCaptchaSubmitActivity.this, RecoverPwdActivity.class);
                //一些参数
                intent.putExtra("phone", phone);
                intent.putExtra("phone_zone", phoneZone);
                intent.putExtra("sms_code", code);

                // Unlike the registration path, this branch does not finish the activity, so Back
                // from the recovery screen returns here.
                startActivity(intent);
            }else if(SmsCaptchaSubmitActivity.this.captchaType == 3){ //绑定手机
                //验证通过 就直接绑定
                new BindPhone().request(phone, code, phoneZone);
            }
        }

        /**
         * Clearing the input lets the user type a fresh code. The keyboard is requested after 200
         * ms, once the toast and the cleared field have settled.
         */
        @Override
        public void onErrorResult(ErrorResult errorResult) {
            LoadingDialog.getInstance().dismiss();
            ToastUtil.showMessage(errorResult.msg);

            //清空验证码区域
            binding.codeInput.setText("");
            //焦点需要恢复
            new Handler().postDelayed(this::focusCodeInput, 200);
        }

        private void focusCodeInput() {
            KeyboardUtils.showSoftInput(binding.codeInput);
        }
    }

    //绑定手机 验证 请求发送
    public class BindPhone extends BindPhoneRequest {
        /**
         * The result is the bound phone. When it is empty, only the loading dialog is dismissed.
         * Otherwise the cached user is updated and saved, UsersInfoChangeEvent is posted, and
         * SecurityCenterActivity is opened with FLAG_ACTIVITY_CLEAR_TOP, which removes the
         * activities above an existing instance of it.
         */
        @Override
        public void onPostExecute(String phone) {
            try {
                LoadingDialog.getInstance().dismiss();
                if (!TextUtils.isEmpty(phone)) {
                    UserCache.getInstance().getUser().phone = phone;
                    UserCache.getInstance().saveUser(UserCache.getInstance().getUser());

                    EventBus.getDefault().post(new UsersInfoChangeEvent());

                    //回到管理页
                    Intent intent = new Intent(SmsCaptchaSubmitActivity.this, SecurityCenterActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                    ToastUtil.showMessage(R.string.bind_success);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onErrorResult(ErrorResult errorResult) {
            LoadingDialog.getInstance().dismiss();
            ToastUtil.showMessage(errorResult.msg);
        }

        /**
         * The loading dialog is shown inside request so that every bind call shows it before the
         * network call starts.
         */
        @Override
        public Call request(String phone, String smsCode, String phoneZone) {
            LoadingDialog.getInstance().show(SmsCaptchaSubmitActivity.this, R.string.dialog_request_submit);
            return super.request(phone, smsCode, phoneZone);
        }
    }

    public class LoginSms extends LoginSmsRequest {
        @Override
        public void onPostExecute(UsersLoginModel user) {
            try {
                LoadingDialog.getInstance().dismiss();
                // UserCache.onLoginSuccess receives this activity along with the returned user.
                UserCache.getInstance().onLoginSuccess(SmsCaptchaSubmitActivity.this, user);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onErrorResult(ErrorResult errorResult) {
            LoadingDialog.getInstance().dismiss();
            // Error code 406 switches to registration mode. The type is set to 0, and phone, type,
            // entered code and zone are returned to the caller with RESULT_OK before this screen
            // finishes. Any other error only shows its message.
            if (errorResult.code == 406) {
                SmsCaptchaSubmitActivity.this.captchaType = 0;

                //回到注册模式
                Intent intent = new Intent();
                intent.putExtra("phone", SmsCaptchaSubmitActivity.this.phone);
                intent.putExtra("captcha_type", SmsCaptchaSubmitActivity.this.captchaType);
                //需要移步的参数
                intent.putExtra("sms_code", binding.codeInput.getText() != null ? binding.codeInput.getText().toString() : "");
                intent.putExtra("phone_zone", SmsCaptchaSubmitActivity.this.phoneZone);

                setResult(RESULT_OK, intent);
                finish();
            } else {
                ToastUtil.showMessage(errorResult.msg);
            }
        }
    }
}
