/*
 * Keeps the connection passed to its constructor as a final session field.
 */
package app.session;

import app.anr2.AnrHandler;

import connection.Connection2;

public final class SessionHolder {

    public final Connection2 session;

    public SessionHolder(Connection2 session, AnrHandler cancelHandler) {
        this.session = session;
    }

}
