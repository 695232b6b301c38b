/*
 * Handles clicks for three unrelated screens. It picks the branch by kind and casts the four
 * constructor values to the types that branch expects. Kind 0 forwards a TextView's text, closes a
 * dialog, records an analytics screen name and opens the gallery picker. Kind 1 sends a
 * status-filter change to a visitor filter fragment's view model. Any other kind toggles audio
 * playback of a file path and swaps a play/pause icon.
 */
package app.core

import Qc.b_2
import Qc.c_2
import com.instabug.library.util.InstabugSDKLogger
import android.app.Dialog
import android.media.MediaPlayer
import android.view.View
import android.widget.TextView
import app.base.BaseTrackedActivity
import app.photo.AnnotationMapHolder
import app.shared.VisitorsFilterButton
import app.visitor.filter.VisitorFilterFragment
import app.visitor.filter2.StatusFilter
import app.visitor.filter2.StatusFilterChangedIntent
import com.mireno.app.ui.views.FilterRowView
import com.instabug.bug.R
import java.io.IOException

class ClickActionListener(
    private val photoDialogListener: Any?,
    private val provider: Any?,
    private val payload: Any?,
    private val holder: Any?,
    private val kind: Int
) : View.OnClickListener {

    /**
     * Each branch uses unchecked casts, so a value of the wrong type for the given kind throws
     * ClassCastException at click time.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val tv = provider as TextView
                (photoDialogListener as PhotoDialogListener?)?.showMessage(tv.text.toString())
                val dialog = payload as Dialog
                dialog.dismiss()
                val anno = holder as AnnotationMapHolder
                (anno.host as BaseTrackedActivity).analytics.setCurrentScreen("photo_library")
                PhotoUtils.pickImageFromGallery(anno)
            }
            1 -> {
                val fragment = photoDialogListener as VisitorFilterFragment
                val row = payload as FilterRowView
                fragment.viewModel.updateFilter(
                    StatusFilterChangedIntent(
                        status = provider as StatusFilter,
                        filterLabel = row.getLabelText(),
                        button = holder as VisitorsFilterButton,
                        currentlySelected = row.currentlySelected
                    )
                )
            }
            else -> {
                val base = photoDialogListener as ra.m_2
                val effectiveAudio = provider as ha.e_2
                val viewHolder = holder as ra.l_2
                val target = base.s
                val player = target
                // The branch taken when f equals 1 ends by setting f to 2 and showing the pause
                // icon. The other branch sets f back to 1 and shows the play icon, so successive
                // clicks alternate between the two.
                if (effectiveAudio.f == 1) {
                    player.H()
                    player.s(2)
                    val path = payload as String?
                    if (path == null) {
                        InstabugSDKLogger.e("IBG-Core", "Audio file path can not be null")
                    } else if (path == player.t) {
                        player.s(1)
                    } else {
                        player.t = path
                        try {
                            val mediaPlayer = MediaPlayer()
                            player.v = mediaPlayer
                            (player.t as String?)?.let { mediaPlayer.setDataSource(it) }
                            (player.v as MediaPlayer).setOnPreparedListener(b_2(player, 0))
                            (player.v as MediaPlayer).prepareAsync()
                            (player.w as c_2?)?.let {
                                (player.v as MediaPlayer).setOnCompletionListener(it)
                            }
                        } catch (ex: IOException) {
                            InstabugSDKLogger.e("IBG-Core", "Playing audio file failed", ex)
                            // Clearing t sends a retry with the same path through the full setup
                            // again instead of the equal-path branch. The return leaves f and the
                            // icon unchanged.
                            player.t = null
                            return
                        }
                    }
                    // Reached even when the path is null, so the pause icon still shows.
                    effectiveAudio.f = 2
                    viewHolder.f?.setImageResource(R.drawable.ibg_chat_ic_pause)
                } else {
                    player.H()
                    player.s(2)
                    effectiveAudio.f = 1
                    viewHolder.f?.setImageResource(R.drawable.ibg_chat_ic_play)
                }
            }
        }
    }
}
