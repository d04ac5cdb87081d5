/*
 * Fetches service areas from the API inside viewModelScope, so the request is cancelled when this
 * ViewModel is cleared.
 */
package com.lorveren.elitemaids.views.home.home_activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorveren.elitemaids.App
import com.lorveren.model.api.response.areas.ResponseServiceArea
import kotlinx.coroutines.launch

class HomePageViewModel:ViewModel() {

    fun callServiceDetails() {
        viewModelScope.launch {
            try {
                val data: ResponseServiceArea = App().retrofit.serviceLocations()
                try {
                    // Only a "success" status replaces the stored services data; a thrown error or
                    // any other status leaves the saved value as it was.
                    if (data.status == "success") {
                        App().sharedPrefs.services_data = data.data
                    }
                }catch (e:Exception){}
            }catch (e:Exception){

            }
        }
    }
}
