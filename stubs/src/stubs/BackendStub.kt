// Stand-in for the app's backend (not the product): a local HTTP server on 127.0.0.1 serving the app's calls.
package stubs

import io.ktor.server.application.install
import io.ktor.server.cio.CIO
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.routing.IgnoreTrailingSlash
import io.ktor.server.routing.route
import io.ktor.server.routing.routing
import kotlinx.coroutines.runBlocking

object BackendStub {
    private var server: EmbeddedServer<*, *>? = null

    /** The running stand-in's state, where a test reads what the app sent. */
    @JvmStatic var store: Store? = null
        private set

    /** Starts the stand-in on 127.0.0.1 (port 0 picks a free port) with fresh state; returns the bound port. */
    @JvmStatic @JvmOverloads @Synchronized
    fun start(port: Int = 0): Int {
        stop()
        val store = Store.load()
        this.store = store
        val s = embeddedServer(CIO, port = port, host = "127.0.0.1") {
            install(IgnoreTrailingSlash)
            routing {
                authRoutes(store)
                accountRoutes(store)
                dashboardRoutes(store)
                loginHelpRoutes(store)
                rxRoutes(store)
                cartRoutes(store)
                paymentRoutes(store)
                priceRoutes(store)
                drugRoutes(store)
                homeRoutes(store)
                profileRoutes(store)
                sessionRoutes(store)
                pharmacyRoutes(store)
                notificationRoutes(store)
                claimRoutes(store)
                savingsRoutes(store)
                medicineChestRoutes(store)
                medicineGraphRoutes(store)
                priorAuthRoutes(store)
                accessRoutes(store)
                medicalInfoRoutes(store)
                autoRefillRoutes(store)
                rightFaxRoutes(store)
                dmrRoutes(store)
                route("{...}") { handle { call.noSuchEndpoint() } }
            }
        }.start(wait = false)
        server = s
        return runBlocking { s.engine.resolvedConnectors().first().port }
    }

    @JvmStatic @Synchronized
    fun stop() {
        server?.stop(0, 1000)
        server = null
    }

    /** Port from the first argument or STUB_PORT (default: a free port); prints the bound port and serves until killed. */
    @JvmStatic
    fun main(args: Array<String>) {
        val port = start(args.firstOrNull()?.toInt() ?: System.getenv("STUB_PORT")?.toInt() ?: 0)
        println(port)
        Runtime.getRuntime().addShutdownHook(Thread { stop() })
        Thread.currentThread().join()
    }
}
