/*
 * SelectGroupIntent carrying the list of initially selected groups; equals, hashCode and toString
 * all delegate to that list, so two intents built from equal lists compare equal and hash alike.
 */
package app.selectgroup;

import java.util.List;

public final class InitArgumentsIntent extends SelectGroupIntent
{
    public final Object selectedGroups;
    
    public InitArgumentsIntent(final List selectedGroupsList) {
        this.selectedGroups = selectedGroupsList;
    }
    
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InitArgumentsIntent)) {
            return false;
        }
        final InitArgumentsIntent other = (InitArgumentsIntent) o;
        // A null list makes equals and hashCode throw NullPointerException, as the field is
        // dereferenced unchecked.
        return this.selectedGroups.equals(other.selectedGroups);
    }
    
    @Override
    public final int hashCode() {
        return this.selectedGroups.hashCode();
    }
    
    @Override
    public final String toString() {
        // The label uses the constructor parameter name rather than the field name.
        final StringBuilder sb = new StringBuilder("InitArgumentsIntent(selectedGroupsList=");
        sb.append(this.selectedGroups);
        sb.append(')');
        return sb.toString();
    }
}
