package app.layout.drawable;

import U5.U5_2;

import android.graphics.drawable.Drawable;

import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.geometry.SizeKt;

import ci.h;

public abstract class DrawableSizeUtils {
    public static final Object lazyUnspecifiedSize = U5_2.a(h.NONE, EmptyActionHolder.INSTANCE);

    public static final long intrinsicSize(Drawable $this$intrinsicSize) {
        // A negative intrinsic dimension, such as -1 for a drawable with no intrinsic size, yields
        // Unspecified; zero is still accepted.
        return ($this$intrinsicSize.getIntrinsicWidth() >= 0 && $this$intrinsicSize.getIntrinsicHeight() >= 0) ? SizeKt.Size($this$intrinsicSize.getIntrinsicWidth(), $this$intrinsicSize.getIntrinsicHeight()) : Size.Companion.getUnspecified_NH_jbRc();
    }
}
