/*
 * Starts WebPageActivity, passing the page title and url as the "title" and "url" extras.
 */
package web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belvinex.jiaoyou.activity.WebPageActivity;

/**
 * Opens a web page (agreements, policies) in the app's web page screen.
 */
public class WebPageLauncher {

    public static void open(Context context, String title, String url) {
        Intent intent = new Intent(context, WebPageActivity.class).putExtra("title", title).putExtra("url", url);
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs the new-task flag.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
