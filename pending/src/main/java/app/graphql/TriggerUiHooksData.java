package app.graphql;

import java.util.ArrayList;

import app.format.CollectionFormatter;
import com.apollographql.apollo3.api.Mutation;

public final class TriggerUiHooksData implements Mutation.Data {
    public final ArrayList triggerUIHooksZone;

    /**
     * The list is stored as passed, not copied. Later changes to it alter equals and hashCode,
     * which breaks lookups in hash sets.
     */
    public TriggerUiHooksData(ArrayList triggerUIHooksZone) {
        this.triggerUIHooksZone = triggerUIHooksZone;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TriggerUiHooksData)) return false;
        TriggerUiHooksData triggerUiHooksData = (TriggerUiHooksData) other;
        // A null list makes equals and hashCode throw NullPointerException.
        return this.triggerUIHooksZone.equals(triggerUiHooksData.triggerUIHooksZone);
    }

    public int hashCode() {
        return this.triggerUIHooksZone.hashCode();
    }

    public String toString() {
        return CollectionFormatter.appendValueAndClose(new StringBuilder("Data(triggerUIHooksZone="), this.triggerUIHooksZone, ")");
    }
}
