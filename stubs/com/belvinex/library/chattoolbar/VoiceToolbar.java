// Stand-in for the maker's chat toolbar library: the voice panel of ChatToolbar, built in code.
package com.belvinex.library.chattoolbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A hold-to-talk button: press starts recording, release ends it, release outside the button
 * cancels. Shows the level and the seconds recorded.
 */
public class VoiceToolbar extends LinearLayout {
    private final TextView durationView;
    private final ProgressBar levelView;

    @SuppressLint("ClickableViewAccessibility")
    VoiceToolbar(Context context, ChatToolbar owner) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        durationView = new TextView(context);
        durationView.setGravity(Gravity.CENTER);
        addView(durationView);
        levelView = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        levelView.setMax(100);
        addView(levelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Button record = new Button(context);
        record.setText("按住 说话");
        record.setOnTouchListener((v, event) -> {
            if (owner.listener == null) return false;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    record.setText("松开 结束");
                    owner.listener.onVoiceRecord(1, false);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    record.setText("按住 说话");
                    Rect r = new Rect(0, 0, v.getWidth(), v.getHeight());
                    boolean cancel = event.getActionMasked() == MotionEvent.ACTION_CANCEL
                            || !r.contains((int) event.getX(), (int) event.getY());
                    owner.listener.onVoiceRecord(2, cancel);
                    levelView.setProgress(0);
                    return true;
                default:
                    return true;
            }
        });
        addView(record, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The recorder's level, 0..100. */
    public void setAmplitude(int amplitude) {
        levelView.setProgress(amplitude);
    }

    /** Seconds recorded so far. */
    public void setDuratio(int seconds) {
        durationView.setText(seconds + "\"");
    }
}
