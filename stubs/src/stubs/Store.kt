// Stand-in for the app's backend (not the product): in-memory state seeded from stubs/data/seed.json.
package stubs

import java.io.File
import java.security.SecureRandom
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

class Member(seed: JsonObject) {
    /** The member's data; the profile's changes (ProfileRoutes.kt) replace it. */
    var seed = seed
    val username = seed.str("username")!!
    var password = seed.str("password")!!
    /** A temporary or expired password: the sign-in answers with a change link until it is changed. */
    var mustChangePassword = seed.bool("passwordExpired") ?: false
    /** A registered account stays inactive until its e-mailed activation link is opened. */
    var active = seed.bool("active") ?: true
    val mfa = seed.bool("mfa") ?: true
    /** The SMS factor; null until the member enrols a phone. */
    var phone: String? = seed.str("mfaPhone")
    var factorId: String? = phone?.let { Store.newId("sms") }
    /** The member's alerts (notification log); marking read and deleting change this list. */
    val alerts: MutableList<JsonObject> = seed.objects("alerts").toMutableList()
    /** The member's vaccine configurations; the app's user-vaccine updates change this list. */
    val vaccines: MutableList<JsonObject> = seed.objects("vaccines").toMutableList()
    /** The dashboard's widget order and visibility the member saved (HomeRoutes.kt); null until the first save. */
    var widgetOrder: List<JsonObject>? = null
    /** The member's phones, as the profile's changes leave them (ProfileRoutes.kt); the alert preferences name them by phoneId. */
    val phones get() = seed.objects("phones")
    fun str(key: String) = seed.str(key)
    /** The member and the dependents, each a seed object with its personCode. */
    val persons get() = listOf(seed) + seed.objects("dependents")
}

/** A sign-in waiting for its second factor. */
class Challenge(val stateToken: String, val member: Member, val expiresAt: Long) {
    val enrolling = member.phone == null
    var factorId = member.factorId
    var phone = member.phone
    var code: String? = null
    var codeExpiresAt = 0L
}

class Session(val token: String, val member: Member, val expiresAt: Long)

class Store(seed: JsonObject) {
    val members = ConcurrentHashMap(seed.objects("members").map(::Member).associateBy { it.username.lowercase() })
    val orgs = seed["orgConfigurations"] as? JsonObject ?: JsonObject(emptyMap())
    val widgets = seed["dashboardWidgets"] as? JsonObject ?: JsonObject(emptyMap())
    val benefits = seed["benefits"] as? JsonObject ?: JsonObject(emptyMap())
    val broadcasts = seed.objects("broadcastMessages")
    val pages = seed["webContentPages"] ?: JsonArray(emptyList())
    /** The pages' texts (cms/webContent), each with its pageTypeId, id, category, title and HTML blocks. */
    val pageTexts = seed.objects("webContentTexts")
    val documents = seed["contentDocuments"] as? JsonObject ?: JsonObject(emptyMap())
    /** Media texts and addresses per site ("vaccine"), by key ("Flu_shot_content", "Flu_shot_image"...). */
    val vaccineMedia = seed["vaccineMedia"] as? JsonObject ?: JsonObject(emptyMap())
    private val drugPrices = seed["drugPrices"] as? JsonObject ?: JsonObject(emptyMap())
    /** The price lookup's drugs and pharmacies (PriceRoutes.kt). */
    val drugs = drugPrices.objects("drugs")
    val pharmacies = drugPrices.objects("pharmacies")
    /** The plan's mail order pharmacy, whose price the mail order answer gives (PriceRoutes.kt). */
    val mailOrderPharmacy = drugPrices["mailOrderPharmacy"] as? JsonObject
    /** The drugs the savings searches price, each with its unit price and class (SavingsRoutes.kt). */
    val savingsDrugs = drugPrices.objects("savingsDrugs")
    /** The pharmacy locator's hours, services and kinds of each pharmacy, by npi (PharmacyRoutes.kt). */
    val pharmacyDetails = drugPrices["pharmacyDetails"] as? JsonObject ?: JsonObject(emptyMap())
    /** Drug information by gcn and NDC, and the interactions between drugs (DrugRoutes.kt). */
    val drugInformation = seed["drugInformation"] as? JsonObject ?: JsonObject(emptyMap())
    /** The pill identifier's pills: imprints, colour and shape (PillRoutes.kt). */
    val pills = seed.objects("pills")
    /** The prescriber directory the prior authorization request searches (PriorAuthRoutes.kt). */
    val prescribers = seed.objects("prescribers")
    /** The allergies and health conditions the medical info look-ups find by name (MedicalInfoRoutes.kt). */
    val medicalLookups = seed["medicalLookups"] as? JsonObject ?: JsonObject(emptyMap())
    private val challenges = ConcurrentHashMap<String, Challenge>()
    private val sessions = ConcurrentHashMap<String, Session>()
    /** Last code sent per user, for GET /stub/last-otp (stand-in only). */
    val lastOtp = ConcurrentHashMap<String, String>()
    /** Tokens handed out for a password change or reset, and the e-mailed recovery and activation tokens (SessionRoutes.kt). */
    val passwordTokens = ConcurrentHashMap<String, Member>()
    val mailedTokens = ConcurrentHashMap<String, Member>()
    /** The last link e-mailed per user (reset, activation), for GET /stub/last-mail (stand-in only). */
    val lastMail = ConcurrentHashMap<String, String>()

    fun login(username: String, password: String): Member? =
        members[username.trim().lowercase()]?.takeIf { it.password == password && it.active }

    /** E-mails the member a link: the address the app gave plus a token that mailedTokens resolves. */
    fun mail(m: Member, link: String): String {
        val token = newId(if (m.active) "rt-" else "act-")
        mailedTokens[token] = m
        lastMail[m.username.lowercase()] = link + token
        return token
    }

    fun openChallenge(m: Member) = Challenge(newId("st-"), m, now() + CHALLENGE_MS).also { challenges[it.stateToken] = it }

    fun challenge(stateToken: String?) = challenges[stateToken ?: ""]?.takeIf { it.expiresAt > now() }

    /** The newest live challenge of the member owning this factor (when the body names no state token). */
    fun challengeForFactor(factorId: String?) =
        challenges.values.filter { it.factorId == factorId && it.expiresAt > now() }.maxByOrNull { it.expiresAt }

    fun issueCode(c: Challenge): String = synchronized(c) {
        val code = "%06d".format(random.nextInt(1_000_000))
        c.code = code
        c.codeExpiresAt = now() + CODE_MS
        lastOtp[c.member.username.lowercase()] = code
        code
    }

    /** Checks the code; on success the challenge ends and an enrolled phone becomes the member's factor. */
    fun passCode(c: Challenge, code: String?): Boolean = synchronized(c) {
        if (code == null || code != c.code || c.codeExpiresAt < now()) return false
        challenges.remove(c.stateToken)
        if (c.enrolling) { c.member.phone = c.phone; c.member.factorId = c.factorId }
        true
    }

    fun openSession(m: Member) = Session(newId("at-"), m, now() + SESSION_MS).also { sessions[it.token] = it }

    fun session(token: String?) = sessions[token ?: ""]?.takeIf { it.expiresAt > now() }

    fun renew(s: Session): Session { close(s.token); return openSession(s.member) }

    fun close(token: String) { sessions.remove(token) }

    /** A deleted account: it can no longer sign in, and its sessions end. */
    fun remove(m: Member) { members.remove(m.username.lowercase()); sessions.values.removeIf { it.member == m } }

    companion object {
        const val CHALLENGE_MS = 10 * 60_000L
        const val CODE_MS = 5 * 60_000L
        const val SESSION_MS = 15 * 60_000L
        private val random = SecureRandom()

        fun now() = System.currentTimeMillis()
        fun iso(ms: Long) = Instant.ofEpochMilli(ms).toString()
        fun newId(prefix: String) = prefix + ByteArray(12).also(random::nextBytes).joinToString("") { "%02x".format(it) }

        /** Seed from -Dstubs.seed, env STUB_SEED, stubs/data/seed.json under the working directory, or the class path. */
        fun load(): Store {
            val path = System.getProperty("stubs.seed") ?: System.getenv("STUB_SEED") ?: "stubs/data/seed.json"
            val text = File(path).takeIf { it.isFile }?.readText()
                ?: Store::class.java.getResource("/stubs/seed.json")?.readText()
                ?: error("stand-in seed not found: $path")
            return Store(Json.parseToJsonElement(text).jsonObject)
        }
    }
}
