package listeners

import android.content.Intent
import android.view.View
import com.mireno.app.ui.screens.profile.activities.stamp.StampActivity

/**
 * The stamp screen's share button: offers the stamp's image link (the large stamp, else the
 * small one) to the apps that accept plain text. Without a stamp or a link nothing is shared.
 */
class StampShareListener(private val activity: StampActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val stamp = activity.stamp ?: return
        val link = stamp.largeStampUrl ?: stamp.smallStampUrl ?: return
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
        activity.startActivity(Intent.createChooser(send, null))
    }
}
