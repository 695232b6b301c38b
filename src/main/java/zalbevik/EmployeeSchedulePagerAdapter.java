/*
 * Feeds ViewPager2 one fragment per EmployeeSchedulePage constant, each built on demand by
 * invoking that page's fragment builder. When showAllPages is false, only the first constant's
 * page is offered.
 */
package zalbevik;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeScheduleTabAdapter.EmployeeSchedulePage;

public final class EmployeeSchedulePagerAdapter extends FragmentStateAdapter {
    public final boolean showAllPages;

    public EmployeeSchedulePagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, boolean showAllPages) {
        super(fragmentManager, lifecycle);
        this.showAllPages = showAllPages;
    }

    @Override
    public final Fragment createFragment(int position) {
        return (Fragment) EmployeeSchedulePage.values()[position].getFragmentBuilder().invoke();
    }

    @Override
    public final int getItemCount() {
        return this.showAllPages ? EmployeeSchedulePage.values().length : 1;
    }

    @Override
    public final long getItemId(int position) {
        // values()[position].ordinal() equals position, so page ids run 0, 1, 2 and match
        // positions; position 1 yields id 1.
        return EmployeeSchedulePage.values()[position].ordinal();
    }
}
