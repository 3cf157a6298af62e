/*
 * Collects the owner fragment's view-model flows into DashboardStateCollector instances, which
 * receive 0 for dashboard states, 1 for events and 2 for errors. Each flow has a plain method that
 * collects until the calling coroutine is cancelled or the flow completes. It also has a
 * WhenStarted method that collects only while the fragment is at least STARTED, cancelling below
 * that state and restarting on the next start.
 */
package garteto

import androidx.lifecycle.Lifecycle.State.STARTED
import androidx.lifecycle.repeatOnLifecycle

internal class DataLoadCoroutine(private val owner: DashboardHeaderFragment) {
    suspend fun collectStates() {
        with(owner.viewModel) {
            dashboardStates.collect(
                DashboardStateCollector(
                    owner,
                    0
                )
            )
        }
    }

    suspend fun collectStatesWhenStarted() {
        with(owner) {
            // repeatOnLifecycle returns only once the lifecycle is destroyed, so any code after
            // this call in the caller waits until then.
            repeatOnLifecycle(STARTED) {
                with(viewModel) {
                    // The collector is created inside the block, so every restart gets a fresh
                    // one.
                    dashboardStates.collect(
                        DashboardStateCollector(
                            owner,
                            0
                        )
                    )
                }
            }
        }
    }

    suspend fun collectEvents() {
        with(owner.viewModel) {
            events.collect(
                DashboardStateCollector(
                    owner,
                    1
                )
            )
        }
    }

    suspend fun collectEventsWhenStarted() {
        with(owner) {
            repeatOnLifecycle(STARTED) {
                with(viewModel) {
                    events.collect(
                        DashboardStateCollector(
                            owner,
                            1
                        )
                    )
                }
            }
        }
    }

    suspend fun collectErrors() {
        with(owner.viewModel) {
            errors.collect(
                DashboardStateCollector(
                    owner,
                    2
                )
            )
        }
    }

    suspend fun collectErrorsWhenStarted() {
        with(owner) {
            repeatOnLifecycle(STARTED) {
                with(viewModel) {
                    errors.collect(
                        DashboardStateCollector(
                            owner,
                            2
                        )
                    )
                }
            }
        }
    }
}
