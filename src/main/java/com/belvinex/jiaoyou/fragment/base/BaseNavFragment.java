/*
 * Base for the main screen's tab fragments. Subclasses set rootView and then call initToolbar to
 * find the toolbar and title view in it. After that, setTabTitle can refresh the title with an
 * unread count.
 */
package com.belvinex.jiaoyou.fragment.base;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.belvinex.jiaoyou.R;

/**
 * Base of the main screen's tabs: keeps the tab's root view and shows the tab title in the
 * toolbar of that view.
 */
public class BaseNavFragment extends Fragment {

    /** The tab's view, created once and kept for the fragment's life. */
    public View rootView;

    public Toolbar toolbar;

    public TextView titleView;

    /**
     * Finds the toolbar (toolbarId) in rootView and shows titleRes in its title view.
     */
    public void initToolbar(int titleRes, int toolbarId) {
        // rootView must be set before this call, or findViewById fails on null.
        toolbar = rootView.findViewById(toolbarId);
        titleView = rootView.findViewById(R.id.toolbar_title);
        if (titleView != null) {
            titleView.setText(titleRes);
        } else if (toolbar != null) {
            toolbar.setTitle(titleRes);
        }
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * Shows the title titleRes, followed by the unread count when there is one.
     */
    public void setTabTitle(int titleRes, int unreadCount) {
        // If initToolbar found no title view, unread counts are not shown at all.
        if (titleView == null) {
            return;
        }
        String title = getString(titleRes);
        // For example, the title "Chat" with 3 unread becomes "Chat(3)"; a count of 0 or less
        // shows just "Chat".
        titleView.setText(unreadCount > 0 ? title + "(" + unreadCount + ")" : title);
    }
}
