package app.schema;

/**
 * Registered as "Floor", not under the class name Floor2.
 */
public abstract class Floor2 {
	public static final D.T_2 type =
			new D.T_2("Floor", di.C_2.s);
}
