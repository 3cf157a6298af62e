package garteto

/** androidx.lifecycle.MutableLiveData: a view model's observable result. */
typealias MutableObservableValue = androidx.lifecycle.MutableLiveData<Any?>
