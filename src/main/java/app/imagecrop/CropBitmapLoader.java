/*
 * Coroutine scope tied to a crop view and an image uri. It runs on the main dispatcher under its
 * own Job and computes width and height limits from the screen.
 */
package app.imagecrop;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.canhub.cropper.CropImageView;

import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

import java.lang.ref.WeakReference;

public final class CropBitmapLoader implements CoroutineScope {
    public final Context context;
    public final Uri uri;
    /**
     * A weak reference does not keep the view reachable, so get() can return null once the view is
     * collected.
     */
    public final WeakReference viewRef;
    public Job job;
    public final int maxWidth;
    public final int maxHeight;

    public CropBitmapLoader(Context context, CropImageView cropImageView, Uri uri) {
        this.context = context;
        this.uri = uri;
        this.viewRef = new WeakReference<>(cropImageView);
        this.job = JobKt.Job(null);
        DisplayMetrics displayMetrics = cropImageView.getResources().getDisplayMetrics();
        float density = displayMetrics.density;
        double scale = 1.0d;
        // Density at or below 1 keeps full pixels; e.g. 1080 px wide at density 2.75 gives
        // (int)(1080/2.75) = 392.
        if (density > 1.0f) {
            scale = 1.0d / density;
        }
        this.maxWidth = (int) (displayMetrics.widthPixels * scale);
        this.maxHeight = (int) (displayMetrics.heightPixels * scale);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // reads the background dispatcher; the value itself is not used
        CoroutineDispatcher background = Dispatchers.getDefault();
        // Cancelling job cancels every coroutine started in this scope.
        return Dispatchers.getMain().plus(this.job);
    }
}
