/*
 * Edits the user's answer to one of their problems and submits it. The problem and any earlier
 * answer arrive as intent extras, the answer box is prefilled, and a counter shows how many of
 * maxLength characters remain. Save sends the trimmed text with the problem's id. When the server
 * returns a non-empty answer list, it replaces the cached user's answers, an ANSWER refresh event
 * is posted, and the screen closes with RESULT_OK.
 */
package com.belvinex.jiaoyou.activity;

import androidx.annotation.NonNull;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.activity.base.BaseActivity;
import com.belvinex.jiaoyou.model.MyAnswerModel;
import com.belvinex.jiaoyou.model.MyProblemModel;
import com.belvinex.jiaoyou.net.AddMyAnswerRequest;
import com.belvinex.jiaoyou.net.base.ErrorResult;

import java.util.List;

import app.ui.binding.MyAnswerEditBinding;

import manager.UserCache;

import event.RefreshEvent;

import util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class EditMyAnswerActivity extends BaseActivity {

    public MyAnswerEditBinding binding;

    /**
     * Only the remaining-count display reads this value.
     */
    public final int maxLength = 100;
    public String answerContent;
    public MyProblemModel myProblem;

    /**
     * A null or empty answer list counts as no success: nothing is saved, no message is shown and
     * the screen stays open.
     */
    public class AnswerSubmitter extends AddMyAnswerRequest {
        @Override
        public void onPostExecute(List<MyAnswerModel> myAnswerModels) {
            if (myAnswerModels != null && myAnswerModels.size() > 0) {
                if (UserCache.getInstance().getUser() != null) {
                    // The cache is updated only when a cached user exists; the event and the
                    // result are sent either way.
                    UserCache.getInstance().getUser().myAnswers = myAnswerModels;
                    UserCache.getInstance().saveUser(UserCache.getInstance().getUser());
                }
                RefreshEvent event = new RefreshEvent(RefreshEvent.EventType.ANSWER);
                EventBus.getDefault().post(event);

                Intent data = new Intent();
                setResult(RESULT_OK, data);
                finish();
            }
        }

        @Override
        public void onErrorResult(ErrorResult errorResult) {
            ToastUtil.showText(errorResult.msg);
        }
    }

    public final void setupTextWatcher() {
        binding.answerInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (binding.answerInput.getText() != null) {
                    // Reads the whole field rather than the callback's counts: 100 minus 37 typed
                    // characters shows 63.
                    int length = maxLength - binding.answerInput.getText().toString().length();
                    binding.remainingCount.setText(String.valueOf(length));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public final void initViews() {
        answerContent = getIntent().getStringExtra("answer_content");
        myProblem = getIntent().getParcelableExtra("my_problem");
        if (myProblem != null) {
            binding.problemContent.setText(myProblem.content);
        }

        if (!TextUtils.isEmpty(answerContent)) {
            binding.answerInput.setText(answerContent);
            // Puts the cursor after the prefilled text so typing continues at the end.
            binding.answerInput.setSelection(answerContent.length());
        }

        // The counter is set once here because the watcher is attached only after initViews, so
        // the prefill above does not trigger it.
        if (binding.answerInput.getText() != null) {
            int length = maxLength - binding.answerInput.getText().toString().length();
            binding.remainingCount.setText(String.valueOf(length));
        }
    }

    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = MyAnswerEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initViews();
        setupTextWatcher();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.save) {
            String userAnswer = null;
            if (binding.answerInput.getText() != null) {
                // Trimming means a reply of only spaces counts as empty and is rejected with the
                // tip.
                userAnswer = binding.answerInput.getText().toString().trim();
            }
            if (!TextUtils.isEmpty(userAnswer)) {
                AnswerSubmitter submitter = new AnswerSubmitter();
                submitter.request(myProblem.id, userAnswer);
            } else {
                ToastUtil.showResource(R.string.input_answer_tips);
            }

            // The save item is consumed whether the request was sent or the tip was shown.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
