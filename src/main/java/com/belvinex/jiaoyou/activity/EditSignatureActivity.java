/*
 * Edits the user's signature and hands it back to the caller instead of saving it. The current
 * signature arrives as the "signature" extra and is prefilled, with a counter of characters
 * remaining against maxLength. Save returns the trimmed text in the same extra with RESULT_OK.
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

import app.ui.binding.SignatureEditBinding;

public class EditSignatureActivity extends BaseActivity {

    public SignatureEditBinding binding;

    public final int maxLength = 30;

    public final void initSignatureInput() {
        String signature = getIntent().getStringExtra("signature");
        if (!TextUtils.isEmpty(signature)) {
            binding.signatureInput.setText(signature);
            binding.signatureInput.setSelection(signature.length());
        }

        // The counter is set once here because the watcher is attached only afterwards, so the
        // prefill does not trigger it; a 12-character signature shows 18.
        if (binding.signatureInput.getText() != null) {
            int length = maxLength - binding.signatureInput.getText().toString().length();
            binding.remainingCount.setText(String.valueOf(length));
        }

        binding.signatureInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputed from the full field text on each change, so pastes and deletions
                // update the count the same way as typing.
                int length = maxLength - binding.signatureInput.getText().toString().length();
                binding.remainingCount.setText(String.valueOf(length));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SignatureEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initSignatureInput();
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
            try {
                Intent data = new Intent();
                // If the text is null, RESULT_OK is still returned but without the extra, so the
                // caller has to handle its absence.
                if (binding.signatureInput.getText() != null) {
                    // Leading and trailing spaces are dropped: "  hi " comes back as "hi".
                    data.putExtra("signature", binding.signatureInput.getText().toString().trim());
                }
                setResult(RESULT_OK, data);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
