// Stand-in for the maker's UI library dialog (com.belvinex.library.ui.dialog.OKBottomDialog): a
// bottom dialog with a title, a message and cancel / OK buttons, built in code. It carries each
// setter name the app's files use (several names for the same setting).
package com.belvinex.library.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Chainable bottom dialog. Either button runs its listener (if any) and closes the dialog; the
 * cancel button shows only when it has a text.
 */
public class OKBottomDialog extends Dialog {
    private final TextView titleView;
    private final TextView contentView;
    private final Button cancelButton;
    private final Button okButton;
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;

    public OKBottomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(0xFFFFFFFF);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(0xFF222222);
        titleView.setGravity(Gravity.CENTER);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);

        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setTextColor(0xFF555555);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(0, pad, 0, pad);
        contentView.setVisibility(View.GONE);
        root.addView(contentView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelButton = new Button(context);
        cancelButton.setVisibility(View.GONE);
        cancelButton.setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onClick(v);
            dismiss();
        });
        okButton = new Button(context);
        okButton.setText("确定");
        okButton.setTextColor(0xFFFF4D7A);
        okButton.setOnClickListener(v -> {
            if (okListener != null) okListener.onClick(v);
            dismiss();
        });
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(okButton, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private int dp(int value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    private static void show(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public OKBottomDialog setTitleText(String title) {
        show(titleView, title);
        return this;
    }

    public OKBottomDialog setTitle(String title) {
        return setTitleText(title);
    }

    public OKBottomDialog setContentText(String content) {
        show(contentView, content);
        return this;
    }

    public OKBottomDialog setContent(String content) {
        return setContentText(content);
    }

    public OKBottomDialog setMessage(String content) {
        return setContentText(content);
    }

    public OKBottomDialog setCancelText(String text) {
        show(cancelButton, text);
        return this;
    }

    public OKBottomDialog setNegativeText(String text) {
        return setCancelText(text);
    }

    public OKBottomDialog setOkText(String text) {
        okButton.setText(text);
        return this;
    }

    public OKBottomDialog setConfirmText(String text) {
        return setOkText(text);
    }

    public OKBottomDialog setPositiveText(String text) {
        return setOkText(text);
    }

    public OKBottomDialog setButtonText(String text) {
        return setOkText(text);
    }

    public OKBottomDialog setOkClickListener(View.OnClickListener listener) {
        okListener = listener;
        return this;
    }

    public OKBottomDialog setOnOkClickListener(View.OnClickListener listener) {
        return setOkClickListener(listener);
    }

    public OKBottomDialog setOnConfirmClickListener(View.OnClickListener listener) {
        return setOkClickListener(listener);
    }

    public OKBottomDialog setPositiveListener(View.OnClickListener listener) {
        return setOkClickListener(listener);
    }

    public OKBottomDialog setOnCancelClickListener(View.OnClickListener listener) {
        cancelListener = listener;
        return this;
    }
}
