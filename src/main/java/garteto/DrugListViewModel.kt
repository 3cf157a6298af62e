package garteto

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The drug list the add-drug screen matches a picked search result against; getCurrentItems is
 * null while no list has been loaded.
 */
class DrugListViewModel : ViewModel() {

    val items = MutableLiveData<List<DrugListItem>?>()

    fun getCurrentItems(): List<DrugListItem>? = items.value
}
