/*
 * Holds the editProfile result as the data of an Apollo mutation.
 */
package app.graphql

import com.apollographql.apollo3.api.Mutation

data class EditProfileData(val editProfile: EditProfile) : Mutation.Data {
    override fun toString(): String = "Data(editProfile=$editProfile)"
}
