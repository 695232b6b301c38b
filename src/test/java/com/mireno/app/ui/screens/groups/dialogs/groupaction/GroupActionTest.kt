/*
 * Robolectric tests of a group's detail screen, reached through openDirectory and then a tap on
 * the group's row in openGroup. Every screen and dialog is found by type among the fragments of
 * the directory's parent manager, through screens. single fails if none or several of that type
 * are shown. Deleting checks the directory's groups list, editing checks the detail's member rows,
 * and starring checks Grace's favourites in Host.backend.
 */
package com.mireno.app.ui.screens.groups.dialogs.groupaction

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.dialogs.solrato.SolraToDialog
import com.mireno.app.ui.screens.directory.fragments.employeegroup.EmployeeGroupDetailFragment
import com.mireno.app.ui.screens.directory.fragments.employeelist.EmployeeListFragment
import com.mireno.app.ui.screens.directory.fragments.employeelist.openDirectory
import app.ui.employees.EmployeeViewHolder3
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/**
 * The group menu of a group's detail: "Delete group", confirmed, deletes the group; "Edit people" changes its members;
 * a member's star makes them a favourite.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GroupActionTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun aGroupDeletedFromItsMenuLeavesTheDirectory() {
        val list = openDirectory("grace@northwind.example")
        val detail = openGroup(list, "Design team")
        // The visible texts double as the failure message.
        assertTrue(Host.visibleTexts(detail.requireView()).toString(), "Design team" in Host.visibleTexts(detail.requireView()))
        Host.tap(detail.binding.overflowButton)
        Host.idle()

        // The overflow tap must leave exactly one group menu shown.
        val menu = screens(list).filterIsInstance<GroupActionDialog>().single()
        Host.tap(menu.requireView().findViewById<android.view.View>(R.id.footer_view))   // "Delete group"
        Host.idle()

        // The confirmation is taken as the most recently shown dialog and must be an AlertDialog,
        // or the cast fails.
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        Host.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE))
        Host.idle(20)

        // The directory fragment is looked up again in the same manager before its groups list is
        // read.
        val directory = screens(list).filterIsInstance<EmployeeListFragment>().single()
        val left = Host.visibleTexts(directory.binding().groupsRecyclerView)
        assertFalse(left.toString(), "Design team" in left)
    }

    @Test
    fun editPeopleFromTheMenuAddsACoworkerToTheGroup() {
        val list = openDirectory("grace@northwind.example")
        val detail = openGroup(list, "Design team")
        Host.tap(detail.binding.overflowButton)
        Host.idle()
        Host.tap(screens(list).filterIsInstance<GroupActionDialog>().single()
            .requireView().findViewById<android.view.View>(R.id.icon_view))   // "Edit people"
        Host.idle()

        val selection = screens(list).filterIsInstance<SolraToDialog>().single()
        val rows = selection.binding.coworkerList
        // The coworker is chosen by the text on its row in the selection dialog's list. first
        // throws if no attached row shows the name.
        Host.tap((0 until rows.childCount).map { rows.getChildAt(it) }.first { "Linus Pauling" in Host.visibleTexts(it) })
        Host.idle(2)
        Host.tap(selection.binding.nextButton)
        Host.idle(20)

        // The same detail fragment is read after Next, so the new member must appear in the list
        // it already shows.
        val members = Host.visibleTexts(detail.binding.recyclerView)
        assertTrue(members.toString(), "Linus Pauling" in members)
    }

    @Test
    fun aMembersStarInTheGroupMakesThemAFavourite() {
        val detail = openGroup(openDirectory("grace@northwind.example"), "Design team")
        val rows = detail.binding.recyclerView
        // The favourite button comes from the row's EmployeeViewHolder3, found by Ada's name among
        // the attached rows.
        Host.tap((0 until rows.childCount).map { rows.getChildAt(it) }.first { "Ada Lovelace" in Host.visibleTexts(it) }
            .let { (rows.getChildViewHolder(it) as EmployeeViewHolder3).favoriteButton })
        Host.idle()
        // "1" is the id that EmployeeListTest also expects after Ada's star is tapped.
        assertEquals(listOf("1"), Host.backend.rows("users").first { it["email"] == "grace@northwind.example" }["favoriteEmployeeIds"])
    }

    /** Taps [name] among the directory's groups and returns the group's detail. */
    private fun openGroup(list: EmployeeListFragment, name: String): EmployeeGroupDetailFragment {
        val groups = list.binding().groupsRecyclerView
        // The group row is matched by its visible name, and first throws if no attached row shows
        // it.
        Host.tap((0 until groups.childCount).map { groups.getChildAt(it) }.first { name in Host.visibleTexts(it) })
        Host.idle()
        // The tap must leave exactly one group detail shown.
        return screens(list).filterIsInstance<EmployeeGroupDetailFragment>().single()
    }

    /** The fragments the directory's navigation host shows (screens and dialogs). */
    private fun screens(list: Fragment) = list.parentFragmentManager.fragments
}
