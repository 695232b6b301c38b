/*
 * Wraps one string and a selector in a single one-argument function object. Each call to invoke
 * casts its input to the type that the selected branch expects. It then uses arg in one of several
 * ways: as an id to compare, a parameter to bind, a name for builder calls, SQL to run, or text to
 * log. Comparison branches return a Boolean, and every other branch returns the value of its last
 * call, or Unit. No state changes after construction, so one instance can be invoked any number of
 * times.
 */
package app.geofence.db

import android.database.sqlite.SQLiteDatabase
import app.cache.CacheKey
import app.event.ActionEvent
import app.schema.ColumnDefs
import app.schema.SchemaBuilder
import app.db.SqlStatementBinder
import app.sqltype.SqlType
import com.mireno.data.legacy.models.Reservation
import com.mireno.data.legacy.models.maps.MapReservation
import timber.log.Timber

/**
 * One function object for many call sites: [kind] selects the branch,
 * [arg] is the string each branch works with.
 */
class SqlActionLambda(
  val arg: String,
  val kind: Int,
) : (Any?) -> Any {
  /**
   * The branch value is the when result, so the return type is Any. If input is null or of the
   * wrong type, the branch's cast throws. Any kind outside 0 to 27, such as 28 or -1, reaches the
   * else branch, which expects a Pair whose second element is a CacheKey.
   */
  override fun invoke(input: Any?): Any = when (kind) {
    0 -> FeatureConfigManager.handleAction(arg, input as ActionEvent)
    // Kinds 1 and 2 run the same comparison on a MapReservation id, so they give equal results for
    // equal inputs.
    1 -> (input as MapReservation).id == arg
    2 -> (input as MapReservation).id == arg
    3 -> (input as Reservation).id == arg
    // Binds arg at position 1, the first placeholder.
    4 -> (input as SqlStatementBinder).bindString(1, arg)
    5 -> (input as SchemaBuilder).addColumns(arg, ColumnDefs.standard, ColumnDefs.standard)
    6 -> (input as SchemaBuilder).addColumns(arg, ColumnDefs.standard)
    7 -> {
      val schemaBuilder = input as SchemaBuilder
      schemaBuilder.addColumns(arg, ColumnDefs.standard)
      schemaBuilder.addColumns(arg, ColumnDefs.standard)
    }
    8 -> {
      val schemaBuilder = input as SchemaBuilder
      schemaBuilder.addColumns(arg, ColumnDefs.standard)
      schemaBuilder.addIndex(arg, ColumnDefs.standard)
    }
    9 -> {
      val schemaBuilder = input as SchemaBuilder
      schemaBuilder.addColumns(arg, ColumnDefs.standard)
      schemaBuilder.addColumns(arg, ColumnDefs.standard)
      schemaBuilder.addIndex(arg, ColumnDefs.standard)
    }
    10 -> (input as SchemaBuilder).addIndex(arg, ColumnDefs.standard)
    11 -> {
      (input as SchemaBuilder).apply {
        addColumns(arg, ColumnDefs.standard, ColumnDefs.standard)
        setReturnType(SqlType.BOOLEAN)
      }
      Unit
    }
    12 -> (input as SchemaBuilder).addIndex(arg, ColumnDefs.standard, ColumnDefs.standard)
    13 -> (input as SchemaBuilder).addIndex(arg, ColumnDefs.standard, ColumnDefs.standard)
    14 -> (input as SchemaBuilder).addColumns(arg, ColumnDefs.standard, ColumnDefs.standard)
    15 -> (input as SchemaBuilder).addColumns(arg, ColumnDefs.standard, ColumnDefs.standard, ColumnDefs.standard)
    16 -> {
      val schemaBuilder = input as SchemaBuilder
      schemaBuilder.addColumns(arg, ColumnDefs.standard)
      schemaBuilder.addColumns(arg, ColumnDefs.standard)
      schemaBuilder.addIndex(arg, ColumnDefs.result)
    }
    17 -> {
      val schemaBuilder = input as SchemaBuilder
      schemaBuilder.addColumns(arg, ColumnDefs.standard)
      schemaBuilder.addColumns(arg, ColumnDefs.standard)
      schemaBuilder.addIndex(arg, ColumnDefs.result)
    }
    18 -> {
      val schemaBuilder = input as SchemaBuilder
      schemaBuilder.addColumns(arg, ColumnDefs.standard)
      schemaBuilder.addColumns(arg, ColumnDefs.standard)
      schemaBuilder.addColumns(arg, ColumnDefs.standard)
      schemaBuilder.setReturnType(SqlType.BOOLEAN)
    }
    19 -> (input as SchemaBuilder).addColumns(arg, ColumnDefs.standard, ColumnDefs.standard, ColumnDefs.standard, ColumnDefs.standard)
    20 -> (input as SchemaBuilder).addIndex(arg, ColumnDefs.standard, ColumnDefs.alternate)
    21 -> (input as SchemaBuilder).addIndex(arg, ColumnDefs.alternate)
    22 -> (input as SchemaBuilder).addColumns(arg, ColumnDefs.standard, ColumnDefs.alternate)
    23 -> (input as SchemaBuilder).addIndex(arg, ColumnDefs.result)
    24 -> {
      (input as SchemaBuilder).apply {
        addColumns(arg, ColumnDefs.standard)
        setReturnType(SqlType.BOOLEAN)
      }
      Unit
    }
    25 -> {
      val schemaBuilder = input as SchemaBuilder
      schemaBuilder.addColumns(arg, ColumnDefs.standard)
      schemaBuilder.addColumns(arg, ColumnDefs.standard)
      schemaBuilder.setReturnType(SqlType.BOOLEAN)
    }
    // Runs arg as one SQL statement. An invalid statement makes execSQL throw an SQLException.
    26 -> (input as SQLiteDatabase).execSQL(arg)
    27 -> {
      // Only logs. The block's value is Unit, and input is ignored.
      Timber.d("Geofence for location $arg was removed successfully.")
    }
    else -> ((input as Pair<*, *>).second as CacheKey).key == arg
  }
}
