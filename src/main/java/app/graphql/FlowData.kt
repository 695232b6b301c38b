/*
 * Holds a nullable employeeCentric flag, and toString labels it Flow.
 */
package app.graphql

data class FlowData(
    val employeeCentric: Boolean?
) {
  override fun toString(): String = "Flow(employeeCentric=$employeeCentric)"
}
