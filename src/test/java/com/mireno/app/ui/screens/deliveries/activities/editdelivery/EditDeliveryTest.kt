package com.mireno.app.ui.screens.deliveries.activities.editdelivery

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.deliveries.DeliveriesActivity
import com.mireno.app.ui.screens.deliveries.activities.deliverynotes.EditDeliveryNotesActivity
import com.mireno.app.ui.screens.visitor.Screens
import com.mireno.data.legacy.models.DeliveryArea
import android.app.Activity
import android.view.View
import android.widget.EditText
import com.mireno.app.ui.views.EnvoyToolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Editing a delivery from its detail's menu: the form shows the delivery, the carrier, recipient, area and notes rows
 * open their pickers, whose picks come back to the form and are saved at the stand-in; a delivery with no recipient
 * cannot be saved.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EditDeliveryTest {

    /** A test adds a delivery, so each runs against a stand-in of its own. */
    @Before
    fun startBackend() = Host.startBackend()

    @Test
    fun thePickersPicksComeBackToTheFormAndAreSaved() {
        val edit = openEdit("Large box")
        val shown = Host.visibleTexts(edit.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Ada Lovelace", "Parcel Express", "HQ Mailroom", "Large box")))

        pick(edit, edit.binding.carrierView, 8021, "City Courier")
        pick(edit, edit.binding.recipientView, 15331, "Grace Hopper")
        pick(edit, edit.binding.areaView, 8121, "HQ Mailroom")
        Host.tap(edit.binding.notesView.binding.arrowClickView)
        Host.idle(4)
        val asked = Screens.started(edit, EditDeliveryNotesActivity::class.java)
        val notes = Robolectric.buildActivity(EditDeliveryNotesActivity::class.java, asked.intent).setup().get()
        notes.findViewById<EditText>(R.id.notes).setText("Ring twice")
        Host.idle(4)
        Host.tap(notes.findViewById<EnvoyToolbar>(R.id.toolbar).endButton)
        assertEquals(8221, shadowOf(notes).resultCode)
        shadowOf(edit).receiveResult(asked.intent, 8221, shadowOf(notes).resultIntent)
        Host.idle(4)
        assertTrue("Ring twice" in Host.visibleTexts(edit.window.decorView))
        Host.tap(edit.binding.toolbar.endButton)
        Host.idle(10)

        val saved = Screens.ask("ada@northwind.example", "{ deliveries { id carrier { name } recipient { formattedName } deliveryArea { id } notes } }")
        assertTrue(saved, saved.contains("{\"id\":\"1001\",\"carrier\":{\"name\":\"City Courier\"},\"recipient\":{\"formattedName\":\"Grace Hopper\"},\"deliveryArea\":{\"id\":\"901\"},\"notes\":\"Ring twice\"}"))
    }

    /** A carrier picked on the form stays picked when the screen is made again, as on a rotation. */
    @Test
    fun aPickStaysOnTheFormWhenTheScreenIsRecreated() {
        val edit = openEdit("Large box")
        pick(edit, edit.binding.carrierView, 8021, "City Courier")

        edit.recreate()
        Host.idle(6)

        val again = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<EditDeliveryActivity>().single()
        val shown = Host.visibleTexts(again.window.decorView)
        assertTrue(shown.toString(), "City Courier" in shown && "Parcel Express" !in shown)
    }

    /** A parcel logged with no recipient opens on the form with Save off: a tap on it saves nothing and the form stays. */
    @Test
    fun aDeliveryWithNoRecipientCannotBeSaved() {
        Screens.ask("ada@northwind.example", "mutation { addDelivery(carrier: \"12\", deliveryArea: \"901\", notes: \"Unaddressed parcel\") { id } }")
        val edit = openEdit("Unaddressed parcel")
        assertTrue(Host.visibleTexts(edit.window.decorView).containsAll(listOf("City Courier", "Unaddressed parcel")))
        val save = edit.binding.toolbar.endButton
        assertFalse(save.isEnabled)

        Host.tap(save)
        Host.idle(4)

        assertFalse(edit.isFinishing)
        assertNull(Host.backend.rows("deliveries").single { it["notes"] == "Unaddressed parcel" }["recipientId"])
    }

    /** Signs Ada in and opens the edit form of the pending delivery noted [notes] through the mailroom list's detail. */
    private fun openEdit(notes: String): EditDeliveryActivity {
        Host.startProcess()
        Host.signIn("ada@northwind.example")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent(app, DeliveriesActivity::class.java)
            .putParcelableArrayListExtra("delivery-areas", arrayListOf(DeliveryArea("901", true, "HQ Mailroom", 1, "active")))
        val deliveries = Robolectric.buildActivity(DeliveriesActivity::class.java, intent).setup().get()
        Host.idle(20)
        Host.tap(Screens.row(Screens.find(deliveries.window.decorView, notes)!!))
        Host.idle(8)
        deliveries.binding.toolbar.menu.performIdentifierAction(R.id.edit, 0)
        Host.idle(6)
        val edit = Robolectric.buildActivity(EditDeliveryActivity::class.java, Screens.started(deliveries, EditDeliveryActivity::class.java).intent).setup().get()
        Host.idle(6)
        return edit
    }

    /**
     * Taps [row]'s arrow, taps [choice] in the picker it opens, hands the picker's answer ([code]) back to the form and
     * sees the choice on it.
     */
    private fun pick(edit: EditDeliveryActivity, row: com.mireno.app.ui.views.ItemLineTextView, code: Int, choice: String) {
        Host.tap(row.binding.arrowClickView)
        Host.idle(6)
        val asked = shadowOf(edit).nextStartedActivityForResult
        @Suppress("UNCHECKED_CAST")
        val picker = Robolectric.buildActivity(Class.forName(asked.intent.component!!.className) as Class<Activity>, asked.intent).setup().get()
        var shown: View? = null
        Host.idleUntil(10_000) { Screens.find(picker.window.decorView, choice)?.also { shown = it } != null }
        Host.tap(Screens.row(shown!!))
        Host.idle(6)
        assertEquals(code, shadowOf(picker).resultCode)
        shadowOf(edit).receiveResult(asked.intent, code, shadowOf(picker).resultIntent)
        Host.idle(4)
        assertTrue(choice in Host.visibleTexts(edit.window.decorView))
    }
}
