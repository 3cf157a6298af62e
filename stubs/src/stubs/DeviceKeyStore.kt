package stubs

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Stand-in for the device's key store, the "AndroidKeyStore" security provider that Robolectric lacks (the
 * fingerprint sign-in's CipherProvider asks for it). Its KeyGenerator makes AES keys and keeps each under the alias
 * its KeyGenParameterSpec names; its KeyStore hands them back. The keys live as long as the JVM, as a device keeps
 * them across the app's restarts. The key's use after the user's authentication is the fingerprint prompt's
 * (Robolectric's FingerprintManager answers it); this store doesn't check it.
 */
object DeviceKeyStore : Provider("AndroidKeyStore", "1.0", "stand-in for the device's key store") {
    private val stored = HashMap<String, SecretKey>()

    init {
        putService(object : Service(this, "KeyStore", "AndroidKeyStore", Store::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = Store()
        })
        putService(object : Service(this, "KeyGenerator", "AES", Generator::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = Generator()
        })
    }

    /** Puts the key store among the JVM's security providers, once. */
    fun install() {
        if (Security.getProvider(name) == null) Security.addProvider(this)
    }

    class Generator : KeyGeneratorSpi() {
        private var alias = ""

        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            alias = (params as KeyGenParameterSpec).keystoreAlias
        }

        override fun engineInit(random: SecureRandom?) {
            throw UnsupportedOperationException("a KeyGenParameterSpec names the key")
        }

        override fun engineInit(keysize: Int, random: SecureRandom?) {
            engineInit(random)
        }

        override fun engineGenerateKey(): SecretKey {
            val key = SecretKeySpec(ByteArray(32).also { SecureRandom().nextBytes(it) }, "AES")
            synchronized(stored) { stored[alias] = key }
            return key
        }
    }

    class Store : KeyStoreSpi() {
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}

        override fun engineGetKey(alias: String, password: CharArray?): Key? = synchronized(stored) { stored[alias] }

        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? =
            engineGetKey(alias, null)?.let { KeyStore.SecretKeyEntry(it as SecretKey) }

        override fun engineContainsAlias(alias: String) = synchronized(stored) { alias in stored }

        override fun engineIsKeyEntry(alias: String) = engineContainsAlias(alias)

        override fun engineAliases(): Enumeration<String> = synchronized(stored) { Collections.enumeration(stored.keys.toList()) }

        override fun engineSize() = synchronized(stored) { stored.size }

        override fun engineDeleteEntry(alias: String) {
            synchronized(stored) { stored.remove(alias) }
        }

        // Keys come from the generator only; the store holds no certificates.
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) {
            throw UnsupportedOperationException()
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) {
            throw UnsupportedOperationException()
        }
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) {
            throw UnsupportedOperationException()
        }
        override fun engineStore(stream: OutputStream?, password: CharArray?) {
            throw UnsupportedOperationException()
        }
    }
}
