package app.graphql

data class AddDeliveryData(val addDelivery: AddDelivery) : Data {
    /**
     * Labelled Data, like the other result wrappers in this package.
     */
    override fun toString(): String = "Data(addDelivery=$addDelivery)"
}
