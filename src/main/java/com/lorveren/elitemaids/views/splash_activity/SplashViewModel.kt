/*
 * Sets loading to true and then to false after a one-second delay; viewModelScope cancels the
 * delay if the view model is cleared first.
 */
package com.lorveren.elitemaids.views.splash_activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashViewModel : ViewModel() {

    val loading: MutableLiveData<Boolean> = MutableLiveData()

    init {
        loading.value = true
        viewModelScope.launch {
            delay(1000)
            loading.value = false
        }
    }
}
