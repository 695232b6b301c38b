/*
 * Declares the Room database over check-in attempt logs and locations at schema version 2, with
 * Converters handling the column types.
 */
package com.mireno.app.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.data.room.BaseMigration
import app.data.room.DefaultInstanceSupplier
import app.util2.Converters
import app.util2.LazyFactory
import app.util2.LocationEntity
import checkin.CheckInAttemptLogEntity

@Database(
    entities = [
        CheckInAttemptLogEntity::class,
        LocationEntity::class
    ],
    version = 2,
    exportSchema = false
)
@TypeConverters(Converters::class)
abstract class EnvoyDatabase : RoomDatabase() {
    init {
        // Runs each time a database instance is constructed.
        LazyFactory.create(DefaultInstanceSupplier)
    }

    companion object {
        @JvmField
        val migrations = arrayOf<BaseMigration>()
    }
}
