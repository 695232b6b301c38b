/*
 * A single shared MapFilterIntent with no fields, reached through INSTANCE.
 */
package app.map.filter;

public final class IdleFilterState extends MapFilterIntent {
    public final static IdleFilterState INSTANCE = new IdleFilterState();
}
