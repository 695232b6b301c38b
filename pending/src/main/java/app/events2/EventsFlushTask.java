package app.events2;

import collections.CollectionUtils;

import diagnostics.DiagnosticsFactory;
import diagnostics.db.DiagnosticsDb;
import diagnostics.db.FlagSource;

import sql.SqlArgs;

import storage.DatabaseHolder;

import java.util.ArrayList;
import java.util.List;

public final class EventsFlushTask implements Runnable {
    public final int kind;
    public final ArrayList events;

    public EventsFlushTask(FlagSource impl, ArrayList arrayList, int kind) {
        this.kind = kind;
        this.events = arrayList;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ArrayList arrayList = this.events;
                synchronized ("sdk_events_lock") {
                    DatabaseHolder holder = (DatabaseHolder) DiagnosticsFactory.instance.getEventsStore().holder;
                    List keys = CollectionUtils.toList(arrayList);
                    String whereClause = "key IN ".concat(SqlArgs.inClause(keys));
                    ArrayList whereArgs = SqlArgs.toArgs(keys);
                    ((DiagnosticsDb) holder.database).delete("sdk_events", whereClause, whereArgs);
                }
                return;
            default:
                arrayList = this.events;
                synchronized ("sdk_events_lock") {
                    DiagnosticsFactory.instance.getEventsStore().saveEvents(arrayList);
                }
                return;
        }
    }
}
