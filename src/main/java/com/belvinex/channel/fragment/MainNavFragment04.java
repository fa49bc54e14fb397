package com.belvinex.channel.fragment;

import com.belvinex.jiaoyou.R;

public class MainNavFragment04 extends com.belvinex.jiaoyou.fragment.MainNavFragment04 {

    /**
     * Ignores titleRes and always passes this flavour's own title resource to the parent.
     */
    @Override
    public void setTabTitle(int titleRes, int unreadCount) {
        super.setTabTitle(R.string.channel_bottom_navigation_title_04, unreadCount);
    }
}
