package com.mireno.app.ui.screens.deliveries.activities.editdelivery

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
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
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Editing a delivery from its detail's menu: the carrier, recipient, area and notes rows open their pickers, whose
 * picks come back to the form and are saved at the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EditDeliveryTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun thePickersPicksComeBackToTheFormAndAreSaved() {
        val edit = openEdit()

        pick(edit, edit.binding.carrierView, 8021, "City Courier")
        pick(edit, edit.binding.recipientView, 15331, "Grace Hopper")
        pick(edit, edit.binding.areaView, 8121, "HQ Mailroom")
        edit.binding.notesView.binding.arrowClickView.performClick()
        Host.idle(4)
        val asked = Screens.started(edit, EditDeliveryNotesActivity::class.java)
        val notes = Robolectric.buildActivity(EditDeliveryNotesActivity::class.java, asked.intent).setup().get()
        notes.findViewById<EditText>(R.id.notes).setText("Ring twice")
        Host.idle(4)
        notes.findViewById<EnvoyToolbar>(R.id.toolbar).endButton.performClick()
        assertEquals(8221, shadowOf(notes).resultCode)
        shadowOf(edit).receiveResult(asked.intent, 8221, shadowOf(notes).resultIntent)
        Host.idle(4)
        edit.binding.toolbar.endButton.performClick()
        Host.idle(10)

        val saved = Screens.ask("ada@northwind.example", "{ deliveries { id carrier { name } recipient { formattedName } deliveryArea { id } notes } }")
        assertTrue(saved, saved.contains("{\"id\":\"1001\",\"carrier\":{\"name\":\"City Courier\"},\"recipient\":{\"formattedName\":\"Grace Hopper\"},\"deliveryArea\":{\"id\":\"901\"},\"notes\":\"Ring twice\"}"))
    }

    /** Signs Ada in and opens the edit form of her box from today through the mailroom list's detail. */
    private fun openEdit(): EditDeliveryActivity {
        Host.startProcess()
        Host.signIn("ada@northwind.example")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent(app, DeliveriesActivity::class.java)
            .putParcelableArrayListExtra("delivery-areas", arrayListOf(DeliveryArea("901", true, "HQ Mailroom", 1, "active")))
        val deliveries = Robolectric.buildActivity(DeliveriesActivity::class.java, intent).setup().get()
        Host.idle(20)
        Screens.row(Screens.find(deliveries.window.decorView, "Large box")!!).performClick()
        Host.idle(8)
        deliveries.binding.toolbar.menu.performIdentifierAction(R.id.edit, 0)
        Host.idle(6)
        val edit = Robolectric.buildActivity(EditDeliveryActivity::class.java, Screens.started(deliveries, EditDeliveryActivity::class.java).intent).setup().get()
        Host.idle(6)
        return edit
    }

    /** Taps [row]'s arrow, taps [choice] in the picker it opens, and hands the picker's answer ([code]) back to the form. */
    private fun pick(edit: EditDeliveryActivity, row: com.mireno.app.ui.views.ItemLineTextView, code: Int, choice: String) {
        row.binding.arrowClickView.performClick()
        Host.idle(6)
        val asked = shadowOf(edit).nextStartedActivityForResult
        @Suppress("UNCHECKED_CAST")
        val picker = Robolectric.buildActivity(Class.forName(asked.intent.component!!.className) as Class<Activity>, asked.intent).setup().get()
        var shown: View? = null
        Host.idleUntil(10_000) { Screens.find(picker.window.decorView, choice)?.also { shown = it } != null }
        Screens.row(shown!!).performClick()
        Host.idle(6)
        assertEquals(code, shadowOf(picker).resultCode)
        shadowOf(edit).receiveResult(asked.intent, code, shadowOf(picker).resultIntent)
        Host.idle(4)
    }
}
