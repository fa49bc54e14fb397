/*
 * Builds a navigation screen whose view pager holds one page, MainNavFragment02_01, with an empty
 * tab title. The layout is inflated only while the inherited rootView is null, so the toolbar and
 * pager are set up once and later calls reuse the same view.
 */
package com.belvinex.jiaoyou.fragment;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.fragment.base.BaseNavFragment;

import adapter.TabPagerAdapter;

import app.ui.binding.MainNavBinding;

public class MainNavFragment02 extends BaseNavFragment {

    public MainNavBinding binding;


    public final void initPager() {

        try {

            if (getActivity() != null) {

                // The child fragment manager makes the page fragments owned by this fragment
                // rather than by the activity.
                TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
                adapter.addFragment(new MainNavFragment02_01(), "");
                binding.viewPager.setAdapter(adapter);

                binding.viewPager.setCurrentItem(0);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (rootView == null) {
            binding = MainNavBinding.inflate(inflater, container, false);
            rootView = binding.getRoot();

            initToolbar(R.string.bottom_navigation_title_02, R.id.toolbar);

            initPager();
        }

        // A cached view may still be attached to the container it was last shown in, and adding a
        // view that already has a parent throws, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }


        return rootView;
    }

}
