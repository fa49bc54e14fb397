/*
 * A bottom-sheet payment dialog for one PayModel, showing the product name, a price and a
 * selectable list of payment methods. The construction order is adapter, then prices, then the pay
 * button. The shown price is the product price unless a method is marked as the default, whose own
 * price replaces it. Pay dismisses the dialog and passes the model and the method at the adapter's
 * selected position to the listener.
 */
package com.belvinex.jiaoyou.dialog;

import androidx.annotation.NonNull;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.belvinex.jiaoyou.model.PayMethodModel;
import com.belvinex.jiaoyou.model.PayModel;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import databinding.DialogPayBinding;

import adapters.PayMethodAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 支付对话框
 */
public class PayDialog extends BottomSheetDialog {

    public DialogPayBinding binding;
    public PayMethodAdapter adapter;
    /**
     * Its payConfigs list backs the method adapter, and its index lines up with the adapter's
     * positions in onPayClick.
     */
    public PayModel payModel;

    public PayListener listener;

    public PayDialog(@NonNull Context context, PayModel payModel) {
        super(context);
        binding = DialogPayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        this.payModel = payModel;
        // The views are built before listeners, since onPayClick reads the adapter created here.
        setupViews();
        setupListeners();
    }

    public final void setupViews() {
        setupAdapter();
        bindPrices();
    }

    public final void setupAdapter() {
        adapter = new PayMethodAdapter(payModel.payConfigs);
        binding.methodRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(adapter1, view, position));
    }

    public final void bindPrices() {
        try {
            if (payModel != null) {
                // Always two decimals with at least one integer digit: 12.5 gives "12.50" and 0.5
                // gives "0.50".
                NumberFormat format = new DecimalFormat("##0.00");
                binding.priceText.setText(format.format(payModel.price));

                binding.productNameText.setText(payModel.productName);

                // The first method with defaultSelect wins because of the break; with none, the
                // product price stays.
                for (PayMethodModel m : payModel.payConfigs) {
                    // 如果有默认选中支付配置，显示其应付价格
                    if (m.defaultSelect) {
                        binding.priceText.setText(format.format(m.price));
                        break;
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupListeners() {
        binding.payButton.setOnClickListener(this::onPayClick);
    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        try {
            // getItemOrNull gives null for a position with no item, and such a tap selects
            // nothing.
            PayMethodModel method = (PayMethodModel) baseQuickAdapter.getItemOrNull(position);
            if (method != null) {
                adapter.select(position);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onPayClick(View view) {
        // The dialog closes before the callback; e.g. with method 1 selected, payConfigs.get(1) is
        // passed with the model.
        dismiss();
        if (listener != null) {
            listener.onPayConfirmed(payModel, payModel.payConfigs.get(adapter.getSelectedPosition()));
        }
    }

    public void setListener(PayListener listener) {
        this.listener = listener;
    }

    public interface PayListener {
        /**
         * Receives the model shown and the chosen payment method.
         */
        void onPayConfirmed(PayModel payModel, PayMethodModel method);
    }

}
