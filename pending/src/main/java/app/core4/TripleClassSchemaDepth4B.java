/*
 * Singleton c7.c_2 whose a method never returns normally; its static block runs a four-level S0.h
 * call chain over v_2 at class load.
 */
package app.core4;

import T5.r_2;
import T5.v_2;

public final class TripleClassSchemaDepth4B implements c7.c_2 {

    public static final TripleClassSchemaDepth4B INSTANCE = new TripleClassSchemaDepth4B();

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
        Class<v_2> c = v_2.class;Class<v_2> d = v_2.class;Class<v_2> e = v_2.class;
        // Locals c, d and e are all v_2.class; S0.h.e wraps their m levels with 2, 3 and 4 from
        // the inside out before the outer m and x.
        S0.h.x(S0.h.m(v_2.class, S0.h.e(S0.h.m(e, S0.h.e(S0.h.m(d, S0.h.e(S0.h.m(c, new r_2(1)), 2)), 3)), 4)));
    }
}
