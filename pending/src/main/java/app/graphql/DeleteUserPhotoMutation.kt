package app.graphql

import D.A_2
import D.P_2
import D.S_2
import D.c_2
import D.r_2
import H.e_2
import app.graphql.adapter.DeleteUserPhotoAdapter
import app.graphql2.DeleteUserPhotoSelections
import app.schema.MutationType
import di.C_2

class DeleteUserPhotoMutation : P_2 {
    override fun id(): String = "f3e61f742d95a9fa97fc42979f09758a0b7dca38f8178014d6d254d6e451525f"

    override fun name(): String = "DeleteUserPhoto"

    override fun b(): String = "mutation DeleteUserPhoto { deleteUserPhoto { id image { uri } } }"

    /**
     * The mutation declares no variables, so nothing is written.
     */
    override fun d(
        writer: e_2,
        customScalarAdapters: A_2,
    ) = Unit

    override fun a(): S_2 = c_2.c(DeleteUserPhotoAdapter, false)

    override fun c(): r_2 = r_2("data", MutationType.type, null, C_2.s, C_2.s, DeleteUserPhotoSelections.operations)

    /**
     * The class has no fields, so equals and hashCode compare only the class and every two
     * instances are equal.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class.java == DeleteUserPhotoMutation::class.java

    override fun hashCode(): Int = DeleteUserPhotoMutation::class.hashCode()
}
