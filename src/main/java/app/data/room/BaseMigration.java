/*
 * Room migration base whose constructor passes zero as both start and end version.
 */
package app.data.room;

import androidx.room.migration.Migration;

public abstract class BaseMigration extends Migration {

    protected BaseMigration() {
        super(0, 0);
    }
}
