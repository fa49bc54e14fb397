/*
 * Drives the app's start and account screens end to end under Robolectric against the test server
 * held by the base class: the privacy prompt and splash routing, phone, SMS-code, password and
 * WeChat login, registration, password reset and change, logout, forced re-login by IM command,
 * and the session cache. Each test builds a screen from an Intent, types into or taps its
 * bindings, then waits for the next started activity or a toast and checks both the UserCache
 * singleton and the server's record. The static helpers at the end start screens with the extras
 * they read, wait for results, find dialog buttons and stand in for WeChat's reply. Tests that set
 * UserCache.instance to null and then call init() rebuild the cache from the saved preferences,
 * and init() must follow the reset.
 */
package com.belvinex.jiaoyou;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belvinex.jiaoyou.activity.LauncherActivity;
import com.belvinex.jiaoyou.activity.LoginActivity;
import com.belvinex.jiaoyou.activity.AccountPwdLoginActivity;
import com.belvinex.jiaoyou.activity.MainActivity;
import com.belvinex.jiaoyou.activity.ModifyPasswordActivity;
import com.belvinex.jiaoyou.activity.PhoneLoginActivity;
import com.belvinex.jiaoyou.activity.RecoverPwdActivity;
import com.belvinex.jiaoyou.activity.RegisterSubmitActivity;
import com.belvinex.jiaoyou.activity.SecurityCenterActivity;
import com.belvinex.jiaoyou.activity.SettingActivity;
import com.belvinex.jiaoyou.activity.SmsCaptchaSubmitActivity;
import com.belvinex.jiaoyou.im.bean.IMCommandData;
import com.belvinex.jiaoyou.im.bean.MessageStatus;
import com.belvinex.jiaoyou.im.bean.MsgData;
import com.belvinex.jiaoyou.model.UsersLoginModel;
import com.belvinex.jiaoyou.net.LoginPasswordRequest;
import com.belvinex.jiaoyou.net.LoginRegisterWayRequest;
import com.belvinex.jiaoyou.net.LoginSessionRequest;
import com.belvinex.jiaoyou.net.RegisterRequest;
import com.belvinex.jiaoyou.net.base.ErrorResult;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import app.chat.ImMessageDispatcher;
import app.constant.ApiUrls;
import event.WechatAuthEvent;
import manager.UserCache;
import util.SpUtil;

/** Start and account. */
public class StartAccountTest extends AppTest {

    @Test
    public void firstLaunchAsksPrivacyAndAgreeMovesOn() {
        // setupActivity runs the lifecycle through resume, so with no agreement stored the privacy
        // dialog is already showing when the latest dialog is read.
        LauncherActivity splash = Robolectric.setupActivity(LauncherActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Agreeing stores the flag under is_agree_privacy; the read defaults to false, so a
        // missing key counts as not agreed.
        dialog.findViewById(R.id.button).performClick();
        assertTrue(SpUtil.getBoolean(app(), "is_agree_privacy", false));
        // The login screen is only started after the 3000 ms advance; with no cached login the
        // launcher's target is LoginActivity.
        advance(3000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(ShadowToast.getTextOfLatestToast()); // the SDKs started without a failure toast
    }

    @Test
    public void notAgreeFinishesAndAsksAgain() {
        LauncherActivity splash = Robolectric.setupActivity(LauncherActivity.class);
        // Declining finishes the launcher without storing the flag, so the second launch below
        // shows the dialog again.
        ShadowDialog.getLatestDialog().findViewById(R.id.not_agree_exit).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(SpUtil.getBoolean(app(), "is_agree_privacy", false));

        Robolectric.setupActivity(LauncherActivity.class);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cachedLoginEntersMain() {
        agreePrivacy();
        login("13800000001");
        UserCache.instance = null; // a restart: the session comes back from the preferences
        // The splash below must see this reloaded cache, so the reset and init happen before
        // setupActivity.
        UserCache.getInstance().init();
        LauncherActivity splash = Robolectric.setupActivity(LauncherActivity.class);
        // The launcher checks the session with the server asynchronously, so each pass advances
        // 500 ms and peeks without consuming, until some activity has been started.
        await(() -> {
            advance(500);
            Intent next = shadowOf(splash).peekNextStartedActivity();
            return next != null;
        });
        // get rather than peek takes the intent the loop found off the queue.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(UserCache.getInstance().getUser());
    }

    @Test
    public void launcher_sessionTheServerRefusesOpensLogin() {
        agreePrivacy();
        UsersLoginModel stale = login("13800000001");
        // The saved copy now holds a session id the server does not know, which the launcher sends
        // on start.
        stale.sessionId = "ended-session";
        UserCache.getInstance().saveUser(stale);
        LauncherActivity splash = Robolectric.setupActivity(LauncherActivity.class);
        await(() -> {
            advance(500);
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        // A refused session opens LoginActivity and also leaves the launcher finishing.
        assertStarted(LoginActivity.class, shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loginEntryFallsBackToPhoneLogin() {
        agreePrivacy();
        Intent start = new Intent(app(), LoginActivity.class).putExtra("is_from_launcher", true);
        LoginActivity entry = Robolectric.buildActivity(LoginActivity.class, start).setup().get();
        // The number-authentication SDK finds no carrier network here: phone login opens.
        assertStarted(PhoneLoginActivity.class, awaitStarted(entry));

        entry.binding.oneKeyLoginButton.performClick();
        assertStarted(PhoneLoginActivity.class, awaitStarted(entry));
        entry.binding.phoneLoginButton.performClick();
        assertStarted(PhoneLoginActivity.class, awaitStarted(entry));
    }

    @Test
    public void phoneLoginAsksTheLoginWay() {
        agreePrivacy();
        PhoneLoginActivity screen = Robolectric.setupActivity(PhoneLoginActivity.class);
        assertFalse(screen.binding.loginButton.isEnabled()); // nothing typed yet
        // A ten-digit number still leaves the button disabled; the eleven-digit number below
        // enables it.
        screen.binding.phoneInput.setText("1380000000");
        assertFalse(screen.binding.loginButton.isEnabled());

        screen.binding.phoneInput.setText("13800000002"); // no password: an SMS code is sent
        assertTrue(screen.binding.loginButton.isEnabled());
        // Tapping asks the server which way this number logs in; a number without a password leads
        // to the SMS screen with captcha_type 1 and the phone passed on.
        tap(screen.binding.loginButton);
        Intent sms = awaitStarted(screen);
        assertStarted(SmsCaptchaSubmitActivity.class, sms);
        assertEquals(1, sms.getIntExtra("captcha_type", -1));
        assertEquals("13800000002", sms.getStringExtra("phone"));

        screen.binding.phoneInput.setText("13800000001"); // has a password
        tap(screen.binding.loginButton);
        Intent password = awaitStarted(screen);
        assertStarted(AccountPwdLoginActivity.class, password);
        assertEquals("13800000001", password.getStringExtra("phone"));
    }

    @Test
    public void smsCodeCountsDownResendsAndLogsIn() {
        agreePrivacy();
        // Type 1 is the login flow; the screen shows the number after the zone from phone_zone,
        // here (+86)13800000002.
        SmsCaptchaSubmitActivity screen = startSmsScreen(1, "13800000002");
        assertEquals("(+86)13800000002", screen.binding.phoneText.getText().toString());
        // After one second the countdown is showing and resend hidden; once a further 60 s pass,
        // the countdown is gone.
        advance(1_000);
        assertTrue(screen.binding.countdownText.isShown());
        assertFalse(screen.binding.resendButton.isShown());
        advance(60_000);
        assertFalse(screen.binding.countdownText.isShown());

        // Resending restarts the countdown, which is awaited because the request goes to the
        // server first.
        tap(screen.binding.resendButton);
        await(() -> screen.binding.countdownText.isShown());
        assertFalse(screen.binding.resendButton.isShown());

        // The code the server sent is read back from it; ShadowToast.reset clears earlier toasts
        // so awaitToast waits for the one the wrong code produces.
        String code = server.smsCode("13800000002");
        ShadowToast.reset();
        // A code sure to be wrong is made by adding one modulo a million and padding to six
        // digits, so 123456 becomes 123457 and 999999 becomes 000000. Typing the full code submits
        // it without a tap, and a wrong one clears the input.
        screen.binding.codeInput.setText(String.format("%06d", (Integer.parseInt(code) + 1) % 1_000_000));
        assertEquals("验证码错误", awaitToast());
        assertEquals("", screen.binding.codeInput.getText().toString());

        // The right code logs the number in; uid 10002 is the account the server holds for this
        // number.
        screen.binding.codeInput.setText(code);
        assertStarted(MainActivity.class, awaitStarted(screen));
        assertEquals(10002, UserCache.getInstance().getUser().uid);
    }

    @Test
    public void smsCode_unregisteredLoginTurnsToRegisterAndBackAsksFirst() {
        agreePrivacy();
        // freshPhone gives a number with no account, so a login-type code turns into registration.
        String phone = freshPhone();
        SmsCaptchaSubmitActivity screen = startSmsScreen(1, phone);
        // Back asks for confirmation first; choosing cancel, found by its text, keeps the screen
        // open.
        screen.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertNotNull(findText(ask.getWindow().getDecorView(), app().getString(R.string.back_tips_06)));
        findText(ask.getWindow().getDecorView(), app().getString(R.string.cancel)).performClick();
        assertFalse(screen.isFinishing());

        // sendCode waits out the countdown and resends, then returns the code the server now holds
        // for this number.
        screen.binding.codeInput.setText(sendCode(screen, phone));
        // An unregistered number ends the screen with RESULT_OK, handing back captcha_type 0 and
        // the phone for the caller to continue; nobody is logged in yet.
        await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(0, result.getIntExtra("captcha_type", -1));
        assertEquals(phone, result.getStringExtra("phone"));
        assertFalse(UserCache.getInstance().isLoggedIn());
    }

    @Test
    public void smsCode_bindPhoneReturnsToSecurityCentre() {
        agreePrivacy();
        // Binding needs a logged-in account without a phone, which registerByWechat creates.
        UsersLoginModel user = registerByWechat();
        String phone = freshPhone();
        // Type 3 binds the phone to the current account.
        SmsCaptchaSubmitActivity screen = startSmsScreen(3, phone);
        screen.binding.codeInput.setText(sendCode(screen, phone));
        Intent next = awaitStarted(screen);
        assertStarted(SecurityCenterActivity.class, next);
        // CLEAR_TOP returns to an existing security centre; both the local cache and the server
        // record must now carry the new phone.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(app().getString(R.string.bind_success), ShadowToast.getTextOfLatestToast());
        assertEquals(phone, UserCache.getInstance().getUser().phone);
        assertEquals(phone, server.user(user.uid).phone);
    }

    @Test
    public void registerChecksTheFormAndLogsIn() {
        agreePrivacy();
        String phone = freshPhone();
        // Type 0 is registration: a right code opens the form, and the started intent is passed
        // straight to it.
        SmsCaptchaSubmitActivity sms = startSmsScreen(0, phone);
        sms.binding.codeInput.setText(sendCode(sms, phone));
        Intent next = awaitStarted(sms);
        assertStarted(RegisterSubmitActivity.class, next);
        RegisterSubmitActivity form = Robolectric.buildActivity(RegisterSubmitActivity.class, next).setup().get();

        // The form checks nickname, then birthday, then gender, and toasts the first one missing,
        // so each step below fixes one field and checks the next message.
        tap(form.binding.btnSubmit);
        assertEquals(app().getString(R.string.input_nickname), ShadowToast.getTextOfLatestToast());
        form.binding.etNickname.setText("新朋友");
        tap(form.binding.btnSubmit);
        assertEquals(app().getString(R.string.register_input_tips_01), ShadowToast.getTextOfLatestToast());
        tap(form.binding.tvBirthday);
        tap(dialogOk()); // the picker's date
        // The label now shows the formatted date, whose last character is checked.
        assertTrue(form.binding.tvBirthday.getText().toString().endsWith("日"));
        tap(form.binding.btnSubmit);
        assertEquals(app().getString(R.string.register_input_tips_02), ShadowToast.getTextOfLatestToast());
        // Choosing male shows a tip dialog that is dismissed before submitting; the server then
        // records sex 1.
        tap(form.binding.ivMale);
        tap(dialogOk()); // the tip on gender
        tap(form.binding.btnSubmit);

        assertStarted(MainActivity.class, awaitStarted(form));
        UsersLoginModel user = UserCache.getInstance().getUser();
        assertEquals("新朋友", user.nickname);
        assertEquals(phone, server.user(user.uid).phone);
        assertEquals(1, server.user(user.uid).sex);
    }

    @Test
    public void register_avatarIsUploadedBeforeTheAccount() throws Exception {
        agreePrivacy();
        // A unique openid per run keeps the server from finding an earlier account for it; with
        // wx_openid and unionid in the intent the form registers without an SMS step.
        String openid = "wx-avatar-" + System.nanoTime();
        Intent intent = new Intent(app(), RegisterSubmitActivity.class).putExtra("nickname", "头像用户")
                .putExtra("wx_openid", openid).putExtra("unionid", "wxu-" + openid);
        RegisterSubmitActivity form = Robolectric.buildActivity(RegisterSubmitActivity.class, intent).setup().get();
        // The gallery's pick (its screen is a library's and not driven here).
        File avatar = new File(app().getCacheDir(), "avatar.jpg");
        // Any bytes serve here: the test only checks that the stored object equals them byte for
        // byte.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        Files.write(avatar.toPath(), bytes);
        // Setting avatarPath directly stands for the pick; the account's avatarUrl must already
        // point at the uploaded object once MainActivity opens.
        form.avatarPath = avatar.getPath();
        birthdayAndFemale(form);
        tap(form.binding.btnSubmit);

        assertStarted(MainActivity.class, awaitStarted(form));
        String url = server.user(UserCache.getInstance().getUser().uid).avatarUrl;
        // The object key is the URL minus the OSS base, so the server's stored object can be
        // looked up and compared.
        assertTrue(url.startsWith(ApiUrls.getOssUrl() + "v2/avatar/")); // the key's download URL
        assertArrayEquals(bytes, server.ossObject(url.substring(ApiUrls.getOssUrl().length())));
    }

    @Test
    public void passwordLoginChecksThePassword() {
        agreePrivacy();
        AccountPwdLoginActivity screen = startPasswordLogin("13800000001");
        assertEquals("13800000001", screen.binding.phoneNumber.getText().toString());
        // An empty password is refused at once, as the toast is read without waiting; the wrong
        // password needs the server, so its toast is awaited after a reset.
        screen.binding.login.performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        screen.binding.password.setText("654321");
        ShadowToast.reset();
        screen.binding.login.performClick();
        assertEquals("手机号或密码错误", awaitToast());

        // 123456 is the password this account holds on the server, and its uid is 10001.
        screen.binding.password.setText("123456");
        screen.binding.login.performClick();
        assertStarted(MainActivity.class, awaitStarted(screen));
        assertEquals(10001, UserCache.getInstance().getUser().uid);
    }

    @Test
    public void forgotPasswordResetsItThroughAnSmsCode() {
        agreePrivacy();
        AccountPwdLoginActivity login = startPasswordLogin("13800000001");
        // fogetPwd opens the SMS screen with captcha_type 2, whose right code leads to
        // RecoverPwdActivity.
        login.binding.fogetPwd.performClick();
        Intent smsIntent = awaitStarted(login);
        assertEquals(2, smsIntent.getIntExtra("captcha_type", -1));
        SmsCaptchaSubmitActivity sms = Robolectric.buildActivity(SmsCaptchaSubmitActivity.class, smsIntent).setup().get();
        sms.binding.codeInput.setText(server.smsCode("13800000001"));
        Intent resetIntent = awaitStarted(sms);
        assertStarted(RecoverPwdActivity.class, resetIntent);

        RecoverPwdActivity reset = Robolectric.buildActivity(RecoverPwdActivity.class, resetIntent).setup().get();
        // The reset screen checks the length of at least six before the match between both fields,
        // each with its own toast read at once.
        reset.binding.passwordInput.setText("12345");
        reset.binding.submitButton.performClick();
        assertEquals("密码至少6位", ShadowToast.getTextOfLatestToast());
        reset.binding.passwordInput.setText("123456"); // the seeded password again, which other tests use
        reset.binding.passwordConfirmInput.setText("123457");
        reset.binding.submitButton.performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        reset.binding.passwordConfirmInput.setText("123456");
        reset.binding.submitButton.performClick();

        // Success returns to the password login with the phone filled in and a toast; the server
        // drops the code once used, so smsCode reads null.
        Intent back = awaitStarted(reset);
        assertStarted(AccountPwdLoginActivity.class, back);
        assertEquals("13800000001", back.getStringExtra("phone"));
        assertEquals("密码已重置，请登录", ShadowToast.getTextOfLatestToast());
        assertNull(server.smsCode("13800000001")); // the reset used the code up
    }

    @Test
    public void modifyPasswordAsksTheOldOne() {
        agreePrivacy();
        login("13800000003");
        ModifyPasswordActivity screen = Robolectric.setupActivity(ModifyPasswordActivity.class);
        // The old-password field is shown for this account, which already has a password.
        assertEquals(View.VISIBLE, screen.binding.oldPasswordInput.getVisibility());
        screen.binding.oldPasswordInput.setText("xyz12345");
        screen.binding.passwordInput.setText("abc12345");
        screen.binding.passwordConfirmInput.setText("abc12345");
        ShadowToast.reset();
        screen.binding.submitButton.performClick();
        // A wrong old password is refused by the server; resubmitting with the right old one
        // succeeds, and as old and new are the same the account's password stays as it was.
        assertEquals("原密码错误", awaitToast());

        screen.binding.oldPasswordInput.setText("abc12345");
        ShadowToast.reset();
        screen.binding.submitButton.performClick();
        assertEquals("密码设置成功", awaitToast());
        assertTrue(screen.isFinishing());
        // On success the cached user no longer has isToSettingPwd set.
        assertFalse(UserCache.getInstance().getUser().isToSettingPwd);
    }

    @Test
    public void modifyPassword_firstPasswordNeedsNoOldOne() {
        agreePrivacy();
        UsersLoginModel user = registerByWechat(); // no password yet
        // from_type 1 opens the screen for a first password, with the old-password field hidden.
        Intent intent = new Intent(app(), ModifyPasswordActivity.class).putExtra("from_type", 1);
        ModifyPasswordActivity screen = Robolectric.buildActivity(ModifyPasswordActivity.class, intent).setup().get();
        assertEquals(View.GONE, screen.binding.oldPasswordInput.getVisibility());
        screen.binding.passwordInput.setText("abcd1234");
        screen.binding.passwordConfirmInput.setText("abcd1234");
        screen.binding.submitButton.performClick();
        await(screen::isFinishing);
        // The server records pwdLevel 2 for abcd1234; the cache is updated later, so it is awaited
        // rather than read at once.
        assertEquals(2, server.user(user.uid).pwdLevel);
        await(() -> UserCache.getInstance().getUser().pwdLevel == 2);
    }

    @Test
    public void wechatLoginRegistersAnUnknownUserThenLogsIn() {
        agreePrivacy();
        // A short unique code: the server finds no account for it and maps it to openid wx- plus
        // the code, as the asserts below show.
        String code = "c" + System.nanoTime() % 100_000;
        await(() -> manager.AuthSdkConfig.getInstance().isWechatLoginEnabled()); // the server's config
        PhoneLoginActivity screen = Robolectric.setupActivity(PhoneLoginActivity.class);
        Intent register = wechatLogin(screen, code); // 404: no account has this WeChat user
        assertStarted(RegisterSubmitActivity.class, register);
        assertEquals("wx-" + code, register.getStringExtra("wx_openid"));

        RegisterSubmitActivity form = Robolectric.buildActivity(RegisterSubmitActivity.class, register).setup().get();
        // The form is filled in with the nickname the server built from the code.
        assertEquals("微信用户" + code, form.binding.etNickname.getText().toString());
        birthdayAndFemale(form);
        tap(form.binding.btnSubmit);
        assertStarted(MainActivity.class, awaitStarted(form));
        int uid = UserCache.getInstance().getUser().uid;

        // After logout the same code finds the account made above and goes straight to
        // MainActivity with the same uid.
        UserCache.getInstance().logout();
        PhoneLoginActivity again = Robolectric.setupActivity(PhoneLoginActivity.class);
        assertStarted(MainActivity.class, wechatLogin(again, code));
        assertEquals(uid, UserCache.getInstance().getUser().uid);

        manager.ChatConfig.getInstance().getConfig().wechatLoginEnabled = false; // a config without WeChat
        PhoneLoginActivity without = Robolectric.setupActivity(PhoneLoginActivity.class);
        // The flag is set back right after the screen is built, since that screen has already read
        // it; later tests need WeChat login on.
        manager.ChatConfig.getInstance().getConfig().wechatLoginEnabled = true;
        assertFalse(without.binding.thirdParty.wechatButton.isShown());
    }

    @Test
    public void logoutEndsTheSessionAndExitFinishes() {
        agreePrivacy();
        UsersLoginModel user = login("13800000001");
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        settings.binding.itemQuit.performClick();
        // Item 0 of the quit list logs out; afterwards the cache is empty and the preference key
        // is gone.
        quitItem(0);
        assertStarted(LoginActivity.class, awaitStarted(settings));
        assertFalse(UserCache.getInstance().isLoggedIn());
        assertNull(SpUtil.getString(app(), UserCache.SP_KEY));

        // The server has ended the session too.
        UserCache.getInstance().setUser(user);
        // The old user is put back only in memory so the session request carries the ended session
        // id, which the server answers with 401.
        AtomicReference<ErrorResult> refused = new AtomicReference<>();
        new LoginSessionRequest() {
            @Override
            public void onErrorResult(ErrorResult error) {
                refused.set(error);
            }
        }.request();
        await(() -> refused.get() != null);
        assertEquals(401, refused.get().code);

        SettingActivity again = Robolectric.setupActivity(SettingActivity.class);
        again.binding.itemQuit.performClick();
        // Item 1 exits instead, finishing the settings screen.
        quitItem(1);
        assertTrue(again.isFinishing());
    }

    @Test
    public void liveImCommandForcesReLogin() {
        agreePrivacy();
        login("13800000001");
        SettingActivity top = Robolectric.setupActivity(SettingActivity.class);
        MsgData command = new MsgData();
        command.commandData = new IMCommandData();
        // FORCE_AFRESH_LOGIN is the command name the dispatcher acts on.
        command.commandData.command = "FORCE_AFRESH_LOGIN";

        // A copy fetched later (offline) changes nothing.
        ImMessageDispatcher.getInstance().dispatch(Collections.singletonList(command), MessageStatus.OFFLINE_MSG);
        assertTrue(UserCache.getInstance().isLoggedIn());
        assertNull(shadowOf(top).peekNextStartedActivity());

        // Only an online delivery logs out, clears the saved session and opens LoginActivity from
        // the screen on top.
        ImMessageDispatcher.getInstance().dispatch(Collections.singletonList(command), MessageStatus.ONLINE_MSG);
        assertFalse(UserCache.getInstance().isLoggedIn());
        assertNull(SpUtil.getString(app(), UserCache.SP_KEY));
        assertStarted(LoginActivity.class, shadowOf(top).getNextStartedActivity());
    }

    @Test
    public void userCache_loginSurvivesRestartAndLogoutClearsIt() {
        agreePrivacy();
        UsersLoginModel user = login("13800000002");
        // Dropping the instance and calling init() reloads from preferences; the session id and
        // uid must match what login stored.
        UserCache.instance = null;
        UserCache.getInstance().init();
        assertTrue(UserCache.getInstance().isLoggedIn());
        assertEquals(user.sessionId, UserCache.getInstance().getSessionId());
        assertEquals(10002, UserCache.getInstance().getUser().uid);

        // A profile answer carries no session: saving it keeps the current one.
        UsersLoginModel profile = new UsersLoginModel();
        profile.uid = 10002;
        profile.nickname = "阿杰2";
        UserCache.getInstance().saveUser(profile);
        UserCache.instance = null;
        UserCache.getInstance().init();
        assertEquals(user.sessionId, UserCache.getInstance().getSessionId());
        assertEquals("阿杰2", UserCache.getInstance().getUser().nickname);

        // After logout, a reload finds nothing saved: no user and not logged in.
        UserCache.getInstance().logout();
        UserCache.instance = null;
        UserCache.getInstance().init();
        assertFalse(UserCache.getInstance().isLoggedIn());
        assertNull(UserCache.getInstance().getUser());
    }

    @Test
    public void accountRequests_refusalAndNetworkFailureReachOnErrorResultOnMain() throws Exception {
        agreePrivacy();
        AtomicReference<ErrorResult> refused = new AtomicReference<>();
        // A refusal reaches onErrorResult with the server's code 401 and its message.
        new LoginPasswordRequest() {
            @Override
            public void onErrorResult(ErrorResult error) {
                refused.set(error);
            }
        }.request("86", "13800000001", "wrong-password");
        await(() -> refused.get() != null);
        assertEquals(401, refused.get().code);
        assertEquals("手机号或密码错误", refused.get().msg);

        // A server that is not there: the base URL points at a port nothing listens on.
        int closedPort;
        // Binding port 0 takes a free loopback port, and closing the socket at once leaves it with
        // no listener, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        // The base URL is read from this system property; finally restores the test server's URL
        // so later tests reach it again.
        System.setProperty(ApiUrls.SERVER_PROPERTY,
                "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + closedPort + "/");
        try {
            AtomicReference<ErrorResult> failed = new AtomicReference<>();
            AtomicReference<Thread> thread = new AtomicReference<>();
            new LoginRegisterWayRequest() {
                @Override
                public void onPostExecute(Integer way) {
                    fail("answered " + way);
                }

                @Override
                public void onErrorResult(ErrorResult error) {
                    thread.set(Thread.currentThread());
                    failed.set(error);
                }
            }.request("86", "13800000001");
            await(() -> failed.get() != null);
            // A transport failure is reported as code -1 with the network_request_error message,
            // never through onPostExecute, which fails the test.
            assertEquals(-1, failed.get().code);
            assertEquals(app().getString(R.string.network_request_error), failed.get().msg);
            // The error callback is delivered on the main looper's thread, not the thread that ran
            // the request.
            assertSame(Looper.getMainLooper().getThread(), thread.get());
        } finally {
            System.setProperty(ApiUrls.SERVER_PROPERTY, server.baseUrl());
        }
    }

    /** Registers and logs in a new account by WeChat, as registration does: it has no phone or password. */
    static UsersLoginModel registerByWechat() {
        // nanoTime makes the openid unique so each call registers a new account, and the empty
        // strings leave it with no phone or password.
        String openid = "wx-new-" + System.nanoTime();
        AtomicReference<UsersLoginModel> registered = new AtomicReference<>();
        new RegisterRequest() {
            @Override
            public void onPostExecute(UsersLoginModel user) {
                // The callback saves the login into the cache, so the new account is the current
                // user when this returns.
                UserCache.getInstance().saveLogin(user);
                registered.set(user);
            }
        }.request("新用户", "", "", "", 1, 0, "wxu-" + openid, openid, "86", "token");
        await(() -> registered.get() != null);
        return registered.get();
    }

    /** A mobile number that no seeded or earlier account has. */
    static String freshPhone() {
        // Appends the last eight digits of nanoTime, zero-padded, to 139; for example 123456789012
        // % 100000000 = 56789012 gives 13956789012.
        return "139" + String.format("%08d", System.nanoTime() % 100_000_000L);
    }

    static void assertStarted(Class<?> screen, Intent intent) {
        // A null intent from awaitStarted fails here with an assertion rather than a
        // NullPointerException.
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    static Intent awaitStarted(Activity activity) {
        // Peek waits without consuming; get then takes the intent off the queue so the next call
        // sees only later starts.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    static String awaitToast() {
        // Callers reset ShadowToast first whenever an earlier toast could satisfy this wait.
        await(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the string, visiting
     * children in order and returning null if none matches.
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static SmsCaptchaSubmitActivity startSmsScreen(int captchaType, String phone) {
        // captcha_type chooses the flow: in these tests 0 registers, 1 logs in, 2 resets the
        // password and 3 binds the phone; zone 86 is always passed.
        Intent intent = new Intent(app(), SmsCaptchaSubmitActivity.class).putExtra("captcha_type", captchaType)
                .putExtra("phone", phone).putExtra("phone_zone", "86");
        return Robolectric.buildActivity(SmsCaptchaSubmitActivity.class, intent).setup().get();
    }

    /** The screen's resend, for a number that has had no code yet; returns the code sent. */
    static String sendCode(SmsCaptchaSubmitActivity screen, String phone) {
        advance(60_000); // the countdown, then 重新发送
        tap(screen.binding.resendButton);
        // The code is polled from the server, since the send completes asynchronously.
        await(() -> server.smsCode(phone) != null);
        return server.smsCode(phone);
    }

    /** The OK of the dialog showing last. */
    static View dialogOk() {
        // button1 is the dialog's positive button; the latest dialog must be the one just opened.
        return ShadowDialog.getLatestDialog().findViewById(android.R.id.button1);
    }

    /** Taps the birthday and keeps the picker's date, then taps 女 and the tip's OK. */
    static void birthdayAndFemale(RegisterSubmitActivity form) {
        tap(form.binding.tvBirthday);
        tap(dialogOk());
        tap(form.binding.tvFemale);
        tap(dialogOk());
    }

    static AccountPwdLoginActivity startPasswordLogin(String phone) {
        // The screen reads the zone and phone from these extras and shows the phone at setup.
        Intent intent = new Intent(app(), AccountPwdLoginActivity.class).putExtra("phone_zone", "86")
                .putExtra("phone", phone);
        return Robolectric.buildActivity(AccountPwdLoginActivity.class, intent).setup().get();
    }

    /**
     * Taps WeChat and answers as WeChat would (the app is absent here): first a reply to another
     * attempt, which is ignored, then the reply to this one. Returns the screen opened next.
     */
    static Intent wechatLogin(PhoneLoginActivity screen, String code) {
        // The first reply's state does not match this attempt, so no screen opens; the half-second
        // wait gives it time to be handled before that is checked.
        tap(screen.binding.thirdParty.wechatButton);
        EventBus.getDefault().post(new WechatAuthEvent(authReply("another-attempt", code)));
        long until = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > until);
        assertNull(shadowOf(screen).peekNextStartedActivity());
        // wechatState is the state the screen sent with this attempt, so this second reply is
        // accepted.
        EventBus.getDefault().post(new WechatAuthEvent(authReply(screen.wechatState, code)));
        return awaitStarted(screen);
    }

    static SendAuth.Resp authReply(String state, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.state = state;
        resp.code = code;
        // errCode 0 is the SDK's success code.
        resp.errCode = 0;
        return resp;
    }

    static void quitItem(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // performItemClick with a null view triggers the list's item listener for position which,
        // with the id equal to the position.
        dialog.getListView().performItemClick(null, which, which);
    }
}
