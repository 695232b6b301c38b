/*
 * Mutation response pairing a deleted invite with a released desk reservation.
 */
package app.graphql

import com.apollographql.apollo3.api.Mutation

internal data class DeleteInviteAndReleaseDeskData(
  val deleteInvite: DeleteInvite2,
  val releaseDeskReservation: ReleaseDeskReservation2
) : Mutation.Data
