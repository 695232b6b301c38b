package com.mireno.app.ui.screens.deliveries.activities.editdelivery

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.deliveries.DeliveriesActivity
import com.mireno.app.ui.screens.deliveries.activities.deliverynotes.EditDeliveryNotesActivity
import com.mireno.app.ui.screens.visitor.Screens
import com.mireno.data.legacy.models.DeliveryArea
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** Editing a delivery from its detail's menu: new notes are saved at the stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EditDeliveryTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun newNotesOfADeliveryAreSaved() {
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
        val started = Screens.started(deliveries, EditDeliveryActivity::class.java)
        val edit = Robolectric.buildActivity(EditDeliveryActivity::class.java, started.intent).setup().get()
        Host.idle(6)

        edit.onChangeDeliveryNote()
        Host.idle(4)
        val notes = Screens.started(edit, EditDeliveryNotesActivity::class.java)
        shadowOf(edit).receiveResult(notes.intent, 8221, Intent().putExtra("delivery-notes", "Leave it at the front desk"))
        Host.idle(4)
        edit.binding.toolbar.endButton.performClick()
        Host.idle(10)

        val saved = Screens.ask("ada@northwind.example", "{ deliveries { id notes } }")
        assertTrue(saved, saved.contains("{\"id\":\"1001\",\"notes\":\"Leave it at the front desk\"}"))
    }
}
