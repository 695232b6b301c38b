/*
 * A plain Dialog that passes its context and theme resource straight to the framework constructor.
 */
package app.mapsearch;

import android.app.Dialog;
import android.content.Context;

public final class MapSearchDialog extends Dialog {
    public MapSearchDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
