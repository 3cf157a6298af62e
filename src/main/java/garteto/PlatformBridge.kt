package garteto

import android.os.Build
import android.os.ParcelFileDescriptor
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.util.Base64
import android.util.Log
import com.ixrilix.modules.fingerprintcrypto.CryptoModel
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.Buffer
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
import java.util.Arrays
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Shared implementation of several small interfaces; [type] selects the behaviour
 * where the implementations differ.
 */
class PlatformBridge(val type: Int) : ClientPlugin, MessageLogger, ResourceConverter, FileDataOpener,
    ClearableStore, InstanceFactory, TimedRecorder, TextSource, EventSink {

    /**
     * Both arguments are ignored. Type 26 selects the SendPlugin path in key, prepare and install.
     */
    constructor(owner: ComponentOwner, config: ComponentConfig) : this(26)

    override fun dataClass(): Class<*> {
        return ParcelFileDescriptor::class.java
    }

    @Throws(IOException::class)
    override fun close(data: Any?) {
        (data as ParcelFileDescriptor).close()
    }

    override fun clear() {}

    override fun readText(): String? {
        return null
    }

    override fun record(name: String?, time: Long) {}

    override fun onEvent(event: TrackedEvent?) {}

    /**
     * key, prepare and install must agree on type, or the cast in install throws. Type 3 is
     * RequestStatePlugin and every other type is SendPlugin.
     */
    override val key: PluginKey
        get() = when (type) {
            3 -> RequestStatePlugin.KEY
            else -> SendPlugin.KEY
        }

    override fun create(): Any {
        return ArrayList<Any?>()
    }

    /** Reads the installation token and id; each falls back to an empty string on failure. */
    suspend fun fetchInstallationIds(installations: InstallationsApi?): InstallationIds {
        var id = ""
        // Token and id fail independently, so the result may hold one or two empty strings.
        val token = try {
            (installations as InstallationsClient).getToken().awaitResult().token
        } catch (e: Exception) {
            Log.w("FirebaseSessions", "Error getting authentication token.", e)
            ""
        }
        try {
            val result = (installations as InstallationsClient).getId().awaitResult()
            // A null id keeps the empty string.
            if (result != null) {
                id = result
            }
        } catch (e: Exception) {
            Log.w("FirebaseSessions", "Error getting Firebase installation id .", e)
        }
        return InstallationIds(id, token)
    }

    override fun transcode(resource: ResourceHandle, options: DecodeOptions): ResourceHandle {
        val buffer = ((resource.get() as FrameAnimationDrawable).state.frameLoader as FrameLoader)
            .decoder.rawData.asReadOnlyBuffer()
        val bufferRef = BufferTools.tempBufferRef
        val arrayView: ArrayWindow? = if (!buffer.isReadOnly && buffer.hasArray()) {
            val array = buffer.array()
            val arrayOffset = buffer.arrayOffset()
            val limit = buffer.limit()
            ArrayWindow(arrayOffset, limit, array)
        } else {
            null
        }
        val bytes: ByteArray
        // the backing array can be used directly only when it covers the whole buffer
        if (arrayView != null && arrayView.offset == 0 && arrayView.limit == (arrayView.data as ByteArray).size) {
            bytes = buffer.array()
        } else {
            val readOnly = buffer.asReadOnlyBuffer()
            bytes = ByteArray(readOnly.limit())
            (readOnly as Buffer).position(0)
            readOnly.get(bytes)
        }
        return BytesHandle(bytes)
    }

    @Throws(FileNotFoundException::class)
    override fun open(file: File?): Any {
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    /**
     * For non-3 types, the block configures a PluginSettings(20), and SendPlugin is created with
     * no arguments.
     */
    override fun prepare(block: ConfigBlock): Any {
        return when (type) {
            3 -> RequestStatePlugin(block)
            else -> {
                block.invoke(PluginSettings(20))
                SendPlugin()
            }
        }
    }

    override fun log(message: String) {}

    override fun install(plugin: Any, scope: ApiClient) {
        when (type) {
            3 -> {
                val statePlugin = plugin as RequestStatePlugin
                scope.pipeline.intercept(PipelinePhases.statePhase, StateInterceptor(statePlugin, null))
            }
            else -> {
                val sendPlugin = plugin as SendPlugin
                scope.pipeline.intercept(PipelinePhases.sendPhase, SendInterceptor(sendPlugin, scope, null))
            }
        }
    }

    companion object {

        /**
         * Maps [value] through the table [sourceValues] -> [targetValues] with linear
         * interpolation, keeping the sign of [value].
         */
        @JvmStatic
        fun interpolate(value: Float, sourceValues: FloatArray, targetValues: FloatArray): Float {
            val abs = Math.abs(value)
            val signum = Math.signum(value)
            // sourceValues must be sorted ascending, and targetValues must be at least as long. An
            // empty table throws ArrayIndexOutOfBoundsException.
            var index = Arrays.binarySearch(sourceValues, abs)
            if (index >= 0) {
                return signum * targetValues[index]
            }
            // On a miss, binarySearch returns -(insertion point) - 1. After the increment and
            // negation, upper is the insertion point and lower is the entry below it.
            index++
            val upper = -index
            val lower = upper - 1
            // Past the last entry, the last pair's ratio extrapolates. With last pair (10, 20),
            // value -15 gives 20 / 10 * -15 = -30. value already carries the sign.
            if (lower >= sourceValues.size - 1) {
                val lastSource = sourceValues[sourceValues.size - 1]
                val lastTarget = targetValues[sourceValues.size - 1]
                // A last source of 0 would divide by zero, so 0 is returned.
                if (lastSource == 0.0f) {
                    return 0.0f
                }
                return lastTarget / lastSource * value
            }
            val startSource: Float
            val endSource: Float
            val startTarget: Float
            val endTarget: Float
            // Below the first entry, interpolation starts from (0, 0). Sources [2, 4] and targets
            // [10, 30] map value 1 to 5.
            if (lower == -1) {
                endSource = sourceValues[0]
                endTarget = targetValues[0]
                startSource = 0.0f
                startTarget = 0.0f
            } else {
                startSource = sourceValues[lower]
                endSource = sourceValues[upper]
                startTarget = targetValues[lower]
                endTarget = targetValues[upper]
            }
            // Equal bounds give fraction 0 to avoid dividing by zero. Between entries, value 3 in
            // the table above gives fraction 0.5 and result 20.
            val fraction = if (startSource == endSource) 0.0f else (abs - startSource) / (endSource - startSource)
            return ((endTarget - startTarget) * Math.max(0.0f, Math.min(1.0f, fraction)) + startTarget) * signum
        }

        @JvmStatic
        @Throws(
            IOException::class, InvalidAlgorithmParameterException::class, InvalidKeyException::class,
            KeyStoreException::class, NoSuchAlgorithmException::class, UnrecoverableEntryException::class,
            CertificateException::class, BadPaddingException::class, IllegalBlockSizeException::class,
            NoSuchPaddingException::class
        )
        /**
         * iv must be the one that encryptData stored. The 128-bit tag is checked in doFinal, and
         * altered data throws a BadPaddingException subtype.
         */
        fun decrypt(encrypted: ByteArray, iv: ByteArray): String {
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            val spec = GCMParameterSpec(128, iv)
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            // AndroidKeyStore must be loaded before entries can be read.
            keyStore.load(null)
            val entry = keyStore.getEntry("default_alias", null)
            val secretKey = (entry as KeyStore.SecretKeyEntry).secretKey
            cipher.init(Cipher.DECRYPT_MODE, secretKey, spec)
            val decrypted = cipher.doFinal(encrypted)
            val charset = Charset.forName("UTF-8")
            return String(decrypted, charset)
        }

        /** Decrypts the stored cipher text; returns an empty string on failure. */
        @JvmStatic
        fun decryptData(): String {
            try {
                val holder = SecurePrefs.holder
                preferenceStore()
                val iv = Base64.decode(SecurePrefs.storedIv(), Base64.NO_WRAP)
                preferenceStore()
                val encrypted = Base64.decode(SecurePrefs.storedCipherText(), Base64.NO_WRAP)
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
            return ""
        }

        /** Encrypts [plainText] with a newly generated key stored under "default_alias". */
        @JvmStatic
        @Throws(
            InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class,
            NoSuchProviderException::class, BadPaddingException::class, IllegalBlockSizeException::class,
            NoSuchPaddingException::class
        )
        /**
         * Each call generates a new key under "default_alias", replacing the old one. Text
         * encrypted earlier then no longer decrypts.
         */
        fun encryptData(plainText: String): CryptoModel {
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            val keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
            // Purpose 3 is PURPOSE_ENCRYPT (1) combined with PURPOSE_DECRYPT (2).
            keyGenerator.init(
                KeyGenParameterSpec.Builder("default_alias", 3).setBlockModes("GCM")
                    .setEncryptionPaddings("NoPadding").build()
            )
            val key = keyGenerator.generateKey()
            // No IV is given, so the key store picks a random one. It must be stored with the
            // ciphertext for decrypt.
            cipher.init(Cipher.ENCRYPT_MODE, key)
            val model = CryptoModel()
            val charset = Charset.forName("UTF-8")
            val bytes = plainText.toByteArray(charset)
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
                // Every call regenerates "default_key". The key can be used only after the user
                // authenticates.
                val builder = KeyGenParameterSpec.Builder("default_key", 3).setBlockModes("GCM")
                    .setUserAuthenticationRequired(true).setEncryptionPaddings("NoPadding")
                // This extra configuration is applied only on API 24 and later.
                if (sdkInt >= 24) {
                    KeyBuilderCompat.configure(builder)
                }
                keyGenerator.init(builder.build())
                keyGenerator.generateKey()
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException(e)
            } catch (e: InvalidAlgorithmParameterException) {
                throw RuntimeException(e)
            } catch (e: CertificateException) {
                throw RuntimeException(e)
            } catch (e: IOException) {
                throw RuntimeException(e)
            } catch (e: NoSuchPaddingException) {
                // instance stays null here, so the instance!! below throws NullPointerException,
                // which no catch handles.
                instance = null
            } catch (e: KeyStoreException) {
                instance = null
            } catch (e: NoSuchProviderException) {
                instance = null
            }
            try {
                val keyStore = KeyStore.getInstance("AndroidKeyStore")
                keyStore.load(null)
                val key = keyStore.getKey("default_key", null)
                val secretKey = key as SecretKey
                // The key store supplies the IV, which can be read from the returned cipher.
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
            return cipher
        }
    }
}
