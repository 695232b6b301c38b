package app.schema;

/**
 * Holder only. The type is built once at class initialisation.
 */
public abstract class GeofenceEvent {
	public static final D.T_2 type =
			new D.T_2("GeofenceEvent", di.C_2.s);
}
