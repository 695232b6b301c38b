/*
 * Carries one delivery id, and toString names it DeleteDelivery.
 */
package app.graphql

data class DeleteDeliveryInput(val id: String) {
    override fun toString(): String = "DeleteDelivery(id=$id)"
}
