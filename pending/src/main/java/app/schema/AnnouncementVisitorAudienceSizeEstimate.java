package app.schema;

/**
 * Holder class. Its single type is built once when initialised.
 */
public abstract class AnnouncementVisitorAudienceSizeEstimate {
	public static final D.T_2 type =
			new D.T_2("AnnouncementVisitorAudienceSizeEstimate",
					di.C_2.s
			);
}
