/*
 * Helpers for image handling: bitmap configs and an empty OkHttp header set kept as top-level
 * values, a per-view attach listener cached in a view tag, closing that swallows checked
 * exceptions, size resolution, asset URI detection and MIME lookup from a path. The functions
 * share no state other than the view tag used by the listener lookup.
 */
package app.util

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import android.widget.ImageView
import java.io.Closeable
import kotlin.NoWhenBranchMatchedException
import okhttp3.Headers

val hardwareConfig: Bitmap.Config = android.graphics.Bitmap.Config.HARDWARE

val allowedConfigs: Array<android.graphics.Bitmap.Config> =
	arrayOf(android.graphics.Bitmap.Config.ARGB_8888, android.graphics.Bitmap.Config.RGBA_F16)

val emptyHeaders = Headers.Builder().build()
/**
 * The first tag read is unlocked; locking on the view and reading again keeps two callers from
 * both creating and registering a listener.
 */
fun ImageView.getOrCreateAttachListener(): v.u_2 {
	return this.getTag(2131362295) as? v.u_2
		?: synchronized(this) {
			(this.getTag(2131362295) as? v.u_2)
				?: v.u_2(this).also {
					this.addOnAttachStateChangeListener(it)
					// The listener is stored under the same tag it is looked up by, so later calls
					// return this one instead of adding another.
					this.setTag(2131362295, it)
				}
		}
}
fun closeQuietly(closeable: Closeable) {
	try {
		// Runtime exceptions from close propagate; only checked ones are dropped.
		closeable.close()
	} catch (rethrown: RuntimeException) {
		throw rethrown
	} catch (ignored: Exception) {
	}
}
fun w.c_2.resolveSizeDimension(scale: w.h): Int {
	return when (this) {
		is w.a_2 -> this.a
		else -> when (scale.ordinal) {
			0 -> Int.MIN_VALUE
			1 -> Int.MAX_VALUE
			else -> throw NoWhenBranchMatchedException()
		}
	}
}
fun Uri.isAndroidAssetUri(): Boolean {
	return this.scheme == "file" &&
			pathSegments.firstOrNull() == "android_asset"
}
fun MimeTypeMap.getMimeType(path: String?): String? {
	// A null path gives null, as does any path that Fj.l_2.z accepts.
	if (path != null && !Fj.l_2.z(path)) {
		// Strip the fragment and the query before looking up the extension.
		val trimmed = Fj.l_2.Y(Fj.l_2.Y(path, '#'), '?')
		return getMimeTypeFromExtension(Fj.l_2.T('.', Fj.l_2.T('/', trimmed, trimmed), ""))
	}
	return null
}
