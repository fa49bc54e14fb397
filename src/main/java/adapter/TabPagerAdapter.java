/*
 * Adds tab titles kept index-parallel to the fragments list.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages with a title each, in the order they are added.
 */
public class TabPagerAdapter extends MainPagerAdapter {

    public final List<String> titles = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        // The title goes in first because addFragment notifies, and the pager may ask for the new
        // page's title straight away.
        titles.add(title);
        addFragment(fragment);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
