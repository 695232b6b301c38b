package app.ui.employeegroup;

/**
 * Stateless intent. Use INSTANCE, because equality is plain object identity.
 */
public final class VisitorStateType extends EmployeeGroupDetailIntent {
    public static final VisitorStateType INSTANCE = new VisitorStateType();
}
