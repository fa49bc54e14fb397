// Stand-in for the maker's settings row view (com.belvinex.itemview.ItemView), built in code: a
// left title, a centre text, a right text and an optional right switch. In a layout its
// android:text is the left title.
package com.belvinex.itemview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

/**
 * One settings row. When the switch is shown, a tap on the row or the switch flips it and calls
 * the OnSettingItemClickListener with the new state and this view.
 */
public class ItemView extends LinearLayout {

    public interface OnSettingItemClickListener {
        void onSettingItemClick(boolean isChecked, View v);
    }

    private final TextView leftText;
    private final TextView centerText;
    private final TextView rightText;
    private final Switch rightSwitch;
    private OnSettingItemClickListener settingItemClickListener;
    private boolean settingSwitch;

    public ItemView(Context context) {
        this(context, null);
    }

    public ItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        setMinimumHeight(pad * 3);

        leftText = text(context, 0xFF222222);
        addView(leftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        centerText = text(context, 0xFF555555);
        centerText.setGravity(Gravity.END);
        centerText.setPadding(pad / 2, 0, pad / 2, 0);
        addView(centerText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightText = text(context, 0xFF999999);
        addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        rightSwitch = new Switch(context);
        rightSwitch.setVisibility(GONE);
        addView(rightSwitch, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence title = a.getText(0);
            a.recycle();
            if (title != null) leftText.setText(title);
        }
        rightSwitch.setOnCheckedChangeListener(this::onSwitchChanged);
        super.setOnClickListener(v -> {
            if (rightSwitch.getVisibility() == VISIBLE) rightSwitch.toggle();
        });
    }

    private static TextView text(Context context, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setTextColor(color);
        view.setSingleLine();
        view.setEllipsize(TextUtils.TruncateAt.END);
        return view;
    }

    private void onSwitchChanged(CompoundButton button, boolean isChecked) {
        if (!settingSwitch && settingItemClickListener != null) {
            settingItemClickListener.onSettingItemClick(isChecked, this);
        }
    }

    public void setLeftText(String text) {
        leftText.setText(text);
    }

    public void setCenterText(String text) {
        centerText.setText(text);
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }

    /** Shows the switch in the given state, without calling the listener. */
    public void setRightSwitch(boolean checked) {
        rightSwitch.setVisibility(VISIBLE);
        settingSwitch = true;
        rightSwitch.setChecked(checked);
        settingSwitch = false;
    }

    public void setOnSettingItemClick(OnSettingItemClickListener listener) {
        settingItemClickListener = listener;
    }
}
