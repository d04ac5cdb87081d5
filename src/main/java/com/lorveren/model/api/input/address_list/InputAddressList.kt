/*
 * Gson request body naming the customer whose addresses are listed; customerId defaults to null.
 */
package com.lorveren.model.api.input.address_list

import com.google.gson.annotations.SerializedName

data class InputAddressList(
    @SerializedName("customerId")
    val customerId: Int? = null
)
