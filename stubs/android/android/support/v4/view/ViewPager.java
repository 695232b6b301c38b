package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in bridge, not library code: the pre-AndroidX name of androidx's ViewPager, which the calendar library
 * (com.prolificinteractive:material-calendarview 1.4.3, CalendarView's base) was built against. An Android build
 * rewrites those names with Jetifier; here this subclass carries them, with the three members the library calls
 * by its own parameter types.
 */
public class ViewPager extends androidx.viewpager.widget.ViewPager {

    /** The library's page listener type; every one is androidx's listener too. */
    public interface OnPageChangeListener extends androidx.viewpager.widget.ViewPager.OnPageChangeListener {
    }

    /** The library's page transformer type; every one is androidx's transformer too. */
    public interface PageTransformer extends androidx.viewpager.widget.ViewPager.PageTransformer {
    }

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
    }

    @SuppressWarnings("deprecation")
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        super.setOnPageChangeListener(listener);
    }

    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        super.setPageTransformer(reverseDrawingOrder, transformer);
    }
}
