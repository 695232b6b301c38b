package app.schema;

public abstract class VirtualFrontDeskSessionCreatableReasonUnion {
	public static final D.b0_2 union;

	static {
		// Reading the member types initialises them before the union.
		int creatable = VirtualFrontDeskSessionCreatableMetadata.zero;
		int unCreatable = VirtualFrontDeskSessionUnCreatableMetadata.zero;
		// Registered name drops the "Union" suffix that the class name carries.
		union = new D.b0_2("VirtualFrontDeskSessionCreatableReason");
	}
}
