/*
 * Holds the forgot-password result as LiveData that is writable here but read-only outside.
 * forgotPasswordApi calls the API in a coroutine and publishes either the server response or a
 * local failure. clearForgotResp publishes an idle placeholder so an observer can tell that the
 * old result is consumed.
 */
package com.lorveren.elitemaids.views.authentication.forgot_pwd

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lorveren.elitemaids.App
import com.lorveren.model.api.input.forgot_password.InputForgotPassword
import com.lorveren.model.api.response.register.ResponseRegister

import kotlinx.coroutines.launch

class ForgotPwdViewModel : ViewModel() {
    private val _forgotResponse = MutableLiveData<ResponseRegister>()
    val forgotResponse:LiveData<ResponseRegister>
        get() = _forgotResponse

    fun clearForgotResp(){
        _forgotResponse.value = ResponseRegister(status = "idle")
    }
    fun forgotPasswordApi(inputForgotPassword: InputForgotPassword){
        // viewModelScope runs on the main dispatcher, so value is set on the main thread, and the
        // call is cancelled when the view model is cleared.
        viewModelScope.launch {
            try {
                _forgotResponse.value = App().retrofit.forgotPassword(inputForgotPassword)
            } catch (t: Exception) {
                _forgotResponse.value =
                    ResponseRegister(message = "Something went wrong", status = "Fail")
            }
        }
    }
}
