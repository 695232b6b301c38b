/*
 * Map intent that carries the MapEntryType whose pending presentation is being resolved; two such
 * intents are equal when they carry the same entry type.
 */
package app.navigation;

import com.mireno.app.ui.screens.maps.MapEntryType;

public final class ResolveHandlingPendingPresentationIntent extends MapIntent {
    public final MapEntryType entryType;

    public ResolveHandlingPendingPresentationIntent(MapEntryType mapEntryType) {
        this.entryType = mapEntryType;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof ResolveHandlingPendingPresentationIntent))
            return false;
        return this.entryType == ((ResolveHandlingPendingPresentationIntent) object).entryType;
    }

    @Override
    public final int hashCode() {
        // A null entry type hashes to 0, which agrees with equals, since two intents holding null
        // compare equal through ==.
        MapEntryType entryType = this.entryType;
        return entryType == null ? 0 : entryType.hashCode();
    }

    @Override
    public final String toString() {
        return "ResolveHandlingPendingPresentationIntent(entryType=" + this.entryType + ")";
    }
}
