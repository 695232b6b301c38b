package com.mireno.app.ui.screens.maps

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.core5.MapObjectFilter
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.maps.dialog.dateselector.MapDateSelectorDialog
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import melriria.FloorPickerFragment
import java.util.Calendar

/** The map tab of a signed-in user, as the map's tests reach it. */
object MapTab {

    /** The fragments the map tab's graph shows (the map, and the sheets over it). */
    fun shown(activity: EnvoyActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.host_fragment) as NavHostFragment).childFragmentManager.fragments

    /**
     * Gives the device a network that reaches the internet (the host's networks lack that capability, so the image
     * loader, which asks for it, would fetch no floor plan); Shell.open's beforeShell.
     */
    fun online() {
        val network = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
    }

    /** Opens the shell for [email] (Shell.open) on a device [online], does [onHome] there, and taps the map item. */
    fun open(email: String = "ada@northwind.example", onHome: (EnvoyActivity) -> Unit = {}): Pair<EnvoyActivity, MapFragment> {
        val activity = Shell.open(email, ::online)
        onHome(activity)
        Host.tap(activity.binding.navigationView.findViewById<View>(R.id.navigation_map))
        Host.idle(20)
        return activity to shown(activity).first { it is MapFragment } as MapFragment
    }

    /** Picks the second floor with the toolbar's floor button and the floor picker's second row. */
    fun showSecondFloor(map: MapFragment) {
        Host.tap(map.mapToolbarView!!.findViewById<View>(R.id.map_floor_button))
        Host.idle()
        val picker = map.childFragmentManager.fragments.first { it is FloorPickerFragment } as FloorPickerFragment
        Host.tap((picker.binding.content as RecyclerView).getChildAt(1))
        Host.idle(20)
    }

    /**
     * Turns [map] to tomorrow as a person does: the toolbar's first chip (the day shown) opens the date selector, where
     * tomorrow is tapped; a working day shows its booking hours' time range, which the confirm button takes, another day
     * is taken at once. Returns tomorrow.
     */
    fun showTomorrow(map: MapFragment): Calendar {
        Host.tap(map.mapToolbarView!!.binding.mapToolbarFilterRecyclerView.getChildAt(0))
        Host.idle()
        val selector = map.childFragmentManager.findFragmentByTag("MapDateSelectorDialog") as MapDateSelectorDialog
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }
        if (tomorrow.get(Calendar.DAY_OF_MONTH) == 1) selector.binding.calendarView.goToNext()
        Host.idle()
        Host.tap(shownDays(selector.binding.calendarView).first { it.text.toString() == "${tomorrow.get(Calendar.DAY_OF_MONTH)}" })
        Host.idle()
        if (selector.binding.btnConfirm.isShown) Host.tap(selector.binding.btnConfirm)
        Host.idle(20)
        return tomorrow
    }

    /** The date selector's day cells on screen (the pager's other months lie outside it). */
    private fun shownDays(view: View): List<CheckedTextView> = when {
        view is CheckedTextView -> listOf(view).filter { it.isShown && it.getGlobalVisibleRect(Rect()) }
        view is ViewGroup -> (0 until view.childCount).flatMap { shownDays(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The names of what the map draws (objects fading out left out). */
    fun drawn(map: MapFragment) = map.binding.view.mapObjects.values.flatMap { it.values.flatten() }
        .filterNot { MapObjectFilter.isRemovable(it) }.map { it.feature.name }

    /**
     * Taps [name]'s object on the map as a finger does: a touch, down then up, through the window at its place; the map
     * takes it as a single tap once a double tap's time has passed.
     */
    fun tap(map: MapFragment, name: String) {
        val at = place(map, name)
        Host.touch(map.requireView().rootView, at.x.toFloat(), at.y.toFloat())
        Host.idle(10)
    }

    /** Where [name]'s object stands in the window: its centre on the plan, as the map view draws it and the zoom layout shows it. */
    fun place(map: MapFragment, name: String): Point {
        val view = map.binding.view
        val feature = map.mapConfiguration.currentObjects.first { it.feature.name == name }.geometry
        val origin = IntArray(2).also { view.getLocationInWindow(it) }
        return Point(
            (origin[0] + (view.horizontalPadding + feature.first * view.mapDrawables.scaleX) * view.scaleX).toInt(),
            (origin[1] + (view.verticalPadding + feature.second * view.mapDrawables.scaleY) * view.scaleY).toInt()
        )
    }
}
