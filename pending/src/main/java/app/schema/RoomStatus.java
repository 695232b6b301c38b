package app.schema;

/**
 * Abstract holder. The type is constructed once at static initialisation.
 */
public abstract class RoomStatus {
	public static final D.T_2 type =
			new D.T_2("RoomStatus", di.C_2.s);
}
