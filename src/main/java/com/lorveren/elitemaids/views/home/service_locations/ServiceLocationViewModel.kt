/*
 * Holds the locations response for the map screen and fetches it once when the view model is
 * created. getLocations runs the areasList call in viewModelScope and sets the result on the
 * LiveData. Any exception is printed and leaves the previous value unchanged.
 */
package com.lorveren.elitemaids.views.home.service_locations

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lorveren.elitemaids.App
import com.lorveren.model.api.response.locations.ResponseLocations

import kotlinx.coroutines.launch

class ServiceLocationViewModel: ViewModel() {
    private val _responseLocation = MutableLiveData<ResponseLocations>()
    val responseLocation: LiveData<ResponseLocations>
        get() = _responseLocation

    init {
        getLocations()
    }

    fun getLocations() {
        viewModelScope.launch {
            try {
                // viewModelScope runs on the main dispatcher, so setting value directly is allowed
                // here.
                _responseLocation.value = App().retrofit.areasList()
            } catch(e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
