package garteto

import com.ixrilix.modules.login.network.response.GetAuthRefreshTokenResponse
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import stubs.BackendStub

/** The app's sign-in call against the backend stand-in, reached through the backend.url setting. */
class AuthServiceImplTest {
    private lateinit var client: HttpClient

    @Before
    fun start() {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendStub.start(0))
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
        BackendStub.stop()
        System.clearProperty("backend.url")
    }

    @Test
    fun rightPasswordAsksForTheSecondFactorAndWrongOneGivesTheError() = runBlocking {
        val auth = AuthServiceImpl(client)

        val ok = auth.login("alex.rivera", "Sunrise#2024")
        assertTrue(ok.isSuccess)
        val reply = (ok.response as GetAuthRefreshTokenResponse).data!!.mfaResponse!!
        assertEquals("MFA_REQUIRED", reply.status)
        assertTrue(reply.embedded!!.factors!!.isNotEmpty())
        assertEquals(true, client.attributes.getOrNull(ProfileFields.loggedIn))

        val wrong = auth.login("alex.rivera", "not-the-password")
        assertFalse(wrong.isSuccess)
        assertEquals(401, wrong.responseCode)
        val status = wrong.response.status2!!
        assertEquals(401, status.code)
        assertEquals("401: The username or password you entered is incorrect.", status.message)
    }
}
