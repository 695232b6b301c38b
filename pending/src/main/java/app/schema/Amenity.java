package app.schema;

/**
 * Never instantiated. The type is created when the class first initialises.
 */
public abstract class Amenity {
	public static final D.T_2 type =
			new D.T_2("Amenity", di.C_2.s);
}
