package app.schema;

/**
 * Registered as "Room", not under the class name Room2.
 */
public abstract class Room2 {
	public static final D.T_2 type =
			new D.T_2("Room", di.C_2.s);
}
