/*
 * Wraps the resend-delivery-notification result as Mutation.Data, the top level of that mutation's
 * response; equality, hashing and printing defer to the wrapped result.
 */
package app.graphql

import com.apollographql.apollo3.api.Mutation

class ResendDeliveryNotificationData(val resendDeliveryNotification: ResendDeliveryNotification) : Mutation.Data {
    override fun toString(): String {
        return "Data(resendDeliveryNotification=$resendDeliveryNotification)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResendDeliveryNotificationData) return false
        if (resendDeliveryNotification != other.resendDeliveryNotification) return false
        return true
    }

    override fun hashCode(): Int {
        return resendDeliveryNotification.hashCode()
    }
}
