/*
 * Keeps a sign-in password encrypted under AndroidKeyStore AES-GCM keys. encryptData generates a
 * key under default_alias, encrypts the text and returns the Base64 cipher text and IV in a
 * CryptoModel. The caller stores both of them, and decryptData later reads them back from
 * preferences and has decrypt open them with the same alias, so encryptData must have run first.
 * createCipher works on a separate alias, default_key, which requires the user's authentication,
 * and returns a cipher ready to encrypt for the fingerprint prompt. The constructor's type is not
 * read by these static members.
 */
package garteto

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.util.Base64
import android.util.Log
import com.ixrilix.modules.fingerprintcrypto.CryptoModel
import java.io.IOException
import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableEntryException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * The fingerprint sign-in's key store helper (its log tag is "vd1"): the stored password is
 * encrypted with an AndroidKeyStore key, and the fingerprint prompt gets a cipher on a key that
 * needs the user's authentication. Its static members sat in PlatformBridge's companion in the
 * first commit; the screens construct it with an index they never read.
 */
class CipherProvider(val type: Int) {

    companion object {

        @JvmStatic
        @Throws(
            IOException::class, InvalidAlgorithmParameterException::class, InvalidKeyException::class,
            KeyStoreException::class, NoSuchAlgorithmException::class, UnrecoverableEntryException::class,
            CertificateException::class, BadPaddingException::class, IllegalBlockSizeException::class,
            NoSuchPaddingException::class
        )
        /**
         * The iv must be the one produced when this cipher text was encrypted, and 128 bits is the
         * GCM tag length used for encryption. With another IV or key, doFinal fails the tag check
         * with a BadPaddingException.
         */
        fun decrypt(encrypted: ByteArray, iv: ByteArray): String {
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            val spec = GCMParameterSpec(128, iv)
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            // AndroidKeyStore must be loaded with a null parameter before its entries can be read.
            keyStore.load(null)
            val entry = keyStore.getEntry("default_alias", null)
            val secretKey = (entry as KeyStore.SecretKeyEntry).secretKey
            cipher.init(Cipher.DECRYPT_MODE, secretKey, spec)
            val decrypted = cipher.doFinal(encrypted)
            // UTF-8 matches encryptData's encoding, so the bytes turn back into the same string.
            val charset = Charset.forName("UTF-8")
            return String(decrypted, charset)
        }

        /** Decrypts the stored cipher text; returns an empty string on failure. */
        @JvmStatic
        fun decryptData(): String {
            // Each listed exception ends at the return of an empty string, so a caught failure is
            // never thrown to the caller. Other exceptions, such as the IllegalArgumentException
            // Base64.decode throws for malformed input, still propagate.
            try {
                // The IV and cipher text encryptData's caller stored in the IxrilixPref store.
                val iv = Base64.decode(CoroutineLauncher.getPreferences().getString("encryption_iv", ""), Base64.NO_WRAP)
                val encrypted = Base64.decode(CoroutineLauncher.getPreferences().getString("encrypted_password", ""), Base64.NO_WRAP)
                // Keystore and cipher failures reach the catches below as the checked exceptions
                // that decrypt declares.
                return decrypt(encrypted, iv)
            } catch (e: UnrecoverableEntryException) {
                Log.e("vd1", "decryptData() called with: " + e.message, e)
            } catch (e: NoSuchAlgorithmException) {
                Log.e("vd1", "decryptData() called with: " + e.message, e)
            } catch (e: KeyStoreException) {
                Log.e("vd1", "decryptData() called with: " + e.message, e)
            } catch (e: NoSuchPaddingException) {
                Log.e("vd1", "decryptData() called with: " + e.message, e)
            } catch (e: IOException) {
                Log.e("vd1", "decryptData() called with: " + e.message, e)
            } catch (e: InvalidKeyException) {
                Log.e("vd1", "decryptData() called with: " + e.message, e)
            } catch (e: IllegalBlockSizeException) {
                e.toString()
            } catch (e: BadPaddingException) {
                e.toString()
            } catch (e: InvalidAlgorithmParameterException) {
                e.toString()
            } catch (e: CertificateException) {
                e.toString()
            }
            // Reached only after one of the caught exceptions, whether it was logged or not.
            return ""
        }

        /** Encrypts [plainText] with a newly generated key stored under "default_alias". */
        @JvmStatic
        @Throws(
            InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class,
            NoSuchProviderException::class, BadPaddingException::class, IllegalBlockSizeException::class,
            NoSuchPaddingException::class
        )
        fun encryptData(plainText: String): CryptoModel {
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // Generating through the AndroidKeyStore provider stores the key under the alias, so
            // every call makes a new key for default_alias. Only the cipher text from the latest
            // call can then be decrypted.
            val keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
            // Purpose 3 is encrypt (1) plus decrypt (2), so decrypt can use this same key. GCM
            // with no padding matches the cipher's transformation string.
            keyGenerator.init(
                KeyGenParameterSpec.Builder("default_alias", 3).setBlockModes("GCM")
                    .setEncryptionPaddings("NoPadding").build()
            )
            val key = keyGenerator.generateKey()
            // No IV is passed, so the provider picks a random one. It is read from cipher.iv after
            // doFinal and must be stored with the cipher text.
            cipher.init(Cipher.ENCRYPT_MODE, key)
            val model = CryptoModel()
            val charset = Charset.forName("UTF-8")
            val bytes = plainText.toByteArray(charset)
            // NO_WRAP keeps each Base64 string on one line and matches the NO_WRAP decoding in
            // decryptData.
            model.setEncryptData(Base64.encodeToString(cipher.doFinal(bytes), Base64.NO_WRAP))
            model.setIv(Base64.encodeToString(cipher.iv, Base64.NO_WRAP))
            return model
        }

        /**
         * Generates the user-authenticated "default_key" and returns a cipher initialised with it,
         * or null when the key has been permanently invalidated.
         */
        @JvmStatic
        fun createCipher(): Cipher? {
            val sdkInt = Build.VERSION.SDK_INT
            var cipher: Cipher? = null
            var instance: Cipher?
            try {
                val keyStore = KeyStore.getInstance("AndroidKeyStore")
                val keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
                instance = Cipher.getInstance("AES/GCM/NoPadding")
                keyStore.load(null)
                // This key can be used only after the user authenticates. The fingerprint prompt
                // provides that authentication through the returned cipher.
                val builder = KeyGenParameterSpec.Builder("default_key", 3).setBlockModes("GCM")
                    .setUserAuthenticationRequired(true).setEncryptionPaddings("NoPadding")
                // setInvalidatedByBiometricEnrollment exists from API 24. Once set, enrolling a
                // new fingerprint invalidates the key, and a later init fails with
                // KeyPermanentlyInvalidatedException.
                if (sdkInt >= 24) {
                    builder.setInvalidatedByBiometricEnrollment(true)
                }
                keyGenerator.init(builder.build())
                keyGenerator.generateKey()
            } catch (e: NoSuchAlgorithmException) {
                // A missing algorithm, a bad spec or a keystore load failure is rethrown
                // unchecked. Padding, keystore and provider failures set instance to null instead.
                throw RuntimeException(e)
            } catch (e: InvalidAlgorithmParameterException) {
                throw RuntimeException(e)
            } catch (e: CertificateException) {
                throw RuntimeException(e)
            } catch (e: IOException) {
                throw RuntimeException(e)
            } catch (e: NoSuchPaddingException) {
                instance = null
            } catch (e: KeyStoreException) {
                instance = null
            } catch (e: NoSuchProviderException) {
                instance = null
            }
            // The catch for KeyPermanentlyInvalidatedException leaves cipher null, so a null
            // return means the key was invalidated. That catch must stay above any
            // InvalidKeyException catch, because it is a subclass of that exception.
            try {
                val keyStore = KeyStore.getInstance("AndroidKeyStore")
                keyStore.load(null)
                val key = keyStore.getKey("default_key", null)
                val secretKey = key as SecretKey
                // ENCRYPT_MODE without an IV lets the keystore choose one. A cipher on a
                // user-authenticated key can be initialised now and used once the prompt succeeds.
                instance!!.init(Cipher.ENCRYPT_MODE, secretKey)
                cipher = instance
            } catch (e: KeyPermanentlyInvalidatedException) {
                // the key is no longer usable; no cipher is returned
            } catch (e: KeyStoreException) {
                throw RuntimeException("Failed to init Cipher", e)
            } catch (e: CertificateException) {
                throw RuntimeException("Failed to init Cipher", e)
            } catch (e: UnrecoverableKeyException) {
                throw RuntimeException("Failed to init Cipher", e)
            } catch (e: IOException) {
                throw RuntimeException("Failed to init Cipher", e)
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException("Failed to init Cipher", e)
            } catch (e: InvalidKeyException) {
                throw RuntimeException("Failed to init Cipher", e)
            }
            // Null after an invalidated key, otherwise the instance initialised above.
            return cipher
        }
    }
}
