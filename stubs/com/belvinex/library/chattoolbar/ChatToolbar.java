// Stand-in for the maker's chat toolbar library (com.belvinex.library.chattoolbar.ChatToolbar),
// built in code: text input with send, a menu row (views with the app's ids menu_camera,
// menu_album, menu_voice, menu_gift, menu_location, menu_sticker) and a panel below that holds
// the sticker bar or the voice recorder, as tall as the keyboard.
package com.belvinex.library.chattoolbar;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import listener.ChatToolBarListener;
import toolbar.EditModel;

public class ChatToolbar extends LinearLayout {
    private static final String[][] MENU = {
            {"menu_voice", "语音"}, {"menu_album", "相册"}, {"menu_camera", "拍照"},
            {"menu_sticker", "表情"}, {"menu_gift", "礼物"}, {"menu_location", "位置"}};

    ChatToolBarListener listener;
    ImageEngine imageEngine;
    private final EditText input;
    private final FrameLayout panel;
    private final StickerToolbar stickerToolbar;
    private final VoiceToolbar voiceToolbar;
    private View giftMenu;
    private EditModel editModel = EditModel.DEFAULT;
    private int keyboardHeight;

    private final ViewTreeObserver.OnGlobalLayoutListener keyboardWatcher = () -> {
        View root = getRootView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int height = root.getHeight() - visible.bottom;
        if (height > 0 && height != keyboardHeight) {
            keyboardHeight = height;
            if (listener != null) listener.onKeyboardHeightChanged(height);
        }
    };

    public ChatToolbar(Context context) {
        this(context, null);
    }

    public ChatToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFF5F5F5);

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setOrientation(HORIZONTAL);
        input = new EditText(context);
        input.setMaxLines(4);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) listener.onTextChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        input.setOnClickListener(v -> setEditModel(EditModel.DEFAULT));
        inputRow.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            if (listener != null && listener.onSend(input.getText().toString())) input.setText("");
        });
        inputRow.addView(send);
        addView(inputRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout menuRow = new LinearLayout(context);
        menuRow.setOrientation(HORIZONTAL);
        for (String[] item : MENU) {
            TextView menu = new TextView(context);
            menu.setText(item[1]);
            menu.setGravity(android.view.Gravity.CENTER);
            menu.setPadding(0, 16, 0, 16);
            int id = getResources().getIdentifier(item[0], "id", context.getPackageName());
            if (id != 0) menu.setId(id);
            menu.setOnClickListener(v -> {
                if (listener != null) listener.onClick(v);
            });
            if ("menu_gift".equals(item[0])) giftMenu = menu;
            menuRow.addView(menu, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(menuRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        panel = new FrameLayout(context);
        stickerToolbar = new StickerToolbar(context, this);
        voiceToolbar = new VoiceToolbar(context, this);
        panel.addView(stickerToolbar);
        panel.addView(voiceToolbar);
        panel.setVisibility(GONE);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(keyboardWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(keyboardWatcher);
        super.onDetachedFromWindow();
    }

    public EditModel getEditModel() {
        return editModel;
    }

    /** Shows the panel of the mode (the keyboard is hidden for STICKER and VOICE). */
    public void setEditModel(EditModel model) {
        if (model == null) model = EditModel.DEFAULT;
        stickerToolbar.setVisibility(model == EditModel.STICKER ? VISIBLE : GONE);
        voiceToolbar.setVisibility(model == EditModel.VOICE ? VISIBLE : GONE);
        panel.setVisibility(model == EditModel.DEFAULT ? GONE : VISIBLE);
        if (model != EditModel.DEFAULT) {
            InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
        if (model == editModel) return;
        editModel = model;
        if (listener != null) listener.onEditModelChanged(model);
    }

    /** Height of the sticker / voice panel; 0 or less leaves it at its content's height. */
    public void setToolBarHeight(int height) {
        panel.getLayoutParams().height = height > 0 ? height : LayoutParams.WRAP_CONTENT;
        panel.requestLayout();
    }

    public void setImageEngine(ImageEngine engine) {
        imageEngine = engine;
    }

    /** 0 shows the gift menu, any other value hides it. */
    public void setMenuGiftVisibility(int visibility) {
        giftMenu.setVisibility(visibility == 0 ? VISIBLE : GONE);
    }

    public StickerToolbar getStickerToolbar() {
        return stickerToolbar;
    }

    public VoiceToolbar getVoiceToolbar() {
        return voiceToolbar;
    }

    public void setChatToolBarListener(ChatToolBarListener listener) {
        this.listener = listener;
    }
}
