/*
 * Implements several small plugin, file, store and logging interfaces in one class, with [type]
 * choosing between two plugin pairings. The plugin key, the object built by prepare and the
 * interceptor added by install all branch on type 3 versus any other value, so an object from
 * prepare must go to install on an instance with the same type. Many of the other members are
 * empty or return fixed values.
 */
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
     * Both arguments are ignored and type is fixed at 26, which falls into the non-3 branches of
     * key, prepare and install, so instances built this way act as the send plugin.
     */
    constructor(owner: ComponentOwner, config: ComponentConfig) : this(26)

    /**
     * Names the class that open returns and close expects; close casts back to
     * ParcelFileDescriptor, so any other object passed there throws ClassCastException.
     */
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
        // Token and id are fetched in separate try blocks, so one failing does not stop the other;
        // a null or non-client installations argument fails the cast inside each try and yields
        // empty strings for both.
        var id = ""
        val token = try {
            (installations as InstallationsClient).getToken().awaitResult().token
        } catch (e: Exception) {
            Log.w("FirebaseSessions", "Error getting authentication token.", e)
            ""
        }
        try {
            val result = (installations as InstallationsClient).getId().awaitResult()
            if (result != null) {
                id = result
            }
        } catch (e: Exception) {
            Log.w("FirebaseSessions", "Error getting Firebase installation id .", e)
        }
        return InstallationIds(id, token)
    }

    override fun transcode(resource: ResourceHandle, options: DecodeOptions): ResourceHandle {
        // Reaches the raw animation data through the drawable's frame loader and decoder; a
        // resource that is not a FrameAnimationDrawable, or a loader that is not a FrameLoader,
        // throws ClassCastException.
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
            // Copies from position 0 up to the limit, whatever the current position: with limit
            // 100 and position 40, all 100 bytes are copied.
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
                // Casts to the plugin that prepare builds for the same type, so passing an object
                // prepared under another type throws ClassCastException.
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
            // sourceValues must be sorted ascending and targetValues at least as long, since
            // binarySearch and the shared indices rely on both; an empty table throws when the
            // last entry is read.
            var index = Arrays.binarySearch(sourceValues, abs)
            if (index >= 0) {
                return signum * targetValues[index]
            }
            // A miss returns minus the insertion point minus one, so after the increment upper is
            // the insertion point and lower the entry below it: with sources [1,2,4] and an
            // absolute value of 3, binarySearch gives -3, upper 2 and lower 1.
            index++
            val upper = -index
            val lower = upper - 1
            // Past the last entry the last pair's ratio is extended linearly using the signed
            // value: sources [1,2,4], targets [10,20,40] and value 8 give 40/4*8 = 80.
            if (lower >= sourceValues.size - 1) {
                val lastSource = sourceValues[sourceValues.size - 1]
                val lastTarget = targetValues[sourceValues.size - 1]
                if (lastSource == 0.0f) {
                    return 0.0f
                }
                return lastTarget / lastSource * value
            }
            val startSource: Float
            val endSource: Float
            val startTarget: Float
            val endTarget: Float
            // Below the first entry the segment starts at the origin: value 0.5 with the table
            // above interpolates from (0,0) to (1,10) and gives 5.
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
            // Equal neighbours give fraction 0 instead of dividing by zero, and the clamp keeps it
            // within 0 to 1; an absolute value of 3 between sources 2 and 4 gives fraction 0.5 and
            // 20 + 20*0.5 = 30, then times the sign.
            val fraction = if (startSource == endSource) 0.0f else (abs - startSource) / (endSource - startSource)
            return ((endTarget - startTarget) * Math.max(0.0f, Math.min(1.0f, fraction)) + startTarget) * signum
        }
    }
}
