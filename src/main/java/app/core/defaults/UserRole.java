/*
 * Lists the three user roles: user, maintainer and telemetry.
 */
package app.core.defaults;

public enum UserRole {
    USER,
    MAINTAINER,
    TELEMETRY
}
