/*
 * Launches the app in Robolectric the way a device would and records what its first screen shows.
 * The start method first points the app at a server: a local AppServer unless the property already
 * names one. It then finds the launcher activity through the package manager, builds it and runs
 * the main looper until it is idle. Last, it draws every open window into one bitmap saved as a
 * PNG, and printTexts prints the visible texts of each window.
 */
package com.belvinex.jiaoyou;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.constant.ApiUrls;
import server.AppServer;

/**
 * Starts the app the way its host does (README, Start): the server stand-in unless the setting
 * jiaoyou.server names one, then the application and the launcher activity that the manifest
 * names. Writes target/start.png and prints the texts the screen shows. Not part of the tests:
 * run it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // An empty or unset property means no server was named, so a local AppServer is started
        // and its base URL stored in the property; a named server is left as it is.
        if (TextUtils.isEmpty(System.getProperty(ApiUrls.SERVER_PROPERTY))) {
            System.setProperty(ApiUrls.SERVER_PROPERTY, AppServer.start(0).baseUrl());
        }
        System.out.println("server: " + ApiUrls.getBaseUrl());

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Lists the activities in this app's package whose manifest filters match MAIN with
        // LAUNCHER, as a home screen would.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        // The first match is taken; an app with no launcher activity gives an empty list, and
        // get(0) then throws IndexOutOfBoundsException.
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        // setup() takes the activity through create, start, postCreate, resume and visible, and
        // the launch intent becomes what getIntent returns.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the work posted to the main thread during startup, such as views or dialogs shown
        // from handlers, so the picture includes it.
        ShadowLooper.idleMainLooper();
        System.out.println("started: " + activity.getClass().getName());

        // The activity's window first, then the windows over it (dialogs), each centred.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // Removing the decor view and then inserting it at index 0 puts it first, so later windows
        // paint over it, and it is never drawn twice.
        windows.remove(activity.getWindow().getDecorView());
        windows.add(0, activity.getWindow().getDecorView());
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View window : windows) {
            // Restoring to the saved count undoes each translate. For example, on a 1080x1920
            // display an 800x600 dialog is shifted by (140, 660), and the next window starts from
            // the origin again.
            int save = canvas.save();
            canvas.translate((width - window.getWidth()) / 2f, (height - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restoreToCount(save);
            printTexts(window);
        }
        // The relative path resolves against the working directory, and FileOutputStream throws
        // FileNotFoundException if the target folder is missing.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /**
     * A depth-first walk over the views. A view that is not VISIBLE is skipped together with all
     * its children. Any TextView subclass, such as a button, prints its text when the text is
     * non-empty.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && !TextUtils.isEmpty(((TextView) view).getText())) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
