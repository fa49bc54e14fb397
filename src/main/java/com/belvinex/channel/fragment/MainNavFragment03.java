package com.belvinex.channel.fragment;

import com.belvinex.jiaoyou.R;

public class MainNavFragment03 extends com.belvinex.jiaoyou.fragment.MainNavFragment03 {

    /**
     * Ignores titleRes and always passes this flavour's own title resource to the parent.
     */
    @Override
    public void setTabTitle(int titleRes, int unreadCount) {
        super.setTabTitle(R.string.channel_bottom_navigation_title_03, unreadCount);
    }

}
