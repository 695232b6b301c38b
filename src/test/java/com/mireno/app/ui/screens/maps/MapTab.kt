package com.mireno.app.ui.screens.maps

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.core5.MapObjectFilter
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.mireno.app.ui.screens.envoy.Shell

/** The map tab of a signed-in user, as the map's tests reach it. */
object MapTab {

    /** The fragments the map tab's graph shows (the map, and the sheets over it). */
    fun shown(activity: EnvoyActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.host_fragment) as NavHostFragment).childFragmentManager.fragments

    /** Opens the shell for [email] (Shell.open) and taps the bottom navigation's map item. */
    fun open(email: String = "ada@northwind.example"): Pair<EnvoyActivity, MapFragment> {
        val activity = Shell.open(email)
        Host.tap(activity.binding.navigationView.findViewById<View>(R.id.navigation_map))
        Host.idle(20)
        return activity to shown(activity).first { it is MapFragment } as MapFragment
    }

    /** The names of what the map draws (objects fading out left out). */
    fun drawn(map: MapFragment) = map.binding.view.mapObjects.values.flatMap { it.values.flatten() }
        .filterNot { MapObjectFilter.isRemovable(it) }.map { it.feature.name }
}
