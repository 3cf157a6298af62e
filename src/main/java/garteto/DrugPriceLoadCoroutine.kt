/*
 * Runs a DpcMailOrderFragment's price loading and state checks on chosen dispatchers and binds its
 * pharmacy view model flows to view visibility. The two WhenStarted functions collect canSave and
 * canSubmit only while the fragment is at least STARTED, restarting on each start and suspending
 * until it is destroyed, so each needs its own launched coroutine. The load functions run
 * loadPrices and loadDrugPricePages on the main dispatcher and checkState on the default one, in
 * the order each lists them.
 */
package garteto

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.system.measureTimeMillis
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class DrugPriceLoadCoroutine(private val controller: DpcMailOrderFragment) {

    private suspend fun observeCanSave() {
        controller.pharmacyVm.canSaveFlow.flow.collect { canSave ->
            setVisibilityIfAvailable(controller.binding.localDrugSearchEdit, canSave)
        }
    }

    suspend fun observeCanSaveWhenStarted() {
        controller.repeatOnLifecycle(Lifecycle.State.STARTED) {
            observeCanSave()
        }
    }

    private suspend fun observeCanSubmit() {
        controller.pharmacyVm.canSubmitFlow.flow.collect { canSubmit ->
            setVisibilityIfAvailable(controller.binding.makePay, canSubmit)
        }
    }

    suspend fun observeCanSubmitWhenStarted() {
        controller.repeatOnLifecycle(Lifecycle.State.STARTED) {
            observeCanSubmit()
        }
    }

    suspend fun loadDrugPricePagesOnMain() {
        withContext(Dispatchers.Main) {
            controller.loadDrugPricePages()
        }
    }

    suspend fun loadPricesThenRetry() {
        withContext(Dispatchers.Main) {
            controller.loadPrices()
        }

        measureTimeMillis {
            withContext(Dispatchers.Default) {
                controller.checkState()
            }
        }
    }

    suspend fun loadPricesSequence() {
        withContext(Dispatchers.Main) {
            controller.loadDrugPricePages()
        }

        measureTimeMillis {
            coroutineScope {
                controller.checkState()
            }
        }
    }

    suspend fun loadPricesWithFallback() {
        // All work is skipped when isFlagY is set; if checkState throws any Exception, prices are
        // loaded on the main thread instead.
        if (controller.settings.isFlagY) return

        try {
            withContext(Dispatchers.Default) {
                controller.checkState()
            }
        } catch (_: Exception) {
            withContext(Dispatchers.Main) {
                controller.loadPrices()
            }
        }
    }

    suspend fun refreshPriceState() {
        controller.pharmacyVm.run {
            // With hasPermission forced to true, eventSource and isReady both simply follow
            // hasConsent: consent of false gives false for both.
            hasPermission.value = true
            eventSource.value = hasConsent.value && hasPermission.value
            isReady.value = hasConsent.value && hasPermission.value
        }

        // priceEnabled is nullable, and a null value counts as off here.
        if (controller.priceEnabled == true) {
            withContext(Dispatchers.Main) {
                controller.loadDrugPricePages()
            }
        }
    }
}
