/*
 * Reads values from a context's theme: a color attribute, or the raw data of a resolved attribute.
 */
package app.util3;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.TypedValue;

public abstract class ThemeUtils {
    public static int getThemeColor(Context context, int attr) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        // A missing attribute yields color 0; recycle hands the TypedArray back for reuse.
        int res = a.getColor(0, 0);
        a.recycle();
        return res;
    }
    public static int resolveAttributeData(int drawRes, Context themeContext) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = themeContext.getTheme();
        // Resource references are followed; the boolean result of resolveAttribute is not
        // consulted.
        theme.resolveAttribute(drawRes, typedValue, true);
        return typedValue.data;
    }

}
