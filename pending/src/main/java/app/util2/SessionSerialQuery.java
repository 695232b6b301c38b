/*
 * Builds a ci.j from a session_serial IN clause completed by z5_2.b, plus the serials as decimal
 * strings passed through z5_2.a.
 */
package app.util2;

import U5.z5_2;

import java.util.ArrayList;

public abstract class SessionSerialQuery {
    public static final ci.j sessionSerialClause(ArrayList serials) {
        String str = "session_serial IN ".concat(z5_2.b(serials));
        ArrayList arrayList = new ArrayList<>(di.w_2.p(serials, 10));
        // Each element must be a Number or a ClassCastException is thrown, and longValue drops
        // fractions, so 7.9 becomes "7".
        for (Number serial : (ArrayList<Number>) serials) {
            arrayList.add(String.valueOf(serial.longValue()));
        }
        ArrayList arguments = z5_2.a(arrayList);
        return new ci.j(str, arguments);
    }
}
