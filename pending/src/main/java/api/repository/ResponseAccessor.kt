/*
 * Holds three getter lambdas: one returns the data of an ApolloResponseHolder, and two return the
 * payload of a create or update notification preference response.
 */
package api.repository

import app.cache.ApolloResponseHolder
import app.graphql.CreateNotificationPreferenceData
import app.graphql.UpdateNotificationPreferenceData

val valueAccessor: (ApolloResponseHolder) -> Any? = {
  it.data()
}
val firstBodyAccessor: (CreateNotificationPreferenceData) -> Any? = { response ->
  response.createNotificationPreference.payload
}
val secondBodyAccessor: (UpdateNotificationPreferenceData) -> Any? = { response ->
  response.updateNotificationPreference.payload
}
