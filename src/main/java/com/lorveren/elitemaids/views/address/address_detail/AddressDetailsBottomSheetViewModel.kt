/*
 * Runs the add and edit address calls for the details sheet and publishes each reply through its
 * own LiveData. Each call runs in viewModelScope, and any exception becomes a "Fail" reply with a
 * fixed message, so observers get a value either way. Because LiveData hands its latest value to
 * each new observer, the clear methods replace a finished reply with an "idle" status.
 */
package com.lorveren.elitemaids.views.address.address_detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lorveren.elitemaids.App
import com.lorveren.model.api.input.add_address.InputAddAddress
import com.lorveren.model.api.input.edit_address.InputEditAddress
import com.lorveren.model.api.response.add_address.ResponseAddAddress
import com.lorveren.model.api.response.edit_address.ResponseEditAddress

import kotlinx.coroutines.launch

class AddressDetailsBottomSheetViewModel : ViewModel() {

    private val _addAddressResponse = MutableLiveData<ResponseAddAddress>()
    val addAddressResponse: LiveData<ResponseAddAddress>
        get() = _addAddressResponse

    private val _addressEditResponse = MutableLiveData<ResponseEditAddress>()
    val addressEditResponse: LiveData<ResponseEditAddress>
        get() = _addressEditResponse

    fun clearAddressResponse() {
        _addAddressResponse.value = ResponseAddAddress(status = "idle")
    }

    fun clearAddressEditResponse() {
        _addressEditResponse.value = ResponseEditAddress(status = "idle")
    }

    fun addAddressApi(inputAddAddress: InputAddAddress) {
        viewModelScope.launch {
            try {
                // Setting value directly works because viewModelScope runs on the main thread by
                // default; the reply replaces any earlier one.
                _addAddressResponse.value = App().retrofit.addAddress(inputAddAddress)
            } catch (e: Exception) {
                // The failure reply is built locally, so its "Fail" status and message never come
                // from the server.
                _addAddressResponse.value =
                    ResponseAddAddress(messages = "Something went wrong", status = "Fail")
            }
        }
    }

    fun editAddress(inputEditAddress: InputEditAddress) {
        viewModelScope.launch {
            try {
                _addressEditResponse.value = App().retrofit.editAddress(inputEditAddress)
            } catch (e: Exception) {
                _addressEditResponse.value =
                    ResponseEditAddress(messages = "Something went wrong", status = "Fail")
            }
        }
    }
}
