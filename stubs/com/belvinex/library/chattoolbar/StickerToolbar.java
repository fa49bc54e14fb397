// Stand-in for the maker's chat toolbar library: the sticker panel of ChatToolbar, built in code.
package com.belvinex.library.chattoolbar;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.belvinex.library.chattoolbar.model.StickerPacksModel;
import com.belvinex.library.chattoolbar.model.StickersModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of the selected pack's stickers, a row of pack buttons and a store button.
 */
public class StickerToolbar extends LinearLayout {
    private static final int COLUMNS = 4;

    private final ChatToolbar owner;
    private final GridLayout grid;
    private final LinearLayout packBar;
    private final List<StickerPacksModel> packs = new ArrayList<>();

    StickerToolbar(Context context, ChatToolbar owner) {
        super(context);
        this.owner = owner;
        setOrientation(VERTICAL);
        ScrollView scroll = new ScrollView(context);
        grid = new GridLayout(context);
        grid.setColumnCount(COLUMNS);
        scroll.addView(grid);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        packBar = new LinearLayout(context);
        packBar.setOrientation(HORIZONTAL);
        addView(packBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the packs; the first one is opened. */
    public void setStickerData(List<StickerPacksModel> data) {
        packs.clear();
        if (data != null) packs.addAll(data);
        packBar.removeAllViews();
        for (StickerPacksModel pack : packs) {
            Button b = new Button(getContext());
            b.setText(pack.name);
            b.setOnClickListener(v -> showPack(pack));
            packBar.addView(b);
        }
        Button store = new Button(getContext());
        store.setText("+");
        store.setOnClickListener(v -> {
            if (owner.listener != null) owner.listener.onStickerStoreClick();
        });
        packBar.addView(store);
        showPack(packs.isEmpty() ? null : packs.get(0));
    }

    private void showPack(StickerPacksModel pack) {
        grid.removeAllViews();
        if (pack == null || pack.stickers == null) return;
        int size = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        for (StickersModel sticker : pack.stickers) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setContentDescription(sticker.name);
            int pad = size / 8;
            image.setPadding(pad, pad, pad, pad);
            if (owner.imageEngine != null) owner.imageEngine.loadImage(getContext(), sticker.uri, image);
            image.setOnClickListener(v -> {
                if (owner.listener != null) owner.listener.onStickerClick(sticker);
            });
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = size;
            lp.height = size;
            lp.setGravity(Gravity.CENTER);
            grid.addView(image, lp);
        }
    }
}
