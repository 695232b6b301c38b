package app.schema;

public abstract class VirtualFrontDeskSessionUnCreatableMetadata {
	/**
	 * Not a compile-time constant, so unions reading zero run this block first.
	 */
	public static final int zero;

	static {
		zero = 0;
		// The type is created but no reference to it is kept.
		new D.T_2("VirtualFrontDeskSessionUnCreatableMetadata", di.C_2.s);
	}
}
