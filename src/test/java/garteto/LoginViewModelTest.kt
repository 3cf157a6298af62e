package garteto

import android.app.Application
import android.content.Context
import android.os.Looper
import com.ixrilix.common.network.models.ResponseStatusKtor
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.BackendStub

/** The login screen's sign-in (LoginViewModel.login) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginViewModelTest {
    private lateinit var client: HttpClient

    @Before
    fun start() {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendStub.start(0))
        val app = RuntimeEnvironment.getApplication()
        // The app's preference helpers find the context through Koin.
        startKoin { modules(module { single<Context> { app } }) }
        // JSON and the default host, as the app's clients set them; the setting moves the host.
        client = HttpClient(OkHttp) {
            expectSuccess = false
            install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true; isLenient = true }) }
            defaultRequest { url("https://api.example/"); BackendHost.applyTo(url) }
        }
    }

    @After
    fun stop() {
        client.close()
        stopKoin()
        BackendStub.stop()
        System.clearProperty("backend.url")
    }

    @Test
    fun rightPasswordAsksForTheSecondFactorAndWrongOneGivesTheError() {
        val viewModel = LoginViewModel(RuntimeEnvironment.getApplication(), AuthServiceImpl(client),
            object : ApiService2 {}, object : MemberRepository {}, object : Preferences {},
            object : PrescriptionRepository {}, SettingsRepository(client), object : PasswordChangeState {})

        val mfa = (signIn(viewModel, "alex.rivera", "Sunrise#2024") as AddressSuccessEvent).data as MfaEvent
        assertEquals("MFA_REQUIRED", mfa.mfaResponse!!.status)
        assertEquals("alex.rivera", mfa.userName)

        val error = (signIn(viewModel, "alex.rivera", "not-the-password") as AddressErrorEvent).data as ResponseStatusKtor
        assertEquals(401, error.status2!!.code)
        assertEquals("401: The username or password you entered is incorrect.", error.status2!!.message)
    }

    /** Signs in and runs the main looper until the view model publishes the reply. */
    private fun signIn(viewModel: LoginViewModel, userName: String, password: String): Any? {
        viewModel.login(userName, password, false, false)
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = viewModel.loginState.value
            if (state is AddressSuccessEvent || state is AddressErrorEvent) return state
            Thread.sleep(50)
        }
        fail("no reply from the sign-in")
        return null
    }
}
