/*
 * Pairs a GraphQL __typename with the card's user document fragment fields.
 */
package app.graphql

import app.graphql.fragment.UserDocumentCardFragment

data class OnUserDocumentCard(val __typename: String, val userDocumentCardFragment: UserDocumentCardFragment)
