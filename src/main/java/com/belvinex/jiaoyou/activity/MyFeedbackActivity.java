/*
 * Lists the user's feedback entries through FeedbackListAdapter, backed by feedbacks, and loads
 * them once in onCreate. A tap opens FeedbackMessageActivity with that entry's id.
 */
package com.belvinex.jiaoyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belvinex.jiaoyou.activity.base.BaseActivity;
import com.belvinex.jiaoyou.model.FeedbackModel;
import com.belvinex.jiaoyou.net.MyFeedbackListRequest;
import com.belvinex.jiaoyou.net.base.ErrorResult;

import java.util.ArrayList;
import java.util.List;

import adapter.FeedbackListAdapter;
import databinding.ActivityMyFeedbackBinding;
import util.ToastUtil;

/**
 * The user's feedbacks; one opens its conversation (FeedbackMessageActivity, extra id).
 */
public class MyFeedbackActivity extends BaseActivity {

    public ActivityMyFeedbackBinding binding;
    public FeedbackListAdapter adapter;
    public final List<FeedbackModel> feedbacks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyFeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adapter = new FeedbackListAdapter(feedbacks);
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(this, FeedbackMessageActivity.class);
            // Reads the id from feedbacks, the list the adapter was built on, at the tapped
            // position.
            intent.putExtra("id", feedbacks.get(position).id);
            startActivity(intent);
        });
        binding.recyclerView.setAdapter(adapter);
        new MyFeedbackListRequest() {
            @Override
            public void onPostExecute(List<FeedbackModel> result) {
                adapter.setList(result);
                // The empty text follows feedbacks after the adapter has taken the result.
                binding.emptyText.setVisibility(feedbacks.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onErrorResult(ErrorResult errorResult) {
                // On error only a toast shows; the list and empty text keep their state.
                ToastUtil.show(errorResult.msg);
            }
        }.request();
    }
}
