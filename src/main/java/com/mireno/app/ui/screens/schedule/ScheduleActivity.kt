/*
 * Hosts the scheduling navigation graph, which start opens for a result with an optional date that
 * becomes the graph's "date" argument. The ScheduleState in ScheduleViewModel is saved to and
 * restored from the instance bundle under a key built from the view model's class name. The
 * activity observes that state for its lifetime. Back first pops the navigation stack, and once
 * the stack is empty the activity closes, setting result 9423 only when the state is marked
 * changed.
 */
package com.mireno.app.ui.screens.schedule

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.mireno.app.R
import com.mireno.app.databinding.ActivityScheduleBinding
import app.core4.requireValue
import observers.PermissionStateObserver
import scheduling.BaseActivity
import app.schedule.state.ScheduleState
import app.schedule.state.ScheduleType
import java.util.Date

class ScheduleActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityScheduleBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<ScheduleViewModel>()

    lateinit var navController: NavController

    override fun onBackPressed() {
        // popBackStack returns false when there is nothing left to pop, so back leaves the
        // activity only from the graph's start screen.
        if (!navController.popBackStack()) {

            if (viewModel.state.requireValue().isChanged) {
                setResult(9423)
            }

            finish()
            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isUserValid()) return

        if (!isLocationValid()) return

        savedInstanceState?.let { bundle ->
            viewModel.state.postValue(
                bundle.getParcelable(
                    "instance.state." + ScheduleViewModel::class.qualifiedName
                ) ?: ScheduleState()
            )
        }
        setContentView(binding.root)

        // If start was given a null date, the extra holds null, so this falls back to 0 and the
        // graph receives date 0.
        val date = intent.getLongExtra("EXTRA_SELECTED_DATE", DEFAULT_VALUE.toLong())
        val bundle = Bundle()
        bundle.putLong("date", date)
        navController = findNavController(R.id.navigationFragment)
        navController.setGraph(R.navigation.nav_schedule, bundle)

        viewModel.state.observe(this, PermissionStateObserver(this))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(
            "instance.state." + ScheduleViewModel::class.qualifiedName,
            viewModel.state.requireValue().copy(type = ScheduleType.BASE)
        )
    }

    companion object {
        private const val DEFAULT_VALUE = 0

        @JvmStatic
        fun start(activity: Activity, nextDate: Date?) {
            val intent = Intent(activity, ScheduleActivity::class.java).putExtra("EXTRA_SELECTED_DATE", nextDate?.time)
            activity.startActivityForResult(intent, 9422)
        }
    }
}
