/*
 * Wraps one adapter map as a value object. Equality and hash code come from the map alone, and
 * toString embeds the map after the ApolloCustomTypeAdapters(adapters= label.
 */
package graphql;

import app.text.StringUtils;

import java.util.Map;

public final class CustomTypeAdapters {
    public final Object adapters;

    /**
     * The map is not checked for null, and a null map makes hashCode, and equals against any other
     * instance, throw NullPointerException.
     */
    public CustomTypeAdapters(Map adapters) {
        this.adapters = adapters;
    }

    @Override
    public final boolean equals(Object any) {
        if (this != any) {
            if (!(any instanceof CustomTypeAdapters)) {
                return false;
            }
            if (!this.adapters.equals(((CustomTypeAdapters) any).adapters)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.adapters.hashCode();
    }

    @Override
    public final String toString() {
        return StringUtils.appendAndBuild(new StringBuilder("ApolloCustomTypeAdapters(adapters="), this.adapters, ")");
    }
}
