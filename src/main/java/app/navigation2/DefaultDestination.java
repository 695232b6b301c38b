package app.navigation2;

import android.content.Context;
import android.content.Intent;
import com.mireno.app.R;

public final class DefaultDestination extends Destination {

    /**
     * Shared instance under the key "default"; its createIntent always returns null, so callers
     * must handle that.
     */
    public static final DefaultDestination INSTANCE = new DefaultDestination("default", R.string.default_destination_instance);

    public DefaultDestination(String key, int labelResId) {
        super(key, labelResId);
    }

    // The default destination has no screen of its own to open.
    @Override
    public final Intent createIntent(Context context) {
        return null;
    }
}
