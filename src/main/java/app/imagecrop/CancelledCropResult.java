/*
 * Crop result subclass whose shared CANCELLED instance reports a cancelled crop.
 */
package app.imagecrop;

import android.graphics.Rect;
import android.net.Uri;

import com.canhub.cropper.CropException;
import com.canhub.cropper.CropImage.ActivityResult;

public final class CancelledCropResult extends ActivityResult {
    /**
     * Null uris and rects, empty crop points, zero rotation and sample size, with a
     * CropException.Cancellation error.
     */
    public static final CancelledCropResult CANCELLED = new CancelledCropResult(null, null, new CropException.Cancellation(), new float[0], null, null, 0, 0);

    public CancelledCropResult(Uri uri, Uri outputUri, Exception error, float[] cropPoints, Rect cropRect, Rect wholeImageRect, int rotation, int sampleSize) {
        // The superclass takes rotation before wholeImageRect, so those two arguments swap places
        // here.
        super(uri, outputUri, error, cropPoints, cropRect, rotation, wholeImageRect, sampleSize);
    }
}
