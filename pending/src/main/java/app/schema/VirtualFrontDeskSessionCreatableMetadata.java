package app.schema;

public abstract class VirtualFrontDeskSessionCreatableMetadata {
	/**
	 * Assigned in the static block, not at declaration, so reading zero triggers class
	 * initialisation.
	 */
	public static final int zero;

	static {
		zero = 0;
		// The type is created but no reference to it is kept.
		new D.T_2("VirtualFrontDeskSessionCreatableMetadata", di.C_2.s);
	}
}
