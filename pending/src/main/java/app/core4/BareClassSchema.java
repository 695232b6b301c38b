/*
 * Singleton c7.c_2 whose a method never returns normally; loading the class once hands S0.h.x the
 * S0.h.m pairing of v_2.class with an r_2 of 1.
 */
package app.core4;

import T5.r_2;
import T5.v_2;

public final class BareClassSchema implements c7.c_2 {

    public static final BareClassSchema INSTANCE = new BareClassSchema();

    // Always throws: NullPointerException for a null message, ClassCastException otherwise.
    @Override
    public final void a(Object message, Object builderObj) {
        if (message == null) {
            c7.d builder = (c7.d) builderObj;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        S0.h.x(S0.h.m(v_2.class, new r_2(1)));
    }
}
