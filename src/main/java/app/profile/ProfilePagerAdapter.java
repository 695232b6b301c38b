/*
 * Backs a ViewPager2 with one page per ProfileAdapter.ProfilePage constant, in enum order.
 */
package app.profile;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.mireno.app.ui.screens.profile.ProfileAdapter;

public final class ProfilePagerAdapter extends FragmentStateAdapter {
    @Override
    public final Fragment createFragment(int i) {
        // Each call runs the page's builder, so a new fragment is created every time the pager
        // asks for one.
        return (Fragment) ProfileAdapter.ProfilePage.values()[i].getFragmentBuilder().invoke();
    }

    @Override
    public final int getItemCount() {
        return ProfileAdapter.ProfilePage.values().length;
    }

    @Override
    public final long getItemId(int i) {
        // The constant at position i has ordinal i, so each page's id equals its position.
        return ProfileAdapter.ProfilePage.values()[i].ordinal();
    }

    public ProfilePagerAdapter(FragmentManager fragmentManager, Lifecycle viewLifecycle) {
        super(fragmentManager, viewLifecycle);
    }
}
