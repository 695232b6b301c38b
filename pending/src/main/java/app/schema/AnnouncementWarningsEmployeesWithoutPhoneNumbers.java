package app.schema;

/**
 * Never instantiated. The type is created on first class initialisation.
 */
public abstract class AnnouncementWarningsEmployeesWithoutPhoneNumbers {
	public static final D.T_2 type =
			new D.T_2("AnnouncementWarningsEmployeesWithoutPhoneNumbers",
					di.C_2.s
			);
}
