/*
 * Bottom sheet with a gallery button and a cancel button. The caller passes its callback to
 * newInstance, which stores it directly in the listener field.
 */
package com.belvinex.jiaoyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import databinding.DialogAvatarSelectorBinding;

/**
 * Bottom sheet that offers to pick the avatar from the gallery.
 */
public class AvatarSelectorSheetDialogFragment extends BottomSheetDialogFragment {

    /** Called when the user chooses the gallery. */
    public interface OnGallerySelectedListener {
        void onGallerySelected();
    }

    /**
     * Kept only in this field and not in the arguments, so a fragment the system recreates has no
     * listener; the click handler therefore checks it for null before calling it.
     */
    public OnGallerySelectedListener listener;

    public static AvatarSelectorSheetDialogFragment newInstance(OnGallerySelectedListener listener) {
        AvatarSelectorSheetDialogFragment fragment = new AvatarSelectorSheetDialogFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogAvatarSelectorBinding binding = DialogAvatarSelectorBinding.inflate(inflater, container, false);
        binding.galleryButton.setOnClickListener(v -> {
            // Dismisses first, so the sheet is gone before the caller starts picking.
            dismiss();
            if (listener != null) {
                listener.onGallerySelected();
            }
        });
        binding.cancelButton.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }
}
