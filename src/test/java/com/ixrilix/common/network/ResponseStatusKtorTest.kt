package com.ixrilix.common.network

import com.ixrilix.common.network.models.ResponseStatusKtor
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Every answer of the backend carries its status as a number, a string or an object. */
class ResponseStatusKtorTest {
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }

    private fun decode(body: String) = json.decodeFromString(ResponseStatusKtor.serializer(), body)

    @Test
    fun statusInAnyOfItsShapesGivesCodeAndMessage() {
        val number = decode("""{"status":401,"error":"Wrong password"}""").status2!!
        assertEquals(401, number.code)
        assertEquals("Wrong password", number.message)

        val text = decode("""{"status":"OK"}""").status2!!
        assertEquals("OK", text.message)
        assertNull(text.code)

        val obj = decode("""{"status":{"code":404,"message":"No such member"}}""").status2!!
        assertEquals(404, obj.code)
        assertEquals("No such member", obj.message)

        assertNull(decode("""{"error":"x"}""").status2)
    }

    @Test
    fun statusIsWrittenBackInTheShapeItCameIn() {
        for (body in listOf("""{"status":200}""", """{"status":"OK"}""", """{"status":{"message":"Done","code":200}}""")) {
            assertEquals(body, json.encodeToString(ResponseStatusKtor.serializer(), decode(body)))
        }
    }

    @Test(expected = SerializationException::class)
    fun statusAsAnArrayIsRefused() {
        decode("""{"status":[1,2]}""")
    }

    @Test(expected = NumberFormatException::class)
    fun statusNumberOutsideIntRangeIsRefused() {
        decode("""{"status":3000000000}""")
    }
}
