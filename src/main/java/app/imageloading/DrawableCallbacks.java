package app.imageloading;

import android.graphics.drawable.Drawable;

/**
 * Callbacks from loading or failing to load [Drawable]s.
 */
public interface DrawableCallbacks {
    /**
     * Called when the [Drawable] loads successfully.
     */
    default void onSuccess(Drawable result) {}

    /**
     * Called when the [Drawable] fails to load.
     */
    default void onError(Drawable error) {}

    /**
     * Called when the loading starts.
     */
    default void onStart(Drawable placeholder) {}
}
