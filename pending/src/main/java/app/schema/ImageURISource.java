package app.schema;

/**
 * Holder only. Its type is constructed once when first touched.
 */
public abstract class ImageURISource {
	public static final D.T_2 type =
			new D.T_2("ImageURISource", di.C_2.s);
}
