/*
 * Stateless new-group intent shared through one INSTANCE with no fields.
 */
package app.groups.newgroup;

public final class ResetGroupAction extends NewGroupIntent {
    public static final ResetGroupAction INSTANCE = new ResetGroupAction();
}
