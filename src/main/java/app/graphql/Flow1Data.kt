/*
 * Holds a nullable employeeCentric flag, and toString labels it Flow1.
 */
package app.graphql

data class Flow1Data(
    val employeeCentric: Boolean?
) {
  override fun toString(): String = "Flow1(employeeCentric=$employeeCentric)"
}
