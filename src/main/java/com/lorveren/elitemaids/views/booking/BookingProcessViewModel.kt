/*
 * Holds booking state shared by the booking screens (chosen service, rate, total price) and runs
 * two network requests whose results are exposed as read-only LiveData. Each request launches in
 * viewModelScope and calls the retrofit service through a new App instance. On any exception it
 * publishes a fallback response with the message "Something went wrong" and status "Fail".
 * clearGetDetailsResponse replaces the details value with a response whose status is "idle", which
 * observers receive as a new emission.
 */
package com.lorveren.elitemaids.views.booking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorveren.elitemaids.App
import com.lorveren.model.api.input.apply_promo.InputApplyPromoCode
import com.lorveren.model.api.response.apply_promo.ResponseApplyPromoCode
import com.lorveren.model.api.response.login.ResponseLogin
import com.lorveren.model.local_modal.ServiceSuperClass
import com.google.gson.JsonObject
import kotlinx.coroutines.launch

class BookingProcessViewModel : ViewModel() {

    /**
     * Lives in the activity-scoped instance, so fragments that obtain this ViewModel from the
     * activity read and write the same value.
     */
    val serviceSet: MutableLiveData<ServiceSuperClass> = MutableLiveData()

    var rate: MutableLiveData<Double> = MutableLiveData()

    var priceTotal: MutableLiveData<Double> = MutableLiveData()

    private val _applyPromoResponse = MutableLiveData<ResponseApplyPromoCode>()
    val applyPromoResponse: LiveData<ResponseApplyPromoCode> get() = _applyPromoResponse

    //get-details response
    private val _responseGetDetails = MutableLiveData<ResponseLogin>()
    val responseGetDetails: LiveData<ResponseLogin> get() = _responseGetDetails

    fun clearGetDetailsResponse() {
        _responseGetDetails.value = ResponseLogin(null, null, "idle", null)
    }

    fun applyPromoCode(inputApplyPromoCode: InputApplyPromoCode) {
        viewModelScope.launch {
            try {
                // Assigned with value rather than postValue because viewModelScope runs on the
                // main dispatcher.
                _applyPromoResponse.value = App().retrofit.applyPromoCode(inputApplyPromoCode)
            } catch (e: Exception) {
                _applyPromoResponse.value = ResponseApplyPromoCode(null, "Something went wrong", "Fail")
            }
        }
    }

    fun getDetails(userId: String,token:String) {
        viewModelScope.launch {
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("token", token)
                jsonObject.addProperty("id", userId)
                _responseGetDetails.value = App().retrofit.getDetails(jsonObject)
            } catch (e: Exception) {
                _responseGetDetails.value =
                    ResponseLogin(null, "Something went wrong", "Fail", null)
            }
        }
    }

}
