/*
 * Loads the cleaning service list when the view model is created and exposes it as LiveData. The
 * fragment observes it, and a failed call appears as a response with status "Fail".
 */
package com.lorveren.elitemaids.views.home.service_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lorveren.elitemaids.App
import com.lorveren.model.api.response.clean_service_list.ResponseCleaningServiceList

import kotlinx.coroutines.launch

class ServiceListViewModel : ViewModel() {

    /**
     * Written only inside this class; observers read it through responseServiceList.
     */
    private val _responseServiceList = MutableLiveData<ResponseCleaningServiceList>()
    val responseServiceList: LiveData<ResponseCleaningServiceList>
        get() = _responseServiceList
    init {
        getServiceList()
    }

    /**
     * Can be called again to reload; each call launches a coroutine tied to viewModelScope.
     */
    fun getServiceList(){
        viewModelScope.launch {
            // If the call throws, "Fail" is posted and the fragment keeps showing no list.
            try {
                _responseServiceList.value = App().retrofit.cleaningServiceList()
            }catch (e:Exception){
                _responseServiceList.value = ResponseCleaningServiceList(status = "Fail")
            }
        }
    }
}
