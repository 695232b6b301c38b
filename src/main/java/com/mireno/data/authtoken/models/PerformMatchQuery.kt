/*
 * Wraps a delivery area and returns it as a single delivery-area query parameter.
 */
package com.mireno.data.authtoken.models

import androidx.collection.ArrayMap

internal data class PerformMatchQuery(var deliveryArea: String){


    fun getQueryMap(): Map<String, String> = ArrayMap<String,String>().apply {
        put("delivery-area", deliveryArea)
    }

}
