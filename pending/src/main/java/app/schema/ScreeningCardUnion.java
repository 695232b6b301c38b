package app.schema;

public abstract class ScreeningCardUnion {
	public static final D.b0_2 union;

	static {
		// Reading the member types initialises them before the union.
		D.T_2 invite = Invite.type;
		int selfCertify = SelfCertify2.zero;
		int userDocument = UserDocumentCardType.index;
		D.T_2 visitRequest = WorkplaceVisitRequest.type;
		// All four members are read first. This includes UserDocumentCardType through its index
		// field.
		union = new D.b0_2("ScreeningCardUnion");
	}
}
