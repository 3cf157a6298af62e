/*
 * Keeps the medicine chest screen in step with prescription-document effects from the view model,
 * collecting them only while the fragment's lifecycle is at least STARTED. Collection stops when
 * the lifecycle drops below STARTED and restarts when it returns.
 */
package garteto

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend inline fun MedicineChestFragment.collectUiEffects() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.effects.collect {
            if (it is MedicinesViewModel.UiEffects.LoadPrescriptionDocs) {
                pharmacyDocuments.clear()
                pharmacyDocuments.addAll(it.documents)
                // A snapshot copy is submitted, so the next clear and addAll on pharmacyDocuments
                // cannot change the list the adapter already holds.
                adapterPrescription.submitList(pharmacyDocuments.toList())
                if (pharmacyDocuments.size < 1) {
                    binding.prescriptionEmptyState.visibility = View.VISIBLE
                    binding.docStatusTransferringPrescriptions.visibility = View.GONE
                } else {
                    binding.prescriptionEmptyState.visibility = View.GONE
                    // Only the first document's status decides the transferring banner, compared
                    // without regard to case.
                    if (pharmacyDocuments.first().status.equals(MedicineChestUtils.TRANSFERRED, ignoreCase = true)) {
                        binding.docStatusTransferringPrescriptions.visibility = View.VISIBLE
                    } else {
                        binding.docStatusTransferringPrescriptions.visibility = View.GONE
                    }
                }
            }
        }
    }
}
