package app.maintenance

import android.content.Context
import android.content.Intent
import com.mireno.app.ui.screens.maintenance.MaintenanceActivity

/**
 * Opens the maintenance screen in [mode] (MaintenanceActivity reads it from "maintenance_mode").
 */
object MaintenanceLauncher {
    fun show(context: Context, mode: MaintenanceMode) {
        val intent = Intent(context, MaintenanceActivity::class.java)
            .putExtra("maintenance_mode", mode)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
