package app.graphql

import com.apollographql.apollo3.api.Mutation

data class CreateDirectUploadData(val createDirectUpload: CreateDirectUpload) : Mutation.Data {
    /**
     * Prints the label "Data(" rather than the class name.
     */
    override fun toString(): String = "Data(createDirectUpload=" + this.createDirectUpload + ')'
}
