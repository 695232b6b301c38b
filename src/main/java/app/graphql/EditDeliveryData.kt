/*
 * Holds the editDelivery result as mutation response data, printed as Data(...).
 */
package app.graphql

import com.apollographql.apollo3.api.Mutation

data class EditDeliveryData(
  val editDelivery: EditDelivery,
) : Mutation.Data {
  override fun toString(): String = "Data(editDelivery=$editDelivery)"
}
