package app.schema;

/**
 * Built from BuiltinTypes.productFeature rather than di.C_2.s, like the other product features.
 */
public abstract class VirtualFrontDeskProductFeature {
	public static final D.T_2 type =
			new D.T_2("VirtualFrontDeskProductFeature",
					U5.k6_2.c(BuiltinTypes.productFeature)
			);
}
