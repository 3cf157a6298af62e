package garteto

import androidx.lifecycle.MutableLiveData

/** A view model's observable result holder (androidx MutableLiveData), as DeclineAccessJob names it. */
typealias MutableData = MutableLiveData<Any?>

/** Posts the value to the observers (safe from any thread). */
fun MutableLiveData<Any?>.update(value: Any?) = postValue(value)
