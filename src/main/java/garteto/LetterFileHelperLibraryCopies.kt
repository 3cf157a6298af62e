/*
 * One class serves many unrelated interfaces through a factoryId fixed at construction. Only
 * isEqual, create, install and toString branch on factoryId; the logging, content type,
 * preferences codec and delay methods behave the same for every id. The companion creates one
 * shared instance per id when the class loads. readFrom decodes a PreferenceMapMessage into a
 * MutableStorageBundle, and writeTo encodes a bundle back; both stop with an exception on an
 * unsupported or unset value. install attaches a plugin's handler to one phase of a NetworkClient
 * pipeline.
 */
package garteto

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import com.ixrilix.modules.sessiontimeout.RenewTokenReceiver
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Renamed copies of library internals, kept out of the build (see the README's list). They were
 * roles of LetterFileHelper that no app class uses: the crash reporter's logger, a task runner,
 * snapshot equality policies (17, 22), a JSON content type matcher, the preferences file codec,
 * text boundaries, executor components (9), HTTP client plugin installs (1, 2, 21, 24, 25, 28,
 * else) and an image request's null data (18). The app uses the real libraries. Bodies are
 * unchanged.
 */
public class LetterFileHelperLibraryCopies(val factoryId: Int) : TaskRunner, ContextKey, Cancellable2, PluginInstaller, ContentTypeMatcher, ComponentProvider, FileCodec, DelayProvider {

    /**
     * Each KIND_n holds an instance whose factoryId is n. The FACTORY_n fields are ConstantHolder
     * objects, not instances of this class, even where n matches a KIND_n.
     */
    public companion object {
        public val KIND_1 = LetterFileHelperLibraryCopies(1)
        public val KIND_2 = LetterFileHelperLibraryCopies(2)
        public val KIND_3 = LetterFileHelperLibraryCopies(3)
        public val helperCompanion: CompanionHelper = CompanionHelper(null)

        public final val defaultInstance = DefaultHelper()

        public val KIND_5 = LetterFileHelperLibraryCopies(5)
        public val KIND_6 = LetterFileHelperLibraryCopies(6)
        public val KIND_7 = LetterFileHelperLibraryCopies(7)
        public val KIND_8 = LetterFileHelperLibraryCopies(8)
        public val KIND_9 = LetterFileHelperLibraryCopies(9)
        public val KIND_10 = LetterFileHelperLibraryCopies(10)
        public val KIND_11 = LetterFileHelperLibraryCopies(11)
        public val KIND_12 = LetterFileHelperLibraryCopies(12)
        public val KIND_13 = LetterFileHelperLibraryCopies(13)
        public val KIND_14 = LetterFileHelperLibraryCopies(14)
        public val KIND_15 = LetterFileHelperLibraryCopies(15)
        public val KIND_16 = LetterFileHelperLibraryCopies(16)
        public val KIND_17 = LetterFileHelperLibraryCopies(17)
        public val KIND_18 = LetterFileHelperLibraryCopies(18)
        public val KIND_19 = LetterFileHelperLibraryCopies(19)
        public val KIND_20 = LetterFileHelperLibraryCopies(20)
        public val KIND_21 = LetterFileHelperLibraryCopies(21)
        public val KIND_22 = LetterFileHelperLibraryCopies(22)
        public val KIND_23 = LetterFileHelperLibraryCopies(23)
        public val KIND_24 = LetterFileHelperLibraryCopies(24)
        public val KIND_25 = LetterFileHelperLibraryCopies(25)
        public val KIND_26 = LetterFileHelperLibraryCopies(26)
        public val FACTORY_18: ConstantHolder = ConstantHolder(18)
        public val FACTORY_19: ConstantHolder = ConstantHolder(19)
        public val FACTORY_20: ConstantHolder = ConstantHolder(20)
        public val FACTORY_21: ConstantHolder = ConstantHolder(21)
        public val KIND_28 = LetterFileHelperLibraryCopies(28)
        public val KIND_29 = LetterFileHelperLibraryCopies(29)
    }

    fun isLoggable(i: Int): Boolean {
        // Levels 4 and above always pass, so warnings are always logged; debug (3) and verbose (2)
        // depend on the tag's loggable setting.
        return 4 <= i || Log.isLoggable("FirebaseCrashlytics", i);
    }

    /**
     * Debug output goes through isLoggable(3), so whether it appears depends on the tag's setting.
     */
    fun logDebug(msg: String) {
        if (isLoggable(3)) {
            Log.d("FirebaseCrashlytics", msg, null);
        }
    }

    /**
     * Verbose output uses level 2 and depends on the tag's setting in the same way.
     */
    fun logVerbose(str: String) {
        if (isLoggable(2)) {
            Log.v("FirebaseCrashlytics", str, null);
        }
    }

    /**
     * The exception is handed to Log.w, so its stack trace is logged with the message.
     */
    fun logWarning(str: String, e: Exception) {
        if (isLoggable(5)) {
            Log.w("FirebaseCrashlytics", str, e);
        }
    }

    /**
     * Runs nothing; calling it has no effect for any id.
     */
    override fun execute() {
    }

    override  fun isEqual(oldValue: Any?, newValue: Any?): Boolean {
        // Kind 17 never treats two values as equal; every other kind compares by reference only.
        return when (this.factoryId) {
            17 -> false

            else -> oldValue === newValue
        }
    }

    /**
     * Builds a new bundle on each call, so two callers never receive the same instance.
     */
    override  fun createInstance(): Any {
        return MutableStorageBundle(true)
    }

    /**
     * Does nothing, so there is nothing to undo or stop.
     */
    override  fun cancel() {
    }

    override fun accepts(contentType: MediaContentType): Boolean {
        // A type that matches ApplicationTypes.json is accepted before any suffix check runs.
        if (contentType.matches(ApplicationTypes.json)) {
            return true
        }
        var baseType: MediaContentType = contentType;
        // Parameters are dropped before the suffix test, so "application/vnd.api+json;
        // charset=utf-8" is compared as "application/vnd.api+json".
        if (!(baseType.parameters as List<*>).isEmpty()) {
            // The rebuilt type keeps the type and subtype and takes EmptyItems.instance as its
            // parameters.
            baseType = MediaContentType(baseType.type, baseType.subtype, EmptyItems.instance)
        }
        val text = baseType.toString()
        // Both checks ignore case, so "Application/X+JSON" is accepted.
        return text.startsWith("application/", true) && text.endsWith("+json", true)
    }

    override fun readFrom(input: FileInputStream): Any {
        // A ProtoParseException is rethrown as CorruptDataException with the parse error as its
        // cause. Other exceptions from parseFrom pass through unchanged.
        val preferencesProto: PreferenceMapMessage = try {
            PreferenceMapMessage.parseFrom(input)
        } catch (e: ProtoParseException) {
            throw CorruptDataException("Unable to parse preferences proto.", e)
        }
        // Entries are gathered in a working bundle created with false. The result returned at the
        // end is a different bundle.
        val mutablePreferences = MutableStorageBundle(false)
        mutablePreferences.checkMutable()
        for (entry in preferencesProto.preferencesMap.entries) {
            val name = entry.key as String
            val value = entry.value as PreferenceValueMessage
            // A nonzero case is looked up in ValueCaseMapping.table at
            // CommonUtils.ordinalOf(valueCase). The number found picks one setter from 1 to 8 or
            // the unset error at 9, and any other number throws NoMatchException.
            val valueCase: Int = value.valueCase
            // Value case 0 means no field was set; it maps to -1 and is rejected as corrupt
            // instead of being looked up in the table.
            when (if (valueCase == 0) -1 else ValueCaseMapping.table[CommonUtils.ordinalOf(valueCase)]) {
                -1 -> {
                    throw CorruptDataException("Value case is null.", null)
                }
                1 -> {
                    mutablePreferences.set(NamedItem(name), value.boolean)
                }
                2 -> {
                    mutablePreferences.set(NamedItem(name), value.float)
                }
                3 -> {
                    mutablePreferences.set(NamedItem(name), value.double)
                }
                4 -> {
                    mutablePreferences.set(NamedItem(name), value.integer)
                }
                5 -> {
                    mutablePreferences.set(NamedItem(name), value.long)
                }
                6 -> {
                    mutablePreferences.set(NamedItem(name), value.string)
                }
                7 -> {
                    // String sets are keyed through KtSerializers.keyOf rather than NamedItem like
                    // the other value types.
                    mutablePreferences.set(KtSerializers.keyOf(name), CollectionUtils.toSet(value.stringSet.stringsList))
                }
                8 -> {
                    mutablePreferences.set(NamedItem(name), value.bytes.toByteArray())
                }
                9 -> {
                    // A case that maps to 9 is treated as corrupt, the same as case 0, and stops
                    // the whole read.
                    throw CorruptDataException("Value not set.", null)
                }
                else -> throw NoMatchException(false)
            }
        }
        // Built from MapUtils.copyOf of the working bundle's map, with the flag true instead of
        // false.
        return MutableStorageBundle(MapUtils.copyOf(mutablePreferences.asMap()), true)
    }

    @Throws(IOException::class)
    override  fun writeTo(data: Any, output: FileSink) {
        // Data that is not a MutableStorageBundle throws ClassCastException here, before anything
        // is written to output.
        val preferences: Map<NamedItem, Any> = (data as MutableStorageBundle).asMap()
        val mapBuilder = PreferenceMapMessage.newBuilder();
        for (entry in preferences) {
            val item: NamedItem = entry.key;
            val value: Any = entry.value;
            // The wire key is item.name. Two items with the same name end up under one key, and
            // the later put replaces the earlier message.
            val key: String = item.name;
            val message: PreferenceValueMessage;
            // The type checks run in a fixed order: Boolean, Float, Double, Int, Long, String,
            // Set, then ByteArray. Each branch builds one PreferenceValueMessage.
            if (value is Boolean) {
                val builder: MessageBuilder = PreferenceValueMessage.newBuilder()
                // Each setter writes into builder.instance, so prepareWrite is called on that
                // builder first, every time, before build.
                builder.prepareWrite()
                PreferenceValueMessage.setBoolean(builder.instance as PreferenceValueMessage, value)
                message = builder.build() as PreferenceValueMessage
            } else if (value is Float) {
                val builder: MessageBuilder = PreferenceValueMessage.newBuilder()
                builder.prepareWrite()
                PreferenceValueMessage.setFloat(builder.instance as PreferenceValueMessage, value)
                message = builder.build() as PreferenceValueMessage
            } else if (value is Double) {
                val builder: MessageBuilder = PreferenceValueMessage.newBuilder()
                builder.prepareWrite()
                PreferenceValueMessage.setDouble(builder.instance as PreferenceValueMessage, value)
                message = builder.build() as PreferenceValueMessage
            } else if (value is Int) {
                val builder: MessageBuilder = PreferenceValueMessage.newBuilder()
                builder.prepareWrite()
                PreferenceValueMessage.setInteger(builder.instance as PreferenceValueMessage, value)
                message = builder.build() as PreferenceValueMessage
            } else if (value is Long) {
                val builder: MessageBuilder = PreferenceValueMessage.newBuilder()
                builder.prepareWrite()
                PreferenceValueMessage.setLong(builder.instance as PreferenceValueMessage, value)
                message = builder.build() as PreferenceValueMessage
            } else if (value is String) {
                val builder: MessageBuilder = PreferenceValueMessage.newBuilder()
                builder.prepareWrite()
                PreferenceValueMessage.setString(builder.instance as PreferenceValueMessage, value)
                message = builder.build() as PreferenceValueMessage
            } else if (value is Set<*>) {
                // Any Set matches here. Its elements go to addAllStrings through an unchecked cast
                // to Iterable of String.
                val builder: MessageBuilder = PreferenceValueMessage.newBuilder()
                val setBuilder: MessageBuilder = StringSetMessage.newBuilder()
                setBuilder.prepareWrite()
                StringSetMessage.addAllStrings(setBuilder.instance as StringSetMessage, value as Iterable<String?>)
                // The inner string set message is built fully before the outer builder is prepared
                // and given it.
                builder.prepareWrite()
                PreferenceValueMessage.setStringSet(builder.instance as PreferenceValueMessage, setBuilder.build() as StringSetMessage)
                message = builder.build() as PreferenceValueMessage
            } else
                if (value is ByteArray) {
                    val builder: MessageBuilder = PreferenceValueMessage.newBuilder();
                    // Offset 0 and value.size take the whole array.
                    val bytes: ByteData = ByteData.copyFrom(value, 0, value.size);
                    builder.prepareWrite();
                    PreferenceValueMessage.setBytes(builder.instance as PreferenceValueMessage, bytes);
                    message = builder.build() as PreferenceValueMessage;
                } else {
                    // Only Boolean, Float, Double, Int, Long, String, Set and ByteArray values can
                    // be written; any other value stops the whole write.
                    throw IllegalStateException("PreferencesSerializer does not support type: " + value.javaClass.name);
                }
            // The map builder is prepared before each put, in the same way as the value builders.
            mapBuilder.prepareWrite();
            PreferenceMapMessage.mutableMap(mapBuilder.instance as PreferenceMapMessage).put(key, message);
        }
        // Built once, after every entry has been added. Its serialized size then sets the buffer.
        val preferenceMap: ProtoMessage = mapBuilder.build() as PreferenceMapMessage
        var size: Int = preferenceMap.computeSerializedSize(null)
        // The buffer is sized to the message but capped at 4096 bytes; a 10000-byte message uses a
        // 4096-byte buffer, and a 300-byte one uses exactly 300.
        if (size > 4096)
            size = 4096
        // The message is written through a CodedSink over output, using the capped buffer size.
        val sink = CodedSink(output, size).also { preferenceMap.writeTo(it) }
        // Bytes still held in the buffer are written out only when some are pending.
        if (sink.position > 0)
            sink.flushBuffer()
    }

    /**
     * Ignores factoryId. data.source must be a LayoutHolder or the cast throws, and i is passed
     * unchanged to both boundary lookups.
     */
    override fun getDelay(i: Int, data: CrossData): Long {
        val text = (data.source as LayoutHolder).layout.input.text;
        // The start and end boundaries of the text around offset i are packed into one Long.
        return ScheduleHolder.pack(TextBoundaries.startOf(text, i), TextBoundaries.endOf(text, i));
    }

    /**
     * The executor is fetched from the container by qualifier and Executor type, then wrapped. A
     * result that is not an Executor throws ClassCastException.
     */
    override  fun create(container: ProviderInfoDto): Any {
        return when(this.factoryId) {
            // Kind 9 wraps the TaskQualifier executor; every other kind wraps the WorkerQualifier
            // one.
            9 ->
                ExecutorWrapper(container.get(QualifiedKey(TaskQualifier::class.java, Executor::class.java)) as Executor)

            else ->
                ExecutorWrapper(container.get(QualifiedKey(WorkerQualifier::class.java, Executor::class.java)) as Executor)
        }
    }

    /**
     * factoryId picks the pipeline, the phase and the interceptor. plugin is cast to the handler
     * type that branch needs, and a mismatch throws ClassCastException.
     */
    @Throws(InvalidPhaseException::class)
    override  fun install(client: NetworkClient, plugin: PluginScope) {
        when(this.factoryId) {
            1 -> {
                // Id 1: send pipeline, sendState phase, PhaseInterceptor built with 0.
                client.sendPipeline.intercept(ClientPhases.sendState, PhaseInterceptor(plugin as PipelineHandler, null, 0))
            }

            2 -> {
                val handler = plugin as PipelineHandler
                // Id 2: a new ObservableContent phase is placed after requestState on the request
                // pipeline, and the interceptor is attached to it.
                val phase = Phase("ObservableContent")
                val pipeline: PhasedPipeline = client.requestPipeline
                pipeline.insertPhaseAfter(ClientPhases.requestState, phase);
                pipeline.intercept(phase, ContentInterceptor(handler, null, 0))
            }

            21 -> {
                val handler = plugin as PipelineHandler
                // Id 21: the BeforeReceive phase on the receive pipeline.
                val phase = Phase("BeforeReceive")
                val pipeline: PhasedPipeline = client.receivePipeline
                val reference: Phase = ClientPhases.receiveState
                // Insert the new phase right before the reference phase unless it is already present
                if (!pipeline.hasPhase(phase)) {
                    val index = pipeline.findPhaseIndex(reference)
                    if (index == -1) {
                        // The new phase is placed in front of receiveState, so that phase must
                        // already be registered on the receive pipeline.
                        throw InvalidPhaseException("Phase " + reference + " was not registered for this pipeline")
                    }
                    // Adding at receiveState's index moves receiveState one place later. For
                    // example, if receiveState is at 2, the new phase takes 2 and receiveState
                    // moves to 3.
                    pipeline.phases.add(index, PhaseEntry(phase, BeforeRelation()))
                }
                // The interceptor is attached whether the phase was just added or was already
                // there.
                pipeline.intercept(phase, PhaseInterceptor(handler, null, 1))
            }

            24 -> {
                // Id 24: request pipeline, requestTransform phase, HookInterceptor around a
                // TransformHandler.
                client.requestPipeline.intercept(ClientPhases.requestTransform, HookInterceptor(plugin as TransformHandler, null, 4))
            }

            25 -> {
                // Id 25: send pipeline, sendBefore phase, PhaseInterceptor built with 5.
                client.sendPipeline.intercept(ClientPhases.sendBefore, PhaseInterceptor(plugin as PipelineHandler, null, 5))
            }

            28 -> {
                // Id 28: response pipeline, responseTransform phase, PhaseInterceptor built with
                // 6.
                client.responsePipeline.intercept(ClientPhases.responseTransform, PhaseInterceptor(plugin as PipelineHandler, null, 6))
            }

            else -> {
                // Any id not listed, such as 3 or 17, installs here at requestBefore, with plugin
                // cast to HookHandler.
                client.requestPipeline.intercept(ClientPhases.requestBefore, HookInterceptor(plugin as HookHandler, null, 5))
            }
        }
    }

    /**
     * Only ids 17, 18 and 22 have fixed names. Every other id uses Any's toString, the class name
     * and hash code.
     */
    override fun toString(): String {
        when(this.factoryId) {
            17 ->
                return "NeverEqualPolicy";

            18 ->
                return "coil.request.NullRequestData";

            22 ->
                return "ReferentialEqualityPolicy";

            else ->
                return super.toString();
        }
    }
}
