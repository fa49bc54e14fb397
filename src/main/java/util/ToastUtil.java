/*
 * Shows short toasts with the application context held by AppHolder: on the main thread
 * Toast.makeText runs at once, and from any other thread it is posted to a main-looper Handler.
 * Every other method is another name that forwards to show(String) or show(int), and a resource id
 * is turned into text before the empty check.
 */
package util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import manager.AppHolder;

/**
 * Short toasts from any thread: off the main thread the toast is posted to it.
 */
public class ToastUtil {

    public static void show(String text) {
        // Null or empty text returns before any toast is built.
        if (TextUtils.isEmpty(text)) return;
        Runnable toast = () -> Toast.makeText(AppHolder.getInstance().getContext(), text, Toast.LENGTH_SHORT).show();
        // On the main thread the toast shows at once, in call order; from elsewhere it runs later,
        // when the main looper reaches the post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }

    public static void show(int strRes) {
        show(AppHolder.getInstance().getContext().getString(strRes));
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showToast(int strRes) {
        show(strRes);
    }

    public static void showText(String text) {
        show(text);
    }

    public static void showMessage(String text) {
        show(text);
    }

    public static void showMessage(int strRes) {
        show(strRes);
    }

    public static void showShort(String text) {
        show(text);
    }

    public static void showShort(int strRes) {
        show(strRes);
    }

    public static void showRes(int strRes) {
        show(strRes);
    }

    public static void showResource(int strRes) {
        show(strRes);
    }
}
