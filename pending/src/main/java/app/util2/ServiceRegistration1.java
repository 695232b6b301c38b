/*
 * Exposes one shared c7.c_2 instance. Class loading runs S0.h.x once on a chain evaluated inside
 * out: S0.h.n on u0_2 and an r0_2(1), then S0.h.f with 2, S0.h.n, S0.h.f with 3, and a final
 * S0.h.n.
 */
package app.util2;

import U5.r0_2;
import U5.u0_2;

public final class ServiceRegistration1 implements c7.c_2 {
    public static final ServiceRegistration1 INSTANCE = new ServiceRegistration1();

    static {
        Class<u0_2> tagType = u0_2.class;
        Class<u0_2> tagType2 = u0_2.class;
        S0.h.x(S0.h.n(u0_2.class, S0.h.f(S0.h.n(tagType2, S0.h.f(S0.h.n(tagType, new r0_2(1)), 2)), 3)));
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
