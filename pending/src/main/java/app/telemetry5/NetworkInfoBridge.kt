/*
 * Collects several small interface implementations in one class, and most of them give fixed
 * answers. isAvailable is true and the permission state is GRANTED. Both directories and any child
 * directory are null, and the batch, UI and shutdown callbacks do nothing. Only two methods do
 * real work: partitionSplits sorts one Split into one of two lists the caller owns, and
 * serializeConnectivity turns a connectivity snapshot into a JSON string.
 */
package app.telemetry5

import app.batch2.BatchClosedMetadata
import app.batch2.BatchListener
import app.ui.callbacks.ActionCallbacks
import com.google.firebase.concurrent.j
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import connectivity.ConnectivitySerializer
import context.EventMapper
import core.RemovalReason
import garledor.FileItem
import app.files.CacheFileLocator
import io.split.android.client.dtos.Split
import io.split.android.client.dtos.Status
import network.Shutdownable
import permissions.PermissionState
import splits.SplitPartitioner
import java.io.File

class NetworkInfoBridge : BatchListener, SplitPartitioner, Shutdownable,
    CacheFileLocator, ConnectivitySerializer, ActionCallbacks {
    override fun isAvailable(): Boolean = true
    override val state: PermissionState
        get() = PermissionState.GRANTED

    override fun onBatchFailed(batchFile: File, removalReason: RemovalReason) {

    }
    override fun onBatchClosed(
        batchFile: File,
        metadata: BatchClosedMetadata
    ) { }

    /**
     * Adds to the caller's lists rather than returning new ones; only status ACTIVE goes to
     * active, and every other status goes to others.
     */
    override fun partitionSplits(
        active: ArrayList<Split>,
        others: ArrayList<Split>,
        split: Split
    ) {
        if (split.status == Status.ACTIVE) {
            active.add(split)
        } else {
            others.add(split)
        }
    }

    /**
     * The argument is typed nullable but dereferenced with !!, so passing null throws
     * NullPointerException.
     */
    override fun serializeConnectivity(connectivity: EventMapper?): String {
        return JsonObject().apply {
            add("connectivity", JsonPrimitive(j.h(connectivity!!.connectivity)))
            // The connectivity key is always written. Each later key is added only when its value
            // is non-null, and numeric fields are widened to Long. A snapshot with only
            // connectivity set therefore yields a one-key object.
            connectivity.carrierName?.let { addProperty("carrier_name", it) }
            connectivity.carrierId?.let { addProperty("carrier_id", it.toLong()) }
            connectivity.upKbps?.let { addProperty("up_kbps", it.toLong()) }
            connectivity.downKbps?.let { addProperty("down_kbps", it.toLong()) }
            connectivity.strength?.let { addProperty("strength", it.toLong()) }
            connectivity.cellularTechnology?.let { addProperty("cellular_technology", it) }
        }.asJsonObject.toString()
    }

    override val tempDirectory: File?
        get() = null
    override val rootDirectory: File?
        get() = null
    override fun getChildDirectory(file: File?): File? = null

    override fun onConfirm() {}
    override fun onItemLongPressed(item: FileItem) {}
    override fun onItemSelected(item: FileItem) {}

    override fun onCancel() {}

    override fun shutdown() {}
}
