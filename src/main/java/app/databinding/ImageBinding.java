/*
 * Wraps one ImageView, which is both the only bound view and the root that getRoot returns.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class ImageBinding implements ViewBinding {
    public final ImageView imageView;

    public ImageBinding(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final View getRoot() {
        return this.imageView;
    }
}
