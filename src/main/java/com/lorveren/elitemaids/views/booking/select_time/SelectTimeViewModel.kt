/*
 * Keeps the chosen date, time and frequency for the time step, and loads available times through
 * the app's Retrofit service into timesResponse. clearTimeResponse resets it to an "idle" status,
 * which differs from the "Fail" status set on errors.
 */
package com.lorveren.elitemaids.views.booking.select_time

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorveren.elitemaids.App
import com.lorveren.model.api.input.time_list.InputTimesList
import com.lorveren.model.api.response.time_list.ResponseTimesList
import kotlinx.coroutines.launch

class SelectTimeViewModel : ViewModel() {

    var date  = ""
    var time = ""
    var frequencyType = "once"
    var frequencyDuration = 1
    private val _timesResponse = MutableLiveData<ResponseTimesList>()
    val timesResponse: LiveData<ResponseTimesList> = _timesResponse

    fun clearTimeResponse(){
        _timesResponse.value = ResponseTimesList(status = "idle")
    }
    fun getTimes(inputTimesList: InputTimesList) {
        viewModelScope.launch{

            try {
                // viewModelScope runs on the main thread, so assigning value directly is allowed
                // there; any exception becomes a Fail response instead.
                _timesResponse.value = App().retrofit.getTimeList(inputTimesList)
            }catch (e: java.lang.Exception){
                _timesResponse.value = ResponseTimesList(status = "Fail")
            }

        }
    }
}
