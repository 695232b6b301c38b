/*
 * Stateless new-group intent shared through one INSTANCE with no fields.
 */
package app.groups.newgroup;

public final class DismissDialogAction extends NewGroupIntent {
    public static final DismissDialogAction INSTANCE = new DismissDialogAction();
}
