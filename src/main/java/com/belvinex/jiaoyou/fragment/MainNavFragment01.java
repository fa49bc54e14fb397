/*
 * Hosts the first bottom-navigation page: a toolbar and a view pager whose only page is the
 * recommended-users list. onCreateView builds the view once and reuses it afterwards.
 */
package com.belvinex.jiaoyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import databinding.FragmentMainNav01Binding;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.fragment.base.BaseNavFragment;

import adapter.TabPagerAdapter;

/**
 * 底部导航第一页
 */
public class MainNavFragment01 extends BaseNavFragment {
    public FragmentMainNav01Binding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The toolbar and pager are set up only on the first build. A reused view is detached from
        // its old parent before it is returned.
        if (rootView == null) {
            binding = FragmentMainNav01Binding.inflate(inflater, container, false);
            rootView = binding.getRoot();
            initToolbar(R.string.bottom_navigation_title_01, R.id.toolbar);
            initViewPager();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * 初始化view pager
     */
    public final void initViewPager() {
        try {
            // With no activity attached, the pager is left without an adapter.
            if (getActivity() != null) {
                // The child fragment manager ties the pager's page to this fragment. Exactly one
                // page with an empty title is added, so item 0 is that page.
                TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
                adapter.addFragment(new MainNavFragment01_01(), "");
                binding.viewPager.setAdapter(adapter);
                binding.viewPager.setCurrentItem(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
