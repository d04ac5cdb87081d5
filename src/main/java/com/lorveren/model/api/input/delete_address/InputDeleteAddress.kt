/*
 * Gson request body carrying the id of the address to delete, null by default.
 */
package com.lorveren.model.api.input.delete_address

import com.google.gson.annotations.SerializedName

data class InputDeleteAddress(
    @SerializedName("addressId")
    val addressId: Int? = null
)
