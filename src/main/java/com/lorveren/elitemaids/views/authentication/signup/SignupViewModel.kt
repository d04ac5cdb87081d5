/*
 * Holds the result of the sign-up call as LiveData for SignupFragment. registerApi runs the
 * Retrofit register call in viewModelScope and publishes the response; on any exception it
 * publishes a "Fail" response with a generic message instead. clearRegisterResponse replaces the
 * value with an "idle" response, which the fragment ignores.
 */
package com.lorveren.elitemaids.views.authentication.signup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lorveren.elitemaids.App
import com.lorveren.model.api.input.register.InputRegister
import com.lorveren.model.api.response.register.ResponseRegister

import kotlinx.coroutines.launch

class SignupViewModel : ViewModel() {
    //REGISTER-SIGNUP-API
    private val _registerResponse = MutableLiveData<ResponseRegister>()
    val registerResponse: LiveData<ResponseRegister>
        get() = _registerResponse

    fun clearRegisterResponse() {
        _registerResponse.value = ResponseRegister(status = "idle")
    }

    fun registerApi(inputRegister: InputRegister) {
        viewModelScope.launch {
            try {
                // Setting value directly works because viewModelScope runs on the main thread.
                _registerResponse.value = App()
                    .retrofit
                    .register(inputRegister)
            } catch (e: Exception) {
                _registerResponse.value = ResponseRegister(
                    messages = "Something went wrong", status = "Fail"
                )
            }
        }
    }
}
