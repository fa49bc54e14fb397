/*
 * Lists the sticker packs kept in local storage, opens a pack's store detail page on tap and
 * deletes a pack when its remove control is tapped. loadStickerPacks reads the packs from
 * StoragePaths, and initAdapter binds them with a placeholder view for an empty list. A removal
 * deletes the pack from storage, drops its row from the adapter and posts a
 * RemoveStickerPacksEvent carrying the pack id for event bus subscribers.
 */
package com.belvinex.jiaoyou.activity;

import androidx.annotation.Nullable;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.activity.base.BaseActivity;
import com.belvinex.jiaoyou.db.table.StickerPacksTable;

import java.util.List;

import databinding.ActivityMyStickerBinding;

import adapter.MyStickerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import storage.StoragePaths;

import event.RemoveStickerPacksEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的表情包.
 */
public class MyStickerActivity extends BaseActivity {

    public ActivityMyStickerBinding binding;
    public MyStickerAdapter stickerAdapter;
    public List<StickerPacksTable> stickerPacks;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMyStickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        loadStickerPacks();
    }

    public final View createEmptyView() {
        // Inflated against the recycler view's parent so it gets matching layout params, but not
        // attached; the adapter shows it as its empty view.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_01,
                (ViewGroup) binding.recyclerView.getParent(), false);
        TextView tips = emptyView.findViewById(R.id.tv1);
        tips.setText(R.string.empty_tips_08);
        return emptyView;
    }

    public final void loadStickerPacks() {
        stickerPacks = StoragePaths.getStickerPacks();
        initAdapter();
    }

    public final void initAdapter() {
        stickerAdapter = new MyStickerAdapter(stickerPacks);
        // Lets the placeholder appear when stickerPacks has no entries.
        stickerAdapter.setUseEmpty(true);
        stickerAdapter.setEmptyView(createEmptyView());
        binding.recyclerView.setAdapter(stickerAdapter);
        stickerAdapter.setOnItemClickListener((adapter, view, position) ->
                onStickerClick(adapter, view, position));
        stickerAdapter.setOnItemChildClickListener((adapter, view, position) ->
                onRemoveStickerClick(adapter, view, position));
    }

    private void onStickerClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // A position past the end of the list is ignored.
            if (stickerPacks.size() > position) {
                Intent intent = new Intent(this, StickerStoreDetailActivity.class);
                intent.putExtra("sticker_packs_id", stickerPacks.get(position).id);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onRemoveStickerClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // The child-click listener can fire for any registered child view, so only the remove
            // control's id acts.
            if (view.getId() == R.id.remove_sticker) {
                // This local name shadows the field, so the field is reached through
                // this.stickerPacks.
                StickerPacksTable stickerPacks = this.stickerPacks.get(position);
                StoragePaths.deleteStickerPack(stickerPacks.id);
                stickerAdapter.removeAt(position);

                // Storage and the list are updated first, then other screens learn the removed
                // pack id through the event bus.
                EventBus.getDefault().post(new RemoveStickerPacksEvent(stickerPacks.id));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
