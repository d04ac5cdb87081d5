/*
 * Fetches the notification list for the saved user and exposes it as LiveData. The init block
 * starts the request as soon as the view model is created. The coroutine stores either the API
 * response or a ResponseNoti with status "Fail" in the private mutable holder, which the fragment
 * observes through the read-only responseNotiList.
 */
package com.lorveren.elitemaids.views.home.notifications

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lorveren.elitemaids.App
import com.lorveren.model.api.response.noti.ResponseNoti
import com.google.gson.JsonObject

import kotlinx.coroutines.launch

class NotificationsViewModel : ViewModel() {

    /**
     * Only this class writes to the holder; observers see it through responseNotiList.
     */
    private val _responseNotiList = MutableLiveData<ResponseNoti>()
    val responseNotiList: LiveData<ResponseNoti>
    get() = _responseNotiList
    init {
        getNotificationList()
    }

    /**
     * Each call launches a new coroutine that is cancelled when the view model is cleared.
     */
    fun getNotificationList(){
        viewModelScope.launch {
            try {
                val requestObj = JsonObject()


                // With no saved user details, the request is still sent with an empty token and an
                // empty id.
                if(App().sharedPrefs.user_details!=null) {
                    requestObj.addProperty("token", App().sharedPrefs.user_details?.token)
                    requestObj.addProperty("id", App().sharedPrefs.user_details?.id)
                }else{
                    requestObj.addProperty("token", "")
                    requestObj.addProperty("id", "")
                }

                // Runs on viewModelScope's main dispatcher, so setting value directly is allowed;
                // a thrown call logs and posts "Fail".
                _responseNotiList.value = App().retrofit.notificationList(requestObj)
            }catch (e:Exception){
                // The exception is logged under the tag "err" before the fallback is posted.
                Log.e("err",e.toString())
                _responseNotiList.value = ResponseNoti(status = "Fail")
            }
        }
    }
}
