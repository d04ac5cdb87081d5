package com.lorveren.elitemaids.views.authentication.verify_otp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lorveren.elitemaids.App
import com.lorveren.model.api.input.send_otp.InputSendOtp
import com.lorveren.model.api.input.verify_otp.InputVerifyOtp
import com.lorveren.model.api.response.verify_otp.ResponseVerifyOtp

import kotlinx.coroutines.launch

class VerifyOtpViewModel : ViewModel() {

    //for verify otp response
    private val _verifyOtpResponse = MutableLiveData<ResponseVerifyOtp>()
    val verifyOtpResponse: LiveData<ResponseVerifyOtp>
        get() = _verifyOtpResponse

    /**
     *  Clear verify otp response
     */
    fun clearVerifyOtpApiResponse() {
        // Replaces the last result with a response whose status is "idle", so observers can tell
        // it apart from a real reply or "Fail".
        _verifyOtpResponse.value = ResponseVerifyOtp(status = "idle")
    }

    /**
     *  Api call for Verify Otp
     *  @param inputVerifyOtp
     */
    fun verifyOtpApi(inputVerifyOtp: InputVerifyOtp) {
        // viewModelScope runs on the main thread, where setting value is allowed.
        viewModelScope.launch {
            try {
                //set livedata value to holder
                _verifyOtpResponse.value = App().retrofit.verifyOtp(inputVerifyOtp)
            } catch (e: Exception) {
                // Any exception becomes a "Fail" response, so observers always receive a value.
                _verifyOtpResponse.value =
                    ResponseVerifyOtp(status = "Fail", messages = "Something went wrong")
            }
        }
    }

    /**
     *  Api call for Resend Otp
     *  @param inputSendOtp
     */
    fun sendOtpApi(inputSendOtp: InputSendOtp) {
        viewModelScope.launch {
            try {
                // The response is not read; only a failed request posts "Fail" to observers.
                App().retrofit.sendOtp(inputSendOtp)
            } catch (e: Exception) {
                _verifyOtpResponse.value =
                    ResponseVerifyOtp(status = "Fail", messages = "Something went wrong")
            }
        }
    }

}
