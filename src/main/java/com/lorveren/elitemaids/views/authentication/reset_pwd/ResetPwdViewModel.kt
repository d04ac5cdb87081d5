/*
 * Holds the result of the password-reset call as LiveData for the screen to observe.
 * resetPasswordApi launches in viewModelScope, so the request is cancelled when the view model is
 * cleared. It then publishes either the server's ResponseRegister or a locally built failure
 * response. clearResetResp replaces the stored result with an "idle" placeholder.
 */
package com.lorveren.elitemaids.views.authentication.reset_pwd

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorveren.elitemaids.App
import com.lorveren.model.api.input.reset_pwd.InputResetPwd
import com.lorveren.model.api.response.register.ResponseRegister
import kotlinx.coroutines.launch

class ResetPwdViewModel : ViewModel() {

    /**
     * Only this class writes it; observers see the read-only resetResponse.
     */
    private val _resetResponse = MutableLiveData<ResponseRegister>()
    val resetResponse : LiveData<ResponseRegister>
        get() = _resetResponse

    fun clearResetResp(){
        // Overwrites the last response, so an observer that attaches later receives this
        // placeholder instead of the earlier result.
        _resetResponse.value = ResponseRegister(null,null,null,"idle",null)
    }

    fun resetPasswordApi(inputResetPwd: InputResetPwd) {
        viewModelScope.launch {

            try {
                // Setting .value directly works because viewModelScope runs on the main
                // dispatcher.
                _resetResponse.value = App().retrofit.resetPassword(inputResetPwd)
            }catch (ex:Exception){
                // Any failure is reported to the screen as a generic "Fail" response
                _resetResponse.value = ResponseRegister(null,null,"Something went wrong","Fail",null)
            }

        }
    }
}
