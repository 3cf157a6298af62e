/*
 * Reads a value of T from a file through a codec and falls back to the codec's default instance
 * when the file does not exist. After close, every read fails its closed check with an
 * IllegalStateException.
 */
package garteto

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

open class FileDataStore<T>(
    val file: File,
    val serializer: FileCodec<T>
) : DataStoreScope<T> {
    val closed = AtomicBoolean(false)

    override suspend fun readData(): T {
        check(!closed.get()) { "This scope has already been closed." }

        return try {
            FileInputStream(file).use { stream ->
                serializer.readFrom(stream)
            }
        } catch (fileNotFound: FileNotFoundException) {
            // FileNotFoundException can also arise when the file exists but cannot be opened, so
            // the read is tried once more; a second failure is not caught and reaches the caller.
            if (file.exists()) {
                FileInputStream(file).use { stream ->
                    serializer.readFrom(stream)
                }
            } else {
                // File not found
                serializer.createInstance()
            }
        }
    }

    final override fun close() {
        closed.set(true)
    }
}
