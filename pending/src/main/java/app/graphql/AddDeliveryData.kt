package app.graphql

import com.apollographql.apollo3.api.Mutation

data class AddDeliveryData(val addDelivery: AddDelivery) : Mutation.Data {
    /**
     * Labelled Data, like the other result wrappers in this package.
     */
    override fun toString(): String = "Data(addDelivery=$addDelivery)"
}
