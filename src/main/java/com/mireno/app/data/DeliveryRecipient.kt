/*
 * A parcelable delivery recipient mapped by Moshi, with a required ID and name and an optional
 * email.
 */
package com.mireno.app.data

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class DeliveryRecipient(
    val employeeId: Int,
    val email: String?,
    val name: String
) : Parcelable
