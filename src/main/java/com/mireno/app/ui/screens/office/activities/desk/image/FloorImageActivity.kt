/*
 * Hosts the floor map flow. The companion helpers launch it for a result, passing the date,
 * reservations, employee and mode flags as intent extras. onCreate copies those extras into a
 * Bundle that becomes the arguments of the nav_maps graph shown in the navigation fragment. Back
 * presses go to the NavController first; only when its back stack cannot pop does the activity set
 * a result built by the view model and finish.
 */
package com.mireno.app.ui.screens.office.activities.desk.image

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.base.BaseActivity as Card
import com.mireno.app.R
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.Reservation
import com.mireno.app.ui.screens.maps.MapViewModel
import databinding.ActivityFloorImageBinding
import java.util.Date
import java.util.Objects
import kotlin.LazyThreadSafetyMode

class FloorImageActivity : Card() {

    companion object {
        const val EXTRA_RESERVATION: String = "EXTRA_RESERVATION"
        private const val EXTRA_CHECK_IN_TAPPED: String = "EXTRA_CHECK_IN_TAPPED"
        const val EXTRA_FREE_UP: String = "EXTRA_FREE_UP"
        const val EXTRA_DATE: String = "EXTRA_DATE"
        const val EXTRA_EMPLOYEE_RESERVATION: String = "EXTRA_EMPLOYEE_RESERVATION"
        const val EXTRA_SCHEDULE_DATE: String = "EXTRA_SCHEDULE_DATE"
        const val EXTRA_EMPLOYEE: String = "EXTRA_EMPLOYEE"
        const val EXTRA_START_WITHOUT_DESK: String = "EXTRA_START_WITHOUT_DESK"
        const val EXTRA_START_EDIT_MODE: String = "EXTRA_START_EDIT_MODE"
        private const val TAG_START_WITHOUT_DESK: String = "withoutDesk"
        private const val TAG_EDIT_MODE: String = "editMode"
        private const val TAG_RESERVATION: String = "userReservation"
        private const val TAG_EMPLOYEE_RESERVATION: String = "employeeReservation"
        private const val TAG_EMPLOYEE: String = "employee"

        /**
         * Launches from an activity; unlike start, the reservation may be null and
         * EXTRA_START_WITHOUT_DESK is left unset, so onCreate reads it as false. Both helpers
         * always set edit mode to true.
         */
        fun startWithActivity(
            activity: Activity,
            date: Date,
            reservation: Reservation?,
            isCheckInTapped: Boolean,
            employeeReservation: Reservation? = null,
            employee: Employee? = null
        ) {
            val intent = Intent(activity, FloorImageActivity::class.java)
            intent.putExtra(EXTRA_DATE, date.time)
            intent.putExtra(EXTRA_RESERVATION, reservation)
            intent.putExtra(EXTRA_CHECK_IN_TAPPED, isCheckInTapped)
            intent.putExtra(EXTRA_EMPLOYEE_RESERVATION, employeeReservation)
            intent.putExtra(EXTRA_START_EDIT_MODE, true)
            intent.putExtra(EXTRA_EMPLOYEE, employee)
            activity.startActivityForResult(intent, 9400)
        }

        /**
         * Launches from a fragment, so the result is delivered to that fragment. Neither helper
         * puts EXTRA_SCHEDULE_DATE, so "scheduledDate" is null unless another caller adds it.
         */
        @Suppress("LongParameterList")
        fun start(
            fragment: Fragment,
            date: Date,
            userReservation: Reservation,
            isCheckInTapped: Boolean,
            employeeReservation: Reservation?,
            employee: Employee? = null,
        ) {
            val intent = Intent(fragment.context, FloorImageActivity::class.java)
            intent.putExtra(EXTRA_RESERVATION, userReservation)
            intent.putExtra(EXTRA_DATE, date.time)
            intent.putExtra(EXTRA_CHECK_IN_TAPPED, isCheckInTapped)
            intent.putExtra(EXTRA_START_WITHOUT_DESK, false)
            intent.putExtra(EXTRA_EMPLOYEE, employee)
            intent.putExtra(EXTRA_START_EDIT_MODE, true)
            intent.putExtra(EXTRA_EMPLOYEE_RESERVATION, employeeReservation)
            fragment.startActivityForResult(intent, 9400)
        }
    }

    private lateinit var navController: NavController
    /**
     * Inflated with no parent and bound on first use in onCreate; the layout root must be a
     * ConstraintLayout, or the cast throws ClassCastException. NONE skips locking because it is
     * only touched on the main thread.
     */
    private val binding: ActivityFloorImageBinding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.activity_floor_image, null, false)
        Objects.requireNonNull(view, "rootView")
        ActivityFloorImageBinding.bind(view as ConstraintLayout)
    }

    /**
     * Scoped to this activity, so the same instance survives configuration changes.
     */
    private val viewModel: MapViewModel by viewModels()

    var isSaveStateOverride: Boolean = true

    // region Global Functions
    // ---------------------------------------------------------------------------------------------
    // |                                   GLOBAL FUNCTIONS                                        |
    // ---------------------------------------------------------------------------------------------

    override fun onBackPressed() {
        // popBackStack returns false when nothing can be popped, so only then is the screen closed
        // with the view model's result intent and a slide-out animation.
        if (!navController.popBackStack()) {
            setResult(9401, viewModel.buildResultIntent(false))
            finish()
            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Extras are copied under the argument names the graph receives; missing extras become 0,
        // false or null, so a launch without EXTRA_DATE passes date 0.
        val arguments = Bundle().apply {
            putLong("date", intent.getLongExtra(EXTRA_DATE, 0))
            putParcelable("scheduledDate", intent.getParcelableExtra(EXTRA_SCHEDULE_DATE))
            putBoolean("isCheckInTapped", intent.getBooleanExtra(EXTRA_CHECK_IN_TAPPED, false))
            putBoolean(TAG_START_WITHOUT_DESK, intent.getBooleanExtra(EXTRA_START_WITHOUT_DESK, false))
            putBoolean(TAG_EDIT_MODE, intent.getBooleanExtra(EXTRA_START_EDIT_MODE, false))
            putParcelable(TAG_RESERVATION, intent.getParcelableExtra(EXTRA_RESERVATION))
            putParcelable(TAG_EMPLOYEE_RESERVATION, intent.getParcelableExtra(EXTRA_EMPLOYEE_RESERVATION))
            putParcelable(TAG_EMPLOYEE, intent.getParcelableExtra(EXTRA_EMPLOYEE))
        }

        // navController is lateinit and onBackPressed reads it, so it must be assigned here before
        // any back press.
        navController = findNavController(R.id.navigationFragment)
        navController.setGraph(R.navigation.nav_maps, arguments)
    }
    // endregion
}
