/*
 * Binds a profile layout root into FragmentProfileBinding by looking up twelve child views by id
 * in a fixed order. Each lookup runs only when the one before it succeeded, and id holds the id
 * being tried, so the first missing view ends the chain and its resource name goes into the thrown
 * NullPointerException. The binding is built only when all twelve lookups succeed.
 */
package app.profile

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.mireno.app.R
import com.mireno.app.databinding.FragmentProfileBinding
import com.mireno.app.ui.views.EnvoyProgressBar
import com.mireno.app.ui.views.PopupView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout

class ProfileBindingFactory : (View) -> FragmentProfileBinding {
    override fun invoke(view: View): FragmentProfileBinding {
        // Reassigned just before each lookup so that, when the chain stops, it names the view that
        // was missing; for example, a null badge leaves it at R.id.badge.
        var id = R.id.appBar
        val appBar = ViewBindings.findChildViewById<AppBarLayout>(view, id)
        if (appBar != null) {
            id = R.id.backButton
            val backButton = ViewBindings.findChildViewById<ImageView>(view, id)
            if (backButton != null) {
                id = R.id.badge
                val badge = ViewBindings.findChildViewById<TextView>(view, id)
                if (badge != null) {
                    id = R.id.customTabLayout
                    val customTabLayout = ViewBindings.findChildViewById<PopupView>(view, id)
                    if (customTabLayout != null) {
                        id = R.id.entryText
                        val contentDescription = ViewBindings.findChildViewById<TextView>(view, id)
                        if (contentDescription != null) {
                            id = R.id.map_layout
                            val stickyLayout = ViewBindings.findChildViewById<LinearLayout>(view, id)
                            if (stickyLayout != null) {
                                id = R.id.marker_a
                                val markerA = ViewBindings.findChildViewById<EnvoyProgressBar>(view, id)
                                if (markerA != null) {
                                    id = R.id.markerA
                                    val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, id)
                                    if (tabLayout != null) {
                                        id = R.id.menu_checkIn
                                        val checkinButton = ViewBindings.findChildViewById<Toolbar>(view, id)
                                        if (checkinButton != null) {
                                            id = R.id.menu_host
                                            val hostButton = ViewBindings.findChildViewById<TextView>(view, id)
                                            if (hostButton != null) {
                                                id = R.id.menu_overflow
                                                val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, id)
                                                if (viewPager != null) {
                                                    id = R.id.toolbar
                                                    val customViewPager = ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, id)
                                                    if (customViewPager != null) {
                                                        // Reached only when all twelve lookups are non-null;
                                                        // the root is cast to CoordinatorLayout, so a root
                                                        // of another type throws ClassCastException here.
                                                        // The arguments follow the binding constructor's
                                                        // order: the root, then nine of the found views.
                                                        return FragmentProfileBinding(
                                                            view as CoordinatorLayout,
                                                            appBar,
                                                            backButton,
                                                            badge,
                                                            customTabLayout,
                                                            stickyLayout,
                                                            markerA,
                                                            tabLayout,
                                                            hostButton,
                                                            viewPager
                                                        )
                                                    }
                                                } // if
                                            } // if
                                        } // if
                                    } // if
                                } // if
                            } // if
                        } // if
                    } // if
                } // if
            } // if
        } // if

        // Falling out of any if means a lookup returned null; getResourceName turns the id left in
        // id into its full resource name for the message.
        val missingId = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    companion object{
        /**
         * Single shared instance; since the factory keeps no fields, reusing it across calls does
         * not change any result.
         */
        val BINDER = ProfileBindingFactory()
    }
}
