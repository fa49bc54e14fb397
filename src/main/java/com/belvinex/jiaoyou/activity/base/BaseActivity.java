/*
 * Shared behaviour for the app's activities. Both setContentView overloads call bindToolbar after
 * the layout is set, so subclasses get the toolbar, custom title view and page indicator wired
 * with no extra calls, and setTitle keeps that title view in step. Home in the action bar finishes
 * the screen. sendSmsCode reports its outcome through EventBus instead of a return value,
 * checkNewPassword validates the two password fields, and onLoggedOut ends the session and
 * restarts at the login screen.
 */
package com.belvinex.jiaoyou.activity.base;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.net.SmsSendRequest;
import com.belvinex.jiaoyou.net.base.ErrorResult;

import org.greenrobot.eventbus.EventBus;

import event.SmsSendEvent;
import manager.UserCache;
import util.ToastUtil;

/**
 * Base of the app's screens: binds the toolbar of the content view (ids toolbar, toolbar_title,
 * page_indicator) as the action bar, finishes on Home, sends SMS codes and handles logout.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * The login screen is started by this class name through Intent.setClassName.
     */
    public static final String LOGIN_ACTIVITY = "com.belvinex.jiaoyou.activity.LoginActivity";

    public Toolbar toolbar;

    /** The toolbar's title view; titleView and toolbarTitle are the same view. */
    public TextView titleText;
    public TextView titleView;
    public TextView toolbarTitle;

    /** Page counter of the pager screens, or null. */
    public TextView pageIndicator;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding has to come after the super call, because the views can only be found once the
        // layout is in place.
        bindToolbar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bindToolbar();
    }

    /**
     * Finds the toolbar views of the content view and makes the toolbar the action bar, with the
     * activity title in the title view.
     */
    public void bindToolbar() {
        toolbar = findViewById(R.id.toolbar);
        titleText = findViewById(R.id.toolbar_title);
        titleView = titleText;
        toolbarTitle = titleText;
        pageIndicator = findViewById(R.id.page_indicator);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                // The action bar draws its own title only when the layout has no toolbar_title
                // view; otherwise the custom view shows it, so the title never appears twice.
                actionBar.setDisplayShowTitleEnabled(titleText == null);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
        // Copies the current activity title into the custom view: the manifest label, or whatever
        // an earlier setTitle set.
        if (titleText != null) {
            titleText.setText(getTitle());
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Before setContentView has run, titleText is null and only the activity title changes;
        // bindToolbar copies it across later.
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow that bindToolbar enables.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requests an SMS code for the phone number and posts SmsSendEvent for targetClassName, with
     * the result, whether it succeeded or failed.
     */
    public void sendSmsCode(String zone, String phone, String targetClassName, int captchaType) {
        new SmsSendRequest() {
            @Override
            public void onPostExecute(String result) {
                // targetClassName travels in the event so subscribers can tell which screen's
                // request the result belongs to.
                EventBus.getDefault().post(new SmsSendEvent(targetClassName, true));
            }

            @Override
            public void onErrorResult(ErrorResult errorResult) {
                ToastUtil.show(errorResult.msg);
                EventBus.getDefault().post(new SmsSendEvent(targetClassName, false));
            }
        }.request(zone, phone, captchaType);
    }

    /**
     * The password typed in input when it has at least 6 characters and confirmInput repeats it;
     * else says what is wrong and returns null.
     */
    public String checkNewPassword(TextView input, TextView confirmInput) {
        String password = input.getText().toString();
        // Length is checked first, so "12345" fails here even when the confirmation matches.
        // "abc123" confirmed as "abc124" passes this check and fails at the next one.
        if (password.length() < 6) {
            ToastUtil.show("密码至少6位");
            return null;
        }
        if (!password.equals(confirmInput.getText().toString())) {
            ToastUtil.show("两次输入的密码不一致");
            return null;
        }
        return password;
    }

    /**
     * Clears the login session and opens the login screen in a new task, closing all others.
     */
    public void onLoggedOut() {
        UserCache.getInstance().logout();
        Intent intent = new Intent().setClassName(this, LOGIN_ACTIVITY);
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so Back from the login
        // screen cannot lead into the logged-out session.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
