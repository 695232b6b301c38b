/*
 * Pairs a string key with a label resource id; subclasses build the Intent, which may be null.
 */
package app.navigation2;

import android.content.Context;
import android.content.Intent;

public abstract class Destination {

    public final String key;

    public final int labelResId;

    public Destination(String key, int labelResId) {
        this.key = key;
        this.labelResId = labelResId;
    }

    public abstract Intent createIntent(Context context);
}
