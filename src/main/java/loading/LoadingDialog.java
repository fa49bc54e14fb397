/*
 * Keeps at most one loading dialog alive through a shared instance. show first dismisses any
 * current dialog, then builds a rounded white card with a spinner and a text entirely in code. The
 * dialog cannot be cancelled, so only dismiss removes it.
 */
package loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * One modal loading dialog for the whole app: a spinner with a text, shown over the given screen
 * until dismiss().
 */
public class LoadingDialog {

    public static LoadingDialog instance;

    public Dialog dialog;

    public static synchronized LoadingDialog getInstance() {
        if (instance == null) instance = new LoadingDialog();
        return instance;
    }

    public void show(Context context, int strRes) {
        dismiss();
        // A finishing activity can no longer show a window, so show returns with no dialog. The
        // previous dialog has already been dismissed above.
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        // This is 20 dp in pixels. At density 3 it is 60 px, which gives a 10 dp corner radius and
        // a 10 dp gap above the text.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(padding / 2f);
        layout.setBackground(background);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(strRes);
        text.setTextColor(Color.DKGRAY);
        text.setPadding(0, padding / 2, 0, 0);
        layout.addView(text);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    public void dismiss() {
        try {
            // Dismiss can throw if the dialog's window is already gone. The error is logged, and
            // the reference is cleared either way.
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog = null;
    }
}
