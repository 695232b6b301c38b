package app.ui.employeegroup;

/**
 * Stateless intent. Use INSTANCE, because equality is plain object identity.
 */
public final class StatelessGroupDetailIntent extends EmployeeGroupDetailIntent {
    public static final StatelessGroupDetailIntent INSTANCE = new StatelessGroupDetailIntent();
}
