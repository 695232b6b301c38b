/*
 * A zero-argument callback for the given activity whose caseIndex picks what it returns. Case 0
 * inflates the activity layout, checks for its two required child views and builds the binding.
 * Case 1 returns the activity's view model store, and any other value returns its default view
 * model creation extras.
 */
package app.envoy.ui

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import app.databinding.BottomNavBinding
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.Lambda

class EnvoyActivityLambda(
    private val activity: EnvoyActivity,
    private val caseIndex: Int,
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        when (caseIndex) {
            0 -> {
                // Inflates the layout and binds the required bottom navigation and fragment container views
                val view = activity.layoutInflater.inflate(R.layout.activity_envoy, null, false)
                // missingId is moved forward before each lookup, so the exception names the first
                // view not found. For example, if bottom_navigation exists but host_fragment does
                // not, the message names host_fragment.
                var missingId = R.id.bottom_navigation
                val bottomNavigation = ViewBindings.findChildViewById<BottomNavigationView>(view, R.id.bottom_navigation)
                if (bottomNavigation != null) {
                    missingId = R.id.host_fragment
                    if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.host_fragment) != null) {
                        // The fragment container is only checked for presence and is not stored.
                        // The root is cast to ConstraintLayout, so any other root type throws
                        // ClassCastException here.
                        return BottomNavBinding(view as ConstraintLayout, bottomNavigation)
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            1 -> return activity.viewModelStore
            else -> return activity.defaultViewModelCreationExtras
        }
    }
}
