/*
 * Gson request body for editing a saved address, with every field nullable and defaulting to null.
 */
package com.lorveren.model.api.input.edit_address

import com.google.gson.annotations.SerializedName

/**
 * Latitude and longitude are strings while area, address id and customer id are integers, and the
 * customerId key is camelCase unlike the others.
 */
data class InputEditAddress(
    @SerializedName("area")
    val area: Int? = null,
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("address_type")
    val addressType: String? = null,
    @SerializedName("latitude")
    val latitude: String? = null,
    @SerializedName("address_id")
    val addressId: Int? = null,
    @SerializedName("customerId")
    val customerId: Int? = null,
    @SerializedName("longitude")
    val longitude: String? = null,
    @SerializedName("building")
    val building: String? = null
)
