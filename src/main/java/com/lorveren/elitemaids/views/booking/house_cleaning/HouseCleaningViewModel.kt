/*
 * Loads house cleaning options from the server when created and keeps them alongside the user's
 * current choices for hours, maids, cleaning material and extra services. The init block creates
 * the three lists and then starts houseCleaningSettings. That call refills the option lists and
 * publishes the whole response through responseHouseCleaning, which screens observe.
 * clearHouseCleaningSettings replaces the published value with a response whose status is "idle".
 */
package com.lorveren.elitemaids.views.booking.house_cleaning

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorveren.elitemaids.App
import com.lorveren.model.api.response.house_cleaning_details.DeepCleaningSet
import com.lorveren.model.api.response.house_cleaning_details.ExtraservicesItem
import com.lorveren.model.api.response.house_cleaning_details.ResponseHouseCleaningDetails
import kotlinx.coroutines.launch

class HouseCleaningViewModel : ViewModel() {

    //response
    private val _responseHouseCleaning = MutableLiveData<ResponseHouseCleaningDetails>()
    val responseHouseCleaning: LiveData<ResponseHouseCleaningDetails> get() = _responseHouseCleaning

    fun clearHouseCleaningSettings() {
        _responseHouseCleaning.value = ResponseHouseCleaningDetails(null, null, null, "idle")
    }

    //local variables
    var RATE = 0.0
    var extraServices: MutableList<ExtraservicesItem>?
    var cleaningMaterialList: MutableList<DeepCleaningSet>?
    var HOURS = 2
    var MAIDS = 1
    var selectedMaterial: DeepCleaningSet? =null
    var cleaningMaterialPrice = 0.0
    var extraServicesSelected: MutableList<ExtraservicesItem>?
    var wantCleaningMaterial: Boolean = false

    /**
     * Runs after all property initializers above, so the lists exist before the fetch coroutine
     * touches them.
     */
    init {
        cleaningMaterialList= mutableListOf()
        extraServices=mutableListOf()
        extraServicesSelected=mutableListOf()
        houseCleaningSettings()
    }


    /**
     * Lists are cleared before refilling, so repeated calls do not duplicate entries. Earlier
     * selections are dropped as well. The lists are filled before the LiveData is set. On failure,
     * the lists keep their previous values and the response has status "Fail".
     */
    fun houseCleaningSettings() {
        viewModelScope.launch {
            try {
                val result = App().retrofit.houseCleaningDetails()
                extraServices?.clear()
                extraServicesSelected?.clear()
                // If data or extraservices is null, the list stays empty after the clear above.
                result.data?.extraservices?.let { extraServices?.addAll(it) }
                cleaningMaterialList?.clear()
                // Only the basic cleaning set from configSet is loaded as material options.
                result.data?.configSet?.basicCleaningSet?.let { cleaningMaterialList?.addAll(it) }
                Log.e("extras",extraServices.toString())
                _responseHouseCleaning.value = result
            }catch (e:Exception){
                _responseHouseCleaning.value = ResponseHouseCleaningDetails(null, null, "Something went wrong", "Fail")
            }
        }

    }
}
