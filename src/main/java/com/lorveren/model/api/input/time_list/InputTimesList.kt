/*
 * Request body pairing an hour count with a booked date; both default to null.
 */
package com.lorveren.model.api.input.time_list

import com.google.gson.annotations.SerializedName

data class InputTimesList(
    @SerializedName("numberHours") val numberHours: Int? = null,
    @SerializedName("bookedDate") val bookedDate: String? = null
)
