/*
 * Builds intents that open WebActivity, passing the URL through appendLocaleParams and storing it
 * with the check-in flag under the URL and IS_CHECK_IN extras.
 */
package app.web

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.mireno.app.ui.screens.web.WebActivity
import app.core4.appendLocaleParams

object WebIntents {
    /**
     * The flag is always true here; launchForResult lets the caller choose it.
     */
    fun createIntent(context: Context, url: String): Intent {
        return Intent(context, WebActivity::class.java).apply {
            putExtra("URL", appendLocaleParams(url))
            putExtra("IS_CHECK_IN", true)
        }
    }
    fun launchForResult(fragment: Fragment, requestCode: Int, url: String, isCheckIn : Boolean) {
        val intent = Intent(fragment.context, WebActivity::class.java).apply {
            putExtra("URL", appendLocaleParams(url))
            putExtra("IS_CHECK_IN", isCheckIn)
        }
        // The result comes back to the fragment's onActivityResult under requestCode.
        fragment.startActivityForResult(intent, requestCode)
    }
}
