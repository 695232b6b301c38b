package app.core5

import android.content.Context
import android.webkit.CookieManager

/** Clears the cookies the app's web views keep (sign-in pages among them). */
object CookieHelper {

    fun clear(context: Context) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
    }
}
