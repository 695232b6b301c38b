package app.schema;

/**
 * Uses BuiltinTypes.productFeature rather than di.C_2.s, matching the other product features.
 */
public abstract class RoomMeetingsProductFeature {
	public static final D.T_2 type =
			new D.T_2("RoomMeetingsProductFeature",
					U5.k6_2.c(BuiltinTypes.productFeature)
			);
}
