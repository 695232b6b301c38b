package app.schema;

/**
 * Built from BuiltinTypes.productFeature, unlike the di.C_2.s-based schema types.
 */
public abstract class WorkplaceAttendancePolicyFeature {
	public static final D.T_2 type =
			new D.T_2("WorkplaceAttendancePolicyFeature",
					U5.k6_2.c(BuiltinTypes.productFeature)
			);
}
