package com.belvinex.jiaoyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.belvinex.jiaoyou.activity.LauncherActivity;
import com.belvinex.jiaoyou.activity.LoginActivity;
import com.belvinex.jiaoyou.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import manager.UserCache;
import util.SpUtil;

/** J01-J09: start and account. */
public class StartAccountTest extends AppTest {

    @Test
    public void j01_firstLaunchAsksPrivacyAndAgreeMovesOn() {
        LauncherActivity splash = Robolectric.setupActivity(LauncherActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.button).performClick();
        assertTrue(SpUtil.getBoolean(app(), "is_agree_privacy", false));
        advance(3000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void j01_notAgreeFinishesAndAsksAgain() {
        LauncherActivity splash = Robolectric.setupActivity(LauncherActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.not_agree_exit).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(SpUtil.getBoolean(app(), "is_agree_privacy", false));

        Robolectric.setupActivity(LauncherActivity.class);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void j02_cachedLoginEntersMain() {
        agreePrivacy();
        login("13800000001");
        UserCache.instance = null; // a restart: the session comes back from the preferences
        UserCache.getInstance().init();
        LauncherActivity splash = Robolectric.setupActivity(LauncherActivity.class);
        await(() -> {
            advance(500);
            Intent next = shadowOf(splash).peekNextStartedActivity();
            return next != null;
        });
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(UserCache.getInstance().getUser());
    }
}
