/*
 * Gson request body for adding a customer address, keyed by each field's SerializedName.
 */
package com.lorveren.model.api.input.add_address

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default; latitude and longitude are carried as strings and
 * area as an Int.
 */
data class InputAddAddress(
    @SerializedName("area")
    val area: Int? = null,
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("address_type")
    val addressType: String? = null,
    @SerializedName("latitude")
    val latitude: String? = null,
    @SerializedName("customerId")
    val customerId: Int? = null,
    @SerializedName("longitude")
    val longitude: String? = null,
    @SerializedName("building")
    val building: String? = null
)
