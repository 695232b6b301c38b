package app.schema;

/**
 * Holder only. The type is constructed once at class initialisation.
 */
public abstract class AnnouncementWarningsVisitorFlowsWithoutPhoneNumberRequired {
	public static final D.T_2 type =
			new D.T_2("AnnouncementWarningsVisitorFlowsWithoutPhoneNumberRequired",
					di.C_2.s
			);
}
