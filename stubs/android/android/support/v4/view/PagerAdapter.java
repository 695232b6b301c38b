package android.support.v4.view;

/**
 * Stand-in bridge, not library code: the pre-AndroidX name of androidx's PagerAdapter, which the calendar
 * library's page adapter extends (see ViewPager beside this file).
 */
public abstract class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
}
