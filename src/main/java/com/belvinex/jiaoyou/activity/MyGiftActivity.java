/*
 * Lists the gifts the current user has received. It fetches the user's profile by uid and gives
 * its giftRecords to GiftAdapter, which starts empty.
 */
package com.belvinex.jiaoyou.activity;

import android.os.Bundle;

import com.belvinex.jiaoyou.activity.base.BaseActivity;
import com.belvinex.jiaoyou.model.GiftRecordModel;
import com.belvinex.jiaoyou.model.UsersLoginModel;
import com.belvinex.jiaoyou.model.UsersModel;
import com.belvinex.jiaoyou.net.UsersInfoRequest;
import com.belvinex.jiaoyou.net.base.ErrorResult;

import java.util.ArrayList;
import java.util.List;

import adapter.GiftAdapter;
import databinding.ActivityMyGiftBinding;
import manager.UserCache;
import util.ToastUtil;

/**
 * The gifts the current user has received, from the user's profile.
 */
public class MyGiftActivity extends BaseActivity {

    public ActivityMyGiftBinding binding;
    public GiftAdapter adapter;
    public final List<GiftRecordModel> gifts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyGiftBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adapter = new GiftAdapter(gifts);
        binding.recyclerView.setAdapter(adapter);
        UsersLoginModel user = UserCache.getInstance().getUser();
        if (user == null) {
            // Without a cached user no request is made and the list stays empty.
            return;
        }
        new UsersInfoRequest() {
            @Override
            public void onPostExecute(UsersModel result) {
                // A profile without gift records leaves the list as it was.
                if (result.giftRecords != null) {
                    adapter.setList(result.giftRecords);
                }
            }

            @Override
            public void onErrorResult(ErrorResult errorResult) {
                ToastUtil.show(errorResult.msg);
            }
        }.request(user.uid);
    }
}
