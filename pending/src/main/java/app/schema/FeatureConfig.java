package app.schema;

/**
 * Abstract holder. Its type is built once, when first accessed.
 */
public abstract class FeatureConfig {
	public static final D.T_2 type =
			new D.T_2("FeatureConfig", di.C_2.s);
}
