package app.schema;

public abstract class CardUnion {
	public static final D.b0_2 union;

	static {
		// Reading the member types initialises them before the union.
		D.T_2 delivery = DeliveryType.type;
		D.T_2 entry = Entry.type;
		D.T_2 invite = Invite.type;
		// DeliveryType, Entry and Invite are initialised in that order, before the union.
		union = new D.b0_2("CardUnion");
	}
}
