/*
 * Declares the backend endpoints as Retrofit suspend functions, so each call must run inside a
 * coroutine. Every method is a POST to a path relative to the base URL passed to
 * ApiClient.getRetrofit. A @Body argument is serialized to JSON by Gson. The reply is parsed into
 * the declared response type. A non-2xx status throws HttpException instead of returning a value,
 * and network failures throw IOException. Methods with no @Body still send a POST, with an empty
 * request body.
 */
package com.dorverel.network

import com.lorveren.model.api.input.add_address.InputAddAddress
import com.lorveren.model.api.input.address_list.InputAddressList
import com.lorveren.model.api.input.apply_promo.InputApplyPromoCode
import com.lorveren.model.api.input.delete_address.InputDeleteAddress
import com.lorveren.model.api.input.edit_address.InputEditAddress
import com.lorveren.model.api.input.forgot_password.InputForgotPassword
import com.lorveren.model.api.input.login.InputLogin
import com.lorveren.model.api.input.register.InputRegister
import com.lorveren.model.api.input.reset_pwd.InputResetPwd
import com.lorveren.model.api.input.send_otp.InputSendOtp
import com.lorveren.model.api.input.time_list.InputTimesList
import com.lorveren.model.api.input.verify_otp.InputVerifyOtp
import com.lorveren.model.api.response.add_address.ResponseAddAddress
import com.lorveren.model.api.response.address_list.ResponseAddressList
import com.lorveren.model.api.response.apply_promo.ResponseApplyPromoCode
import com.lorveren.model.api.response.areas.ResponseServiceArea
import com.lorveren.model.api.response.clean_service_list.ResponseCleaningServiceList
import com.lorveren.model.api.response.delete_address.ResponseDeleteAddress
import com.lorveren.model.api.response.edit_address.ResponseEditAddress
import com.lorveren.model.api.response.faq.ResponseFaqList
import com.lorveren.model.api.response.home_banner.ResponseHomeBanner
import com.lorveren.model.api.response.house_cleaning_details.ResponseHouseCleaningDetails
import com.lorveren.model.api.response.locations.ResponseLocations
import com.lorveren.model.api.response.login.ResponseLogin
import com.lorveren.model.api.response.noti.ResponseNoti
import com.lorveren.model.api.response.register.ResponseRegister
import com.lorveren.model.api.response.send_otp.ResponseSendOtp
import com.lorveren.model.api.response.time_list.ResponseTimesList
import com.lorveren.model.api.response.verify_otp.ResponseVerifyOtp
import com.google.gson.JsonObject

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Several paths are shared between methods, so the same server reply can be parsed into different
 * model types.
 */
interface ApiInterface {


    /**
     * Sends an InputTimesList and reads the availability result as ResponseTimesList.
     */
    @POST("time-availability")
    suspend fun getTimeList(@Body inputTimesList: InputTimesList): ResponseTimesList

    @POST("check-otp")
    suspend fun verifyOtp(@Body inputVerifyOtp: InputVerifyOtp): ResponseVerifyOtp

    @POST("resend-otp")
    suspend fun sendOtp(@Body inputSendOtp: InputSendOtp): ResponseSendOtp

    @POST("sign-in")
    suspend fun login(@Body inputLogin: InputLogin): ResponseLogin

    @POST("sign-up")
    suspend fun register(@Body inputRegister: InputRegister): ResponseRegister

    /**
     * Takes a raw JsonObject, so callers build the fields themselves. The reply is parsed as
     * ResponseLogin, the same model that login returns.
     */
    @POST("get-userdetails")
    suspend fun getDetails(@Body jsonObject: JsonObject): ResponseLogin

    /**
     * Both this and resetPassword reuse the ResponseRegister model for their replies.
     */
    @POST("forgot-password-mobile")
    suspend fun forgotPassword(@Body forgotPassword: InputForgotPassword): ResponseRegister

    @POST("reset-password")
    suspend fun resetPassword(@Body inputResetPwd: InputResetPwd): ResponseRegister

    @POST("areas")
    suspend fun areasList(): ResponseLocations

    /**
     * Posts to the same path as houseCleaningDetails but maps the reply to ResponseServiceArea.
     */
    @POST("get-services")
    suspend fun serviceLocations(): ResponseServiceArea


    @POST("get-cleaning-services")
    suspend fun cleaningServiceList(): ResponseCleaningServiceList

    /**
     * Shares its path with editAddress, so the request body is the only difference between the two
     * calls.
     */
    @POST("save-address-data")
    suspend fun addAddress(@Body inputAddAddress: InputAddAddress): ResponseAddAddress

    /**
     * Its reply is parsed as ResponseEditAddress rather than ResponseAddAddress.
     */
    @POST("save-address-data")
    suspend fun editAddress(@Body inputEditAddress: InputEditAddress): ResponseEditAddress

    @POST("get-user-address")
    suspend fun addressList(@Body inputAddressList: InputAddressList): ResponseAddressList

    @POST("delete-address")
    suspend fun deleteAddress(@Body deleteAddress: InputDeleteAddress): ResponseDeleteAddress

    @POST("check-coupon")
    suspend fun applyPromoCode(@Body inputApplyPromoCode: InputApplyPromoCode): ResponseApplyPromoCode

    /**
     * Like getDetails, takes an untyped JsonObject body that the caller must fill in.
     */
    @POST("notifications")
    suspend fun notificationList(@Body jsonObject: JsonObject): ResponseNoti

    @POST("offer-banners")
    suspend fun homeBanner(): ResponseHomeBanner

    /**
     * Reads the same get-services reply that serviceLocations reads, parsed as
     * ResponseHouseCleaningDetails.
     */
    @POST("get-services")
    suspend fun houseCleaningDetails(): ResponseHouseCleaningDetails

    @POST("faq")
    suspend fun faqList(): ResponseFaqList

}
