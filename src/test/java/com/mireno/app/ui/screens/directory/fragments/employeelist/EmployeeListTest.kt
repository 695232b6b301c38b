/*
 * Robolectric tests of the member directory, driven through the UI like a user. openDirectory
 * opens the shell with Shell.open, taps the directory tab and takes the fragment shown inside the
 * host fragment's child manager. The tests read row texts with Host.visibleTexts and, after a star
 * tap, read Grace's row in Host.backend.
 */
package com.mireno.app.ui.screens.directory.fragments.employeelist

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.Shell
import app.ui.employees.EmployeeViewHolder3
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The member directory tab: the coworkers of the user's office, and a search that narrows them. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EmployeeListTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun theDirectoryListsTheOfficesCoworkersAndASearchNarrowsThem() {
        val fragment = openDirectory("grace@northwind.example")
        val listed = Host.visibleTexts(fragment.binding().employeeListRecyclerView)
        // The visible texts are passed as the failure message, so a failing run shows what the
        // list held.
        assertTrue(listed.toString(), listed.containsAll(listOf("Ada Lovelace", "Katherine Johnson", "Linus Pauling")))
        assertFalse(listed.toString(), "Alan Turing" in listed)   // works at the other office

        // With submit set to false the query is only typed, not submitted.
        fragment.binding().searchView.setQuery("kath", false)
        Host.idle(20)

        // The rows are read again after idling, because the earlier list does not show the
        // filtered result.
        val found = Host.visibleTexts(fragment.binding().employeeListRecyclerView)
        assertTrue(found.toString(), "Katherine Johnson" in found)
        assertFalse(found.toString(), "Linus Pauling" in found)
    }

    @Test
    fun aRowsStarMarksTheCoworkerAFavouriteAndASecondTapUnmarksThem() {
        val fragment = openDirectory("grace@northwind.example")
        // The lookup runs afresh on each call and picks the row by its text, not its position,
        // since the first tap may rebind the rows. Only attached children are searched, and first
        // throws if Ada's row is not among them.
        fun star() = fragment.binding().employeeListRecyclerView.let { rows ->
            (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Ada Lovelace" in Host.visibleTexts(it) }
                .let { (rows.getChildViewHolder(it) as EmployeeViewHolder3).favoriteButton }
        }
        fun gracesFavourites() = Host.backend.rows("users").first { it["email"] == "grace@northwind.example" }["favoriteEmployeeIds"]

        Host.tap(star())   // CreateFavoriteMutation, then the row's star flips
        Host.idle()
        assertEquals(listOf("1"), gracesFavourites())

        Host.tap(star())   // Ada is a favourite now: RemoveFavoriteMutation
        Host.idle()
        assertEquals(emptyList<Any>(), gracesFavourites())
    }
}

/** Signs [email] in, starts the app from the launcher and opens the member directory tab. */
fun openDirectory(email: String): EmployeeListFragment {
    val shell = Shell.open(email)
    Host.tap(shell.findViewById<BottomNavigationView>(R.id.bottom_navigation).findViewById(R.id.navigation_member_directory))
    Host.idle()
    // The !! and the cast fail the test if the host shows no fragment or a different screen.
    return shell.supportFragmentManager.findFragmentById(R.id.host_fragment)!!
        .childFragmentManager.fragments.first() as EmployeeListFragment
}
