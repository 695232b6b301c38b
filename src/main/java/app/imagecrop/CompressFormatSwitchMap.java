/*
 * Static table giving each Bitmap.CompressFormat ordinal a case number: JPEG 1, PNG 2, any other
 * 0.
 */
package app.imagecrop;

import android.graphics.Bitmap;

// Lookup table that maps compress format ordinals to switch case labels.
public abstract class CompressFormatSwitchMap {
    public static final int[] $SwitchMap$android$graphics$Bitmap$CompressFormat;

    static {
        // Sized by values().length so every ordinal is in range. A missing constant raises
        // NoSuchFieldError, which is caught and leaves that slot 0.
        int[] formats = new int[Bitmap.CompressFormat.values().length];
        try {
            formats[Bitmap.CompressFormat.JPEG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            formats[Bitmap.CompressFormat.PNG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$android$graphics$Bitmap$CompressFormat = formats;
    }
}
