/*
 * An organization's id and name, plus a role that may be null.
 */
package app.graphql

import app.graphql.Role

data class Organization(val id: String, val name: String, val role: Role?)
