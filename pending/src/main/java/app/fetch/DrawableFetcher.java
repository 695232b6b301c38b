package app.fetch;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import app.buffer.TouchedViewFuture;
import app.cont.Continuation;
import app.drawable.DrawableConverter;
import app.imaging.request.RequestContext;
import app.result.AudienceType;
import app.result.ChannelStatus;
import app.result.DeskSlotSelected;
import app.util.ImageUtilsKt;

/**
 * Loads in-memory data. `type` picks the cast applied to `data`: 0 expects a Bitmap, 1 a
 * ByteBuffer, and any other value a Drawable. A mismatched pair throws ClassCastException.
 */
public final class DrawableFetcher implements Fetcher {
   public final int type;
   public final Object data;
   public final RequestContext options;

   public DrawableFetcher(Object data, RequestContext context, int type) {

      this.type = type;
      this.data = data;
      this.options = context;
   }

   @Override
   public final Object fetch(Continuation continuation) {
      boolean isVectorDrawable;
      RequestContext options = this.options;
      Object data = this.data;

      switch(this.type) {
         case 0:
            // Wrapping with the app's Resources gives the BitmapDrawable the display density. The
            // flag passed on is false because nothing was converted.
            BitmapDrawable drawable = new BitmapDrawable(options.context.getResources(), (Bitmap)data);
            AudienceType dataSource = AudienceType.MEMORY;
            return new EmptyActionHolder(drawable, false, dataSource);
         case 1:
            ByteBuffer buffer = (ByteBuffer)data;
            TouchedViewFuture source;

            // The finally runs even when the write throws, so the caller's buffer is always left
            // at position 0. The cast to Buffer calls the base position method rather than the
            // ByteBuffer override.
            try {
               source = new TouchedViewFuture();
               source.write(buffer);
            } finally {
               // rewind so the buffer can be read again
               ((Buffer)buffer).position(0);
            }

            return new ClearSearchIntent(new ChannelStatus(source, new DeskSlotSelected(options.context, 1), null), null, AudienceType.MEMORY);
         default:
            Drawable source2 = (Drawable)data;
            Bitmap.Config[] configs = ImageUtilsKt.BITMAP_CONFIGS;
            // Only vector drawables are rasterized, at the request's width, height, config and
            // scale. The flag passed on is true exactly when that happened.
            isVectorDrawable = (source2 instanceof VectorDrawable || source2 instanceof VectorDrawableCompat);
            if (isVectorDrawable) {
               Bitmap output = DrawableConverter.toBitmap(source2, options.width, options.height, options.config, options.scale);
               source2 = new BitmapDrawable(options.context.getResources(), output);
            }

            return new EmptyActionHolder(source2, isVectorDrawable, AudienceType.MEMORY);
      }
   }
}
