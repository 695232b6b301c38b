/*
 * Robolectric tests drive the directory's group flows through their real views: naming a new
 * group, picking a coworker and saving it, paging the coworker picker, renaming a group from its
 * menu, and the name dialog refusing an empty name. Each test opens the directory as a user, taps
 * a control, and idles through Host so the next dialog can appear. It then finds that dialog as
 * the single fragment of its type in the list's parent fragment manager and asserts on its views
 * or shown texts. The backend is started once for the whole class, before any test runs.
 */
package com.mireno.app.ui.screens.groups.dialogs.newgroup

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.dialogs.solrato.SolraToDialog
import com.mireno.app.ui.screens.directory.fragments.employeegroup.EmployeeGroupDetailFragment
import com.mireno.app.ui.screens.groups.dialogs.groupaction.GroupActionDialog
import com.mireno.app.ui.screens.directory.fragments.employeelist.EmployeeListFragment
import com.mireno.app.ui.screens.directory.fragments.employeelist.openDirectory
import com.mireno.app.ui.views.ItemLineTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** A new group from the directory (named, given a coworker, saved, listed among the groups), and a group renamed. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class NewGroupTest {

    companion object {
        /**
         * JUnit 4 runs a BeforeClass method only if it is static, which is why JvmStatic is needed
         * on this companion member.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    /** Taps "Create group" on the directory's [list], names the group [name] and goes on: the coworker picker it opens. */
    private fun chooseCoworkersFor(list: EmployeeListFragment, name: String): SolraToDialog {
        Host.tap(list.binding().createGroupButton)
        Host.idle()
        // single() throws if the tap opened no name dialog or more than one, so the test fails
        // right here rather than at a later lookup.
        val dialog = list.parentFragmentManager.fragments.filterIsInstance<NewGroupDialog>().single()
        dialog.requireView().findViewById<ItemLineTextView>(R.id.detail_view).footerEditText.setText(name)
        Host.idle(2)
        // The footer view acts as the dialog's go-on control; as the last test shows, it is
        // enabled only while a name is typed.
        Host.tap(dialog.requireView().findViewById<View>(R.id.footer_view))
        Host.idle()
        return list.parentFragmentManager.fragments.filterIsInstance<SolraToDialog>().single()
    }

    @Test
    fun aNamedGroupWithAChosenCoworkerIsSavedAndListed() {
        val list = openDirectory("grace@northwind.example")
        val selection = chooseCoworkersFor(list, "Book club")
        val coworkers = selection.binding.coworkerList
        Host.idle()
        // Typing a name narrows the rows to the coworkers it matches.
        selection.binding.searchText.setText("Ada")
        Host.idle(5)
        // Only Ada's row is left in the picker, so the first child tapped next is hers.
        assertEquals(1, coworkers.adapter!!.itemCount)
        assertTrue(Host.visibleTexts(coworkers).toString(), "Ada Lovelace" in Host.visibleTexts(coworkers))
        Host.tap(coworkers.getChildAt(0))
        Host.idle(2)
        Host.tap(selection.binding.nextButton)
        // Next saves the group and closes the picker; the longer idle gives that work time to
        // finish before the directory's group list is read.
        Host.idle(20)

        val groups = Host.visibleTexts(list.binding().groupsRecyclerView)
        assertTrue(groups.toString(), "Book club" in groups)
    }

    /** A finger drawn up [view]'s shown part, from near its foot to near its head, in small steps, then lifted. */
    private fun swipeUp(view: View) {
        // Screen coordinates of the part on screen, so the swipe stays on what a finger could
        // actually touch.
        val shown = Rect().also { view.getGlobalVisibleRect(it) }
        // Each end is inset 10 px so the down and up land inside the view: a shown part from y 100
        // to 500 swipes from 490 up to 110.
        val (from, to) = shown.bottom - 10f to shown.top + 10f
        val down = SystemClock.uptimeMillis()
        // All events share one down time and are spaced 16 ms per step; x stays at the shown
        // part's centre.
        fun send(action: Int, y: Float, step: Int) = MotionEvent.obtain(down, down + step * 16L, action, shown.exactCenterX(), y, 0).run {
            // Dispatching from the root routes the event as a real touch would, and recycle then
            // hands it back to MotionEvent's pool.
            view.rootView.dispatchTouchEvent(this)
            recycle()
        }
        send(MotionEvent.ACTION_DOWN, from, 0)
        (1..10).forEach { send(MotionEvent.ACTION_MOVE, from + (to - from) * it / 10, it) }
        // The up comes at step 11, one step after the tenth move, which already reached the end
        // point.
        send(MotionEvent.ACTION_UP, to, 11)
    }

    @Test
    fun theCoworkerListLoadsItsNextPageAtItsEndWithOnePicked() {
        // Grace's office gets 55 more people: 58 coworkers in all, more than the 50 of a page.
        repeat(55) { Host.backend.addEmployee("Team Member %02d".format(it + 1), "member${it + 1}@northwind.example", "101", it % 2 == 0) }
        val list = openDirectory("grace@northwind.example")
        val selection = chooseCoworkersFor(list, "Everyone")
        val coworkers = selection.binding.coworkerList
        // Before any scrolling, only the first page's rows are loaded.
        assertEquals(49, coworkers.adapter!!.itemCount)
        Host.tap(coworkers.getChildAt(0))   // one picked: the strip of the picked shows above the list
        Host.idle(2)
        assertTrue(selection.binding.selectedCoworkerList.isShown)
        // Scrolled to the list's end by a finger's swipes.
        repeat(30) { swipeUp(coworkers); Host.idle(2) }
        // After the swipes, all 58 coworkers are in the adapter, so the next page loaded even
        // while one coworker was picked.
        assertEquals(58, coworkers.adapter!!.itemCount)
        assertTrue(Host.visibleTexts(coworkers).toString(), "Team Member 55" in Host.visibleTexts(coworkers))
    }

    @Test
    fun aGroupRenamedFromItsMenuShowsTheNewName() {
        val list = openDirectory("grace@northwind.example")
        val groups = list.binding().groupsRecyclerView
        // first() throws unless a laid-out group row shows "Design team".
        Host.tap((0 until groups.childCount).map { groups.getChildAt(it) }.first { "Design team" in Host.visibleTexts(it) })
        Host.idle()
        val detail = list.parentFragmentManager.fragments.filterIsInstance<EmployeeGroupDetailFragment>().single()
        Host.tap(detail.binding.overflowButton)
        Host.idle()
        val menu = list.parentFragmentManager.fragments.filterIsInstance<GroupActionDialog>().single()
        Host.tap(menu.requireView().findViewById<View>(R.id.detail_view))   // "Rename group"
        Host.idle()

        // Renaming reuses the same name dialog as creating a group.
        val dialog = list.parentFragmentManager.fragments.filterIsInstance<NewGroupDialog>().single()
        dialog.requireView().findViewById<ItemLineTextView>(R.id.detail_view).footerEditText.setText("Designers")
        Host.idle(2)
        Host.tap(dialog.requireView().findViewById<View>(R.id.footer_view))
        Host.idle(20)

        // The detail fragment found before the rename is still on screen and shows the new name.
        assertEquals("Designers", detail.binding.groupName.text.toString())
    }

    @Test
    fun aGroupCannotGoOnWithoutAName() {
        val list = openDirectory("grace@northwind.example")
        Host.tap(list.binding().createGroupButton)
        Host.idle()
        val dialog = list.parentFragmentManager.fragments.filterIsInstance<NewGroupDialog>().single()
        val name = dialog.requireView().findViewById<ItemLineTextView>(R.id.detail_view).footerEditText
        val next = dialog.requireView().findViewById<View>(R.id.footer_view)

        name.setText("Book club")
        Host.idle(2)
        assertTrue(next.isEnabled)
        // Clearing the name turns the go-on control off again, so it follows the text both ways.
        name.setText("")
        Host.idle(2)
        assertFalse(next.isEnabled)
    }
}
