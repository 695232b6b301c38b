/*
 * Marks every flow of the current app launch that has not yet ended with an end reason, and
 * optionally a background flag, but only while the app flows feature reports stable. The update
 * runs on the apm_flow table through the database holder. A failure is logged there and counts as
 * no rows updated.
 */
package app.appflow

import apmconfig.ApmConfigProvider
import launch.LaunchIdProvider
import android.content.ContentValues
import flowstore.AppFlowStore
import app.config.AppFlowsConfig
import app.config.AppFlowsFeature
import logging.TraceRepository

class AppFlowRepository(
    private val database: AppFlowDatabaseHolder,
    private val flowStore: AppFlowStore,
    private val config: ApmConfigProvider,
    private val featureFlags: AppFlowsFeature,
    private val logger: TraceRepository,
) {

    /**
     * Computed on first read and reused by every later update in this instance.
     */
    val appLaunchId: String by lazy(LaunchIdProvider(0, 1))

    /**
     * Sets the end reason for all active flows
     * @return whether any active flow row was updated, or null when app flows are disabled
     */
    fun setEndReason(endReason: Int, isBackground: Boolean?): Boolean? =
        if ((featureFlags as AppFlowsConfig).getStable()) {
            val id = appLaunchId
            (runCatching {
                // update returns the number of affected rows: two open flows for this launch give
                // 2, and the final comparison turns that into true, while zero rows or a caught
                // failure give false.
                database.openDatabase().update(
                    "apm_flow",
                    ContentValues().apply {
                        put("end_reason", endReason)
                        // A null isBackground leaves the column as it is instead of writing null.
                        isBackground?.let { put("is_background", it) }
                    },
                    "apm_flow.app_launch_id = ? AND apm_flow.is_ended = 0",
                    arrayOf(id)
                )
            }.onFailure {
                database::logError.invoke("set active app flows end reason", it)
            }.getOrNull() ?: 0) > 0
        } else {
            // Null tells callers the feature is off, which differs from an update that matched no
            // rows.
            null
        }
}
