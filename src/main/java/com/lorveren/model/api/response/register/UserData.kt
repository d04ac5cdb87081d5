/*
 * User record shared by the login and register replies: an Int id, name, phone and token, all
 * nullable.
 */
package com.lorveren.model.api.response.register

import com.google.gson.annotations.SerializedName

data class UserData(

    @field:SerializedName("id")
    val id: Int? = null,

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("phone")
    val phone: String? = null,

    @field:SerializedName("token")
    val token: String? = null
)
