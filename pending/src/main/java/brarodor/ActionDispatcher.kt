/*
 * Runs one of many unrelated zero-argument actions picked by an integer kind. invoke casts the
 * stored target to the type that kind expects and runs the matching branch. Branches return
 * ViewModel store owners, fragments or dialogs; trigger refreshes, sign-in or tracing; build or
 * decode a serialized Unit; and create or rebuild SQLite tables during migrations. A dispatcher
 * may wrap another dispatcher, so calls can nest. Only the caller ties a kind to its target type,
 * and a mismatch shows up as a ClassCastException when invoke runs, not at construction.
 */
package brarodor

import accessibility.ActionHolder
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.envoy.EnvoyViewModel
import com.mireno.app.ui.screens.groups.dialogs.groupaction.GroupActionDialog
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.attendance.AttendanceComponentViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.reservation.ReservationComponentViewModel
import com.instabug.survey.R
import app.util2.SerialDescriptorBuilders
import app.model.types.CollectionKind
import app.model.types.ClassDescriptor
import app.envoy.ui.CacheUpdateAction
import app.parcel2.RecipientSentLogDialogFragment
import reservation.ReservationAction
import components.ReservationComponentHolder
import attendance.AttendanceAction
import app.sync3.SyncCoordinator
import app.ui.employeegroup.DetailFragmentLambda
import app.ui.employees.EmployeeListProvider
import employeedetail.FragmentScopeProvider
import employeedetail.StateHandler
import scheduling.FragmentProviderLambda
import app.beacon.BeaconScanner
import app.ui.eventhandlers.AddProfilePhotoActivityLambda
import app.migration.VersionedMigration
import app.db.migration.SchemaMigration
import traces.ApmTraceHolder
import traces.ApmTracing
import app.attachments.DeskNames
import drawable.LayoutDrawable
import drawable.LayoutDrawableSource
import serializers.MapScreenReset
import serializers.UnitObjectSerializer
import decoding.Decoders
import decoding.ValueDecoder
import signin.SignInServiceLauncher
import timber.log.Timber

/**
 * Implements () -> Any?, so an instance can be handed anywhere such a function is expected. Each
 * kind from 0 to 28 has its own branch, and any other value falls to the LayoutDrawable branch.
 */
class ActionDispatcher(
    val target: Any,
    val kind: Int,
) : () -> Any? {

    /**
     * Fixes the kind at 11, so invoke reads a nullable Unit from the given decoder; the name
     * argument is not stored.
     */
    constructor(decoder: ValueDecoder, name: String) : this(decoder, 11)

    override fun invoke(): Any? {
        val t = target
        return when (kind) {
            // Builds a new VersionedMigration on the target's database with the second argument
            // 12, rather than running a migration.
            23 -> {
                val migration = t as VersionedMigration
                VersionedMigration(migration.database, 12)
            }
            // Looks up the Bluetooth system service on the scanner's application context and
            // returns that manager's adapter.
            25 -> {
                val appContext = (t as BeaconScanner).appContext
                val systemService = appContext.getSystemService(Context.BLUETOOTH_SERVICE)
                (systemService as BluetoothManager).adapter
            }

            // The log line is written before the cache update runs, and the branch returns Unit
            // whatever the update produces.
            16 -> {
                Timber.d("Split configuration refreshed successfully.")
                (t as CacheUpdateAction).invoke()
                Unit
            }

            // Kinds 13 and 19 send Refresh to the attendance or reservation view model reached
            // through the target, and return whatever handleAction returns.
            13 -> ((t as SyncCoordinator).listeners as AttendanceComponentViewModel)
                .handleAction(AttendanceAction.Refresh)

            19 -> ((t as ReservationComponentHolder).viewModel as ReservationComponentViewModel)
                .handleAction(ReservationAction.Refresh)

            15 -> {
                val model = t as EnvoyViewModel
                SignInServiceLauncher.start(model.context)
                Unit
            }

            14 -> (t as EmployeeListProvider).invoke() as ViewModelStoreOwner
            28 -> (t as AddProfilePhotoActivityLambda).invoke() as ViewModelStoreOwner
            6, 8 -> (t as FragmentProviderLambda).invoke() as ViewModelStoreOwner
            7 -> (t as FragmentProviderLambda).invoke() as ViewModelStoreOwner
            // Kinds 18 and 27 delegate to a nested dispatcher, so the inner dispatcher's kind must
            // produce a ViewModelStoreOwner or the cast throws.
            18, 27 -> (t as ActionDispatcher).invoke() as ViewModelStoreOwner
            // A BraroDorFragmentProvider with kind 0 returns an arguments Bundle, which fails this
            // cast; with a kind outside 0 to 2 it returns the fragment itself.
            0 -> (t as BraroDorFragmentProvider).invoke() as ViewModelStoreOwner
            1 -> (t as FragmentScopeProvider).invoke() as ViewModelStoreOwner
            // Reads the provider's fragment property instead of invoking the provider, and applies
            // no cast.
            5 -> (t as FragmentProviderLambda).fragment
            9 -> {
                val resources = (t as ActionHolder).provider.view.resources
                AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                    AccessibilityNodeInfoCompat.ACTION_CLICK,
                    resources.getString(R.string.ib_action_select)
                )
            }

            // Describes kotlin.Unit as a UNIT-kind serial descriptor with no type parameters,
            // using the target wrapped in a StateHandler as the builder.
            10 -> SerialDescriptorBuilders.buildSerialDescriptor(
                "kotlin.Unit",
                CollectionKind.UNIT,
                arrayOf<ClassDescriptor>(),
                StateHandler(t as MapScreenReset, 2)
            )

            2, 3, 4 -> (t as FragmentProviderLambda).invoke() as ViewModelStoreOwner
            12 -> (t as DetailFragmentLambda).invoke() as ViewModelStoreOwner
            // Kinds 26 and 17 only cast the target and return it.
            26 -> t as GroupActionDialog
            17 -> t as RecipientSentLogDialogFragment
            22 -> {
                ApmTracing.registerApplication((t as ApmTraceHolder).application as Application)
                Unit
            }
            21 -> {
                // Creates the trace table and its attribute table; ON DELETE CASCADE removes a
                // trace's attributes along with the trace, and IF NOT EXISTS leaves existing
                // tables and rows unchanged on a repeat run.
                val database = (t as SchemaMigration).database
                database.execSQL("CREATE TABLE IF NOT EXISTS diagnostics_custom_traces ( trace_id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT,start_time INTEGER,started_on_bg INTEGER,ended_on_bg INTEGER,duration INTEGER default -1 )")
                database.execSQL("CREATE TABLE IF NOT EXISTS custom_traces_attributes ( attribute_id INTEGER PRIMARY KEY AUTOINCREMENT,trace_id INTEGER,attribute_key TEXT,attribute_value TEXT,CONSTRAINT trace_id FOREIGN KEY (trace_id) REFERENCES diagnostics_custom_traces(trace_id) ON DELETE CASCADE )")
            }

            11 -> {
                val decoder = t as ValueDecoder
                // decodeNotNullMark tells whether a value follows; if one does, the Unit object is
                // decoded, otherwise the result is null.
                if (decoder.decodeNotNullMark()) Decoders.decodeSerializableValue(decoder, UnitObjectSerializer.INSTANCE) else null
            }

            20 -> {
                // Creates the non_fatal table and its occurrence table, whose rows point at a
                // non_fatal id; tables that already exist are kept as they are.
                val database2 = (t as SchemaMigration).database
                database2.execSQL("CREATE TABLE IF NOT EXISTS non_fatal ( id INTEGER PRIMARY KEY AUTOINCREMENT,exception_type TEXT,declaring_class TEXT,file_name TEXT,method_name TEXT,message TEXT,stackTrace TEXT,line_number INTEGER,priority INTEGER DEFAULT 0)")
                database2.execSQL("CREATE TABLE IF NOT EXISTS non_fatal_occurrence ( id INTEGER PRIMARY KEY AUTOINCREMENT,reported_at INTEGER,state_file TEXT,non_fatal_id INTEGER, CONSTRAINT non_fatal_id, FOREIGN KEY (non_fatal_id) REFERENCES non_fatal(id) ON DELETE CASCADE )")
            }

            // Unlike kind 20, this clears the stored non_fatal_state and drops both tables before
            // recreating them with the same schema, so every recorded non-fatal and occurrence row
            // is lost.
            24 -> {
                DeskNames.removeState("non_fatal_state")
                val database3 = (t as SchemaMigration).database
                database3.execSQL("DROP TABLE IF EXISTS non_fatal")
                database3.execSQL("DROP TABLE IF EXISTS non_fatal_occurrence")
                database3.execSQL("CREATE TABLE IF NOT EXISTS non_fatal ( id INTEGER PRIMARY KEY AUTOINCREMENT,exception_type TEXT,declaring_class TEXT,file_name TEXT,method_name TEXT,message TEXT,stackTrace TEXT,line_number INTEGER,priority INTEGER DEFAULT 0)")
                database3.execSQL("CREATE TABLE IF NOT EXISTS non_fatal_occurrence ( id INTEGER PRIMARY KEY AUTOINCREMENT,reported_at INTEGER,state_file TEXT,non_fatal_id INTEGER, CONSTRAINT non_fatal_id, FOREIGN KEY (non_fatal_id) REFERENCES non_fatal(id) ON DELETE CASCADE )")
            }

            else -> LayoutDrawable(t as LayoutDrawableSource)
        }
    }
}
