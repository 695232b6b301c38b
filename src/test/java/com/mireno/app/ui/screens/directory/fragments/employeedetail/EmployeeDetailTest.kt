/*
 * Tests a coworker's profile screen, reached by tapping a row in the directory list. Both tests
 * run against one backend started once for the class. Each test finds a row by its visible name,
 * taps it and takes the last fragment of the list's parent fragment manager as the detail.
 */
package com.mireno.app.ui.screens.directory.fragments.employeedetail

import androidx.navigation.fragment.findNavController
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.directory.fragments.employeelist.openDirectory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** A coworker's profile from the directory: their name and the desk days of their schedule. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EmployeeDetailTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun aCoworkerTappedInTheDirectoryShowsTheirProfileAndScheduledDesk() {
        val list = openDirectory("grace@northwind.example")
        val rows = list.binding().employeeListRecyclerView
        // Only rows currently laid out are searched, so the coworker must be on screen, or first
        // throws.
        Host.tap((0 until rows.childCount).map { rows.getChildAt(it) }.first { "Ada Lovelace" in Host.visibleTexts(it) })
        Host.idle()

        assertEquals(R.id.employeeDetailFragment, list.findNavController().currentDestination?.id)
        // The cast fails unless the detail screen was the fragment added last.
        val detail = list.parentFragmentManager.fragments.last() as EmployeeDetailFragment
        val shown = Host.visibleTexts(detail.requireView())
        assertTrue(shown.toString(), "Ada Lovelace" in shown)
        assertTrue(shown.toString(), "Desk 1A" in shown)   // her reservation of tomorrow
    }

    @Test
    fun theProfilesStarMarksANonFavouriteCoworkerAFavourite() {
        val list = openDirectory("grace@northwind.example")
        val rows = list.binding().employeeListRecyclerView
        Host.tap((0 until rows.childCount).map { rows.getChildAt(it) }.first { "Linus Pauling" in Host.visibleTexts(it) })
        Host.idle()
        val detail = list.parentFragmentManager.fragments.last() as EmployeeDetailFragment

        Host.tap(detail.requireView().findViewById<android.view.View>(R.id.toolbar_favorite_button))
        Host.idle()

        val graces = Host.backend.rows("users").first { it["email"] == "grace@northwind.example" }
        // The list must equal exactly this one id, so the user had no favourites before the tap.
        assertEquals(listOf("5"), graces["favoriteEmployeeIds"])   // added, not removed
        // The view model's employee must also read as a favourite.
        assertTrue(detail.viewModel.uiState.value!!.requireEmployee.favorite)
    }
}
