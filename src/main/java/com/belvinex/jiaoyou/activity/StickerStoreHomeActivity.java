/*
 * Lists every sticker pack from the server through StickerPacksAdapter, backed by packs. A tap
 * opens StickerStoreDetailActivity with the pack's id, and the my-sticker button opens
 * MyStickerActivity. The list is requested once in onCreate.
 */
package com.belvinex.jiaoyou.activity;

import android.content.Intent;
import android.os.Bundle;

import com.belvinex.jiaoyou.activity.base.BaseActivity;
import com.belvinex.jiaoyou.db.table.StickerPacksTable;
import com.belvinex.jiaoyou.net.StickerPacksListRequest;
import com.belvinex.jiaoyou.net.base.ErrorResult;

import java.util.ArrayList;
import java.util.List;

import adapter.StickerPacksAdapter;
import databinding.ActivityStickerStoreHomeBinding;
import util.ToastUtil;

/**
 * The sticker store: all packs; a pack opens its details, "my stickers" the downloaded packs.
 */
public class StickerStoreHomeActivity extends BaseActivity {

    public ActivityStickerStoreHomeBinding binding;
    public StickerPacksAdapter adapter;
    public final List<StickerPacksTable> packs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStickerStoreHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adapter = new StickerPacksAdapter(packs);
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(this, StickerStoreDetailActivity.class);
            // The id is read from packs, the list the adapter was built on, at the tapped
            // position.
            intent.putExtra("sticker_packs_id", packs.get(position).id);
            startActivity(intent);
        });
        binding.recyclerView.setAdapter(adapter);
        // Opens the downloaded packs.
        binding.myStickerButton.setOnClickListener(v -> startActivity(new Intent(this, MyStickerActivity.class)));
        new StickerPacksListRequest() {
            @Override
            public void onPostExecute(List<StickerPacksTable> result) {
                // The adapter takes the whole server list in one call.
                adapter.setList(result);
            }

            @Override
            public void onErrorResult(ErrorResult errorResult) {
                // On error only a toast shows, and the list stays as it was.
                ToastUtil.show(errorResult.msg);
            }
        }.request();
    }
}
