/*
 * Keeps a ViewPager in step with a TabLayout: selecting a tab moves the pager to the page at that
 * tab's position. Reselecting or unselecting a tab does nothing.
 */
package app.features.ui;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class ViewPagerTabListener implements TabLayout.BaseOnTabSelectedListener {
    public final ViewPager viewPager;

    public ViewPagerTabListener(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Tab positions are used directly as page indices. For example, the third tab (position 2)
        // shows page 2, so tab order must match page order.
        this.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
