/*
 * Exposes one shared c7.c_2 instance. Class loading runs S0.h.x once on a short chain: S0.h.n on
 * u0_2 and an r0_2(1), then S0.h.f with 2, then a final S0.h.n.
 */
package app.util2;

import U5.r0_2;
import U5.u0_2;

public final class ServiceRegistration5 implements c7.c_2 {
    public static final ServiceRegistration5 INSTANCE = new ServiceRegistration5();

    static {
        Class<u0_2> tagType = u0_2.class;
        S0.h.x(S0.h.n(u0_2.class, S0.h.f(S0.h.n(tagType, new r0_2(1)), 2)));
    }

    @Override
    public final void a(Object value, Object context) {
        if (value == null) {
            c7.d encoderContext = (c7.d) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
