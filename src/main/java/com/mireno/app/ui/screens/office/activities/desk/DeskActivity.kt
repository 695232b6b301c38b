/*
 * Shows one desk in a DeskFragment built from the desk and date passed as intent extras. The
 * companion launchers put both extras on the intent, onCreate copies them into the new fragment's
 * arguments, and a fragment already registered under the "deskFragment" tag is reused instead of
 * being rebuilt.
 */
package com.mireno.app.ui.screens.office.activities.desk

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.mireno.app.R
import com.mireno.data.legacy.models.Desk
import com.mireno.app.ui.screens.schedule.fragments.desk.DeskFragment
import databinding.ActivityDeskBinding
import app.base.BaseActivity
import kotlin.LazyThreadSafetyMode
import java.util.Date

class DeskActivity : BaseActivity() {

    /**
     * Inflates the layout by hand and fails fast with the resource name if fragmentContainer is
     * absent; NONE skips lazy locking, as the binding is first read in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.activity_desk, null, false)
        val fragmentContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fragmentContainer)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.fragmentContainer)
            )
        ActivityDeskBinding(view as ConstraintLayout, fragmentContainer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        val ft = supportFragmentManager.beginTransaction()
        // A fragment found by tag, such as after recreation, is put back into the container under
        // the same tag instead of adding a second copy.
        val desk = supportFragmentManager.findFragmentByTag("deskFragment")?.apply {
            ft.replace(R.id.fragmentContainer, this, "deskFragment")
        } ?: run {
            // Without an existing fragment, missing extras or a missing EXTRA_DESK both throw
            // IllegalStateException; a missing EXTRA_DATE is passed on as null.
            intent.extras?.let { extras ->
                val date = extras.getSerializable("EXTRA_DATE") as Date?
                val desk = extras.getParcelable<Desk>("EXTRA_DESK")?.let { deskExtra ->
                    DeskFragment().apply {
                        arguments = Bundle().apply {
                            putSerializable("EXTRA_DATE", date)
                            putParcelable("EXTRA_DESK", deskExtra)
                        }
                    }.also { ft.add(R.id.fragmentContainer, it, "deskFragment") }
                } ?: throw IllegalStateException("No desk provided for DeskActivity.")
                desk
            } ?: throw IllegalStateException("No extras and no desk provided.")
        }
        // Commits even if state was already saved, accepting that this transaction may be lost.
        ft.commitAllowingStateLoss()
    }

    companion object {
        fun start(context: Activity, desk: Desk?, date: Date?) {
            with(Intent(context, DeskActivity::class.java)) {
                // A null desk here makes onCreate throw, since it requires EXTRA_DESK.
                putExtra("EXTRA_DESK", desk)
                putExtra("EXTRA_DATE", date)
                context.startActivity(this)
            }
        }

        fun startFromFragment(fragment: Fragment, desk: Desk, date: Date?) {
            with(Intent(fragment.context, DeskActivity::class.java)) {
                putExtra("EXTRA_DESK", desk)
                putExtra("EXTRA_DATE", date)
                fragment.startActivity(this)
            }
        }
    }
}
