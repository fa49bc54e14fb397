/*
 * Shows one help question and its answer from the "problem" Parcelable extra, with a button that
 * opens the feedback form.
 */
package com.belvinex.jiaoyou.activity;

import androidx.annotation.Nullable;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belvinex.jiaoyou.activity.base.BaseActivity;
import com.belvinex.jiaoyou.model.HelpProblemModel;

import databinding.HelpAnswerBinding;

public class HelpAnswerActivity extends BaseActivity {

    public HelpProblemModel problem;
    public HelpAnswerBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HelpAnswerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        showProblem();
        setupListeners();
    }

    /**
     * Without the extra, problem stays null and the title and answer views keep whatever the
     * layout gives them; the feedback button still works.
     */
    public final void showProblem() {
        this.problem = getIntent().getParcelableExtra("problem");
        if (problem != null) {
            binding.titleText.setText(problem.title);
            binding.answerText.setText(problem.answer);
        }
    }

    /**
     * The feedback screen opens on top, so back returns to this answer.
     */
    private void onFeedbackClick(View view) {
        Intent intent = new Intent(HelpAnswerActivity.this, FeedbackActivity.class);
        startActivity(intent);
    }

    public final void setupListeners() {
        binding.feedbackButton.setOnClickListener(view -> onFeedbackClick(view));
    }

}
