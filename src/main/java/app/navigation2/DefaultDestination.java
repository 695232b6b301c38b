package app.navigation2;

import android.content.Context;
import android.content.Intent;

public final class DefaultDestination extends Destination {

    /**
     * Shared instance under the key "default"; its createIntent always returns null, so callers
     * must handle that.
     */
    public static final DefaultDestination INSTANCE = new DefaultDestination("default", 2132018929);

    public DefaultDestination(String key, int labelResId) {
        super(key, labelResId);
    }

    // The default destination has no screen of its own to open.
    @Override
    public final Intent createIntent(Context context) {
        return null;
    }
}
