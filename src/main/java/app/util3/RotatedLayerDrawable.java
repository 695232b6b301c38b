/*
 * Draws the layer stack rotated 180 degrees between save and restore, so the rotation does not
 * reach later canvas drawing.
 */
package app.util3;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public final class RotatedLayerDrawable extends LayerDrawable {
    public final Drawable drawable;

    public RotatedLayerDrawable(Drawable[] layerdrawable, Drawable drawable) {
        super(layerdrawable);
        this.drawable = drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // The pivot uses only width and height, not left and top: 100 by 40 bounds pivot at (50,
        // 20).
        canvas.rotate(180, drawable.getBounds().width() / 2.0f, drawable.getBounds().height() / 2.0f);
        super.draw(canvas);
        canvas.restore();
    }
}
