/*
 * Holds the login and forgot-password results as LiveData that the login screen observes. loginApi
 * runs the network call in viewModelScope and publishes either the server's response or a fallback
 * with status "Fail". The clear methods replace a result with a status of "idle", which observers
 * treat as nothing to handle.
 */
package com.lorveren.elitemaids.views.authentication.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lorveren.elitemaids.App
import com.lorveren.model.api.input.forgot_password.InputForgotPassword
import com.lorveren.model.api.input.login.InputLogin
import com.lorveren.model.api.response.forgot_password.ResponseForgotPassword
import com.lorveren.model.api.response.login.ResponseLogin

import kotlinx.coroutines.launch

class LoginViewModel : ViewModel() {

    /**
     * Only this class writes the value, while the fragment sees the read-only loginResponse.
     */
    private val _loginResponse = MutableLiveData<ResponseLogin>()
    val loginResponse: LiveData<ResponseLogin>
        get() = _loginResponse


    fun clearLoginResponse() {
        // Setting a new "idle" value, rather than null, lets observers skip it by status.
        _loginResponse.value = ResponseLogin(status = "idle")
    }

    private val _forgetPasswordResponse = MutableLiveData<ResponseForgotPassword>()
    val forgetPasswordResponse: LiveData<ResponseForgotPassword>
        get() = _forgetPasswordResponse


    fun clearforgetPasswordResponse() {
        _forgetPasswordResponse.value = ResponseForgotPassword(status = "idle")
    }

    /*
   * login api
   * */

    fun loginApi(inputLogin: InputLogin) {
        // The call is cancelled if the view model is cleared, and the value is set on the main
        // thread.
        viewModelScope.launch {
            try {
                _loginResponse.value = App().retrofit.login(inputLogin)
            } catch (e: Exception) {
                // Any exception from the call, network or parsing alike, becomes the same generic
                // message.
                _loginResponse.value =
                    ResponseLogin(status = "Fail", messages = "Something went wrong")
            }
        }
    }

    fun forgotPasswordApi(inputForgotPassword: InputForgotPassword) {
        viewModelScope.launch {

        }
    }

}
