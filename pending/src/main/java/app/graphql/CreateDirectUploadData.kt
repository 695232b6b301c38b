package app.graphql

import graphql.Data

data class CreateDirectUploadData(val createDirectUpload: CreateDirectUpload) : Data {
    /**
     * Prints the label "Data(" rather than the class name.
     */
    override fun toString(): String = "Data(createDirectUpload=" + this.createDirectUpload + ')'
}
