package app.net.body;

import D.I_2;
import D.J_2;
import D.K_2;
import D.L_2;

import T5.v3_2;

/**
 * Context element identified by KEY; the remaining members delegate to the shared helpers.
 */
public final class CoroutineKeyElement implements I_2 {
    /**
     * A single shared key. getKey always returns this same instance, so lookups by KEY find this
     * element.
     */
    public static final EmptyKeyElement KEY = new EmptyKeyElement();

    @Override
    public final L_2 a(L_2 context) {
        return v3_2.c(this, context);
    }

    @Override
    public final I_2 b(J_2 key) {
        return v3_2.a(this, key);
    }

    @Override
    public final L_2 c(J_2 key) {
        return v3_2.b(this, key);
    }

    @Override
    public final Object d(L_2 context) {
        return K_2.s.invoke(context, this);
    }

    @Override
    public final J_2 getKey() {
        return KEY;
    }
}
