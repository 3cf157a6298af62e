/*
 * Turns base64 letter data into a PDF in shared storage, opens it in a viewer, and sets or clears
 * one alarm that broadcasts to RenewTokenReceiver. saveAsync runs saveBase64File inside a
 * coroutine. saveBase64File decodes the bytes and, depending on API level, either writes a file
 * under a Downloads subfolder or passes a byte stream to saveToMediaStore. saveToMediaStore
 * inserts a Documents entry and copies the stream into it. The uri returned on either path is the
 * one openDocument expects. scheduleTokenRenewal always cancels before it sets, and both alarm
 * methods build the same PendingIntent so that the cancel matches.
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
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Saves letters to shared storage and schedules the token renewal alarm. The KIND_ instances are
 * the keys other classes use (KIND_5 keys the coroutine error handlers). The roles that were
 * renamed library internals live in LetterFileHelperLibraryCopies, out of the build.
 */
public class LetterFileHelper(val factoryId: Int) : ContextKey {

    /**
     * Each KIND is a separate instance told apart by factoryId. This class defines no equals of
     * its own, so two instances built with the same number are still distinct objects.
     */
    public companion object {
        public val KIND_1 = LetterFileHelper(1)
        public val KIND_2 = LetterFileHelper(2)
        public val KIND_3 = LetterFileHelper(3)
        @JvmField public val KIND_5 = LetterFileHelper(5)
        public val KIND_6 = LetterFileHelper(6)
        public val KIND_7 = LetterFileHelper(7)
        public val KIND_8 = LetterFileHelper(8)
        public val KIND_9 = LetterFileHelper(9)
        public val KIND_10 = LetterFileHelper(10)
        public val KIND_11 = LetterFileHelper(11)
        public val KIND_12 = LetterFileHelper(12)
        public val KIND_13 = LetterFileHelper(13)
        public val KIND_14 = LetterFileHelper(14)
        public val KIND_15 = LetterFileHelper(15)
        public val KIND_16 = LetterFileHelper(16)
        public val KIND_17 = LetterFileHelper(17)
        public val KIND_18 = LetterFileHelper(18)
        public val KIND_19 = LetterFileHelper(19)
        public val KIND_20 = LetterFileHelper(20)
        public val KIND_21 = LetterFileHelper(21)
        public val KIND_22 = LetterFileHelper(22)
        @JvmField public val KIND_23 = LetterFileHelper(23)
        public val KIND_24 = LetterFileHelper(24)
        public val KIND_25 = LetterFileHelper(25)
        public val KIND_26 = LetterFileHelper(26)
        public val KIND_28 = LetterFileHelper(28)
        public val KIND_29 = LetterFileHelper(29)

        /**
         * Opens a saved letter (the uri saveBase64File returned) in a PDF viewer. A null uri or a
         * device without a viewer opens nothing.
         */
        fun openDocument(uri: Uri?, context: Context) {
            if (uri == null) return
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, "application/pdf")
            // The read grant lets the viewer app open a content uri that it has no permission of
            // its own to read.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            try {
                context.startActivity(intent)
            } catch (e: android.content.ActivityNotFoundException) {
                Log.e("garteto.ka2", e.toString())
            }
        }

        // Inserts a PDF entry into the shared Documents collection and writes the stream into it.
        @Throws(IOException::class)
        fun saveToMediaStore(context: Context, inputStream: ByteArrayInputStream?, fileName: String): Uri? {
            // A null stream returns null without touching MediaStore.
            if (inputStream == null) {
                return null
            }
            val documentsDir = Environment.DIRECTORY_DOCUMENTS
            // The fixed subfolder name is not empty, so entries land in a subfolder of Documents.
            val relativeFilePath: String = if (!TextUtils.isEmpty("ExampleCo")) documentsDir + File.separator + "ExampleCo" else documentsDir
            val contentValues = ContentValues()
            contentValues.put("_display_name", fileName)
            contentValues.put("mime_type", "application/pdf")
            contentValues.put("relative_path", relativeFilePath)
            contentValues.put("title", "PADenialLetter")
            // date_added is in seconds while datetaken is in milliseconds, so the clock reading is
            // divided by 1000 only for the first.
            contentValues.put("date_added", System.currentTimeMillis() / 1000)
            contentValues.put("datetaken", System.currentTimeMillis())
            val contentResolver: ContentResolver? = context.getContentResolver()
            var uri: Uri? = null
            var outputStream: OutputStream? = null
            try {
                // With no content resolver, uri stays null, nothing is written and null is
                // returned.
                uri = contentResolver?.insert(MediaStore.Files.getContentUri("external"), contentValues)
                try {
                    // A failure while copying is printed and rethrown as an IOException, so the
                    // inserted entry is removed below and no uri is returned.
                    val openFileDescriptor: ParcelFileDescriptor? = if (uri != null) context.getContentResolver()?.openFileDescriptor(uri, "w") else null
                    if (openFileDescriptor != null) {
                        val fileOutputStream = FileOutputStream(openFileDescriptor.getFileDescriptor())
                        try {
                            // The stream is copied in 4096-byte chunks; for a 10000-byte stream,
                            // read returns 4096, 4096, 1808 and then -1, which ends the loop.
                            val buffer = ByteArray(4096)
                            var reading = true
                            while (reading) {
                                val read = inputStream.read(buffer)
                                if (read <= 0) {
                                    reading = false
                                } else {
                                    fileOutputStream.write(buffer, 0, read)
                                }
                            }
                        } finally {
                            // Closing both in finally releases the descriptor even when a write
                            // throws.
                            fileOutputStream.close()
                            openFileDescriptor.close()
                        }
                        inputStream.close()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw e as? IOException ?: IOException(e)
                }
                // Because contentValues is cleared first, the update sends only is_pending and
                // leaves the other columns as they were inserted.
                contentValues.clear()
                contentValues.put("is_pending", 0)
                if (uri != null) {
                    context.getContentResolver()?.update(uri, contentValues, null, null)
                    // If no output stream can be opened, the IOException thrown here reaches the
                    // handler below, which deletes the entry.
                    outputStream = contentResolver?.openOutputStream(uri)
                    if (outputStream == null) {
                        throw IOException("Failed to get output stream.")
                    }
                }
            } catch (e: IOException) {
                // Any IOException from the insert, copy or finishing steps deletes the inserted
                // row so that no empty entry remains, then is rethrown to the caller.
                if (!(uri == null || contentResolver == null)) {
                    contentResolver.delete(uri, null, null)
                }
                throw e
            } finally {
                if (outputStream != null) {
                    outputStream.close()
                }
            }
            return uri
        }
    }

    /**
     * Base64.decode with flag 0 uses the default alphabet and throws IllegalArgumentException on
     * malformed input, which this method does not catch.
     */
    fun saveBase64File(context: Context, base64String: String, fileName: String): Uri? {
        var saveUri: Uri? = null;
        val bytes = Base64.decode(base64String, 0)
        var directory = Environment.DIRECTORY_DOWNLOADS
        if (!TextUtils.isEmpty("ExampleCo")) {
            directory = directory + File.separator + "ExampleCo"
        }
        // Below API 29 the file is written directly; from 29 on, the MediaStore Documents
        // collection is used instead, so the folder built above applies only to the direct path.
        return if (Build.VERSION.SDK_INT < 29) {
            var file: File
            val stream = try {
                file = File(Environment.getExternalStoragePublicDirectory(directory), fileName)
                FileOutputStream(file)
            } catch (exception: Exception) {
                // If the file in the public directory cannot be opened, the same relative path is
                // rebuilt under the external storage root and created with mkdirs before a second
                // attempt; a failure there propagates to the caller.
                val fallbackDir = File(Environment.getExternalStorageDirectory().absolutePath + "/" + directory)
                fallbackDir.mkdirs()
                file = File(fallbackDir, fileName)
                FileOutputStream(file)
            }
            stream.use { fileOutputStream ->
                fileOutputStream.write(bytes)
                fileOutputStream.close()
                Uri.fromFile(file)
            }
        } else {
            try {
                saveUri = saveToMediaStore(context = context,
                        inputStream = ByteArrayInputStream(bytes),
                        fileName = fileName)
            } catch (ex: IOException) {
                // On this branch an IOException is printed and the method returns null.
                ex.printStackTrace()
            }
            saveUri
        }
    }

    /**
     * join suspends the caller until the launched job ends, so savedUri is read only after the
     * save; if the job fails or is cancelled before assigning, null is returned.
     */
    suspend fun saveAsync(context: Context, base64String: String, fileName: String, scope: CoroutineScope): Uri? {
        var savedUri: Uri? = null
        scope.launch {
            savedUri = saveBase64File(context, base64String, fileName)
        }.join()
        return savedUri
    }

    /**
     * Synchronized locks this instance, so calls made through different KIND instances are not
     * serialized against each other.
     */
    @Synchronized
    fun scheduleTokenRenewal(context: Context) {
        try {
            // Cancelling first means a repeat call replaces the pending alarm instead of keeping
            // the older trigger time.
            cancelTokenRenewal(context)
            val alarmManager = context.getSystemService("alarm") as AlarmManager
            val broadcast = PendingIntent.getBroadcast(context, 1353, Intent(context, RenewTokenReceiver::class.java), 201326592)
            // The trigger time is 780000 ms, that is 13 minutes, after the current time.
            alarmManager.set(0, System.currentTimeMillis() + 780000, broadcast)
        } catch (e: Exception) {
            // Any failure here is logged and swallowed, including a null from getSystemService
            // failing the cast.
            Log.e("garteto.ka2", e.toString())
        }
    }

    @Synchronized
    fun cancelTokenRenewal(context: Context) {
        try {
            val alarmManager = context.getSystemService("alarm") as AlarmManager
            // The request code, target class and flags match scheduleTokenRenewal exactly, which
            // is what lets cancel find the PendingIntent that was scheduled.
            val broadcast = PendingIntent.getBroadcast(context, 1353, Intent(context, RenewTokenReceiver::class.java), 201326592)
            if (broadcast != null) {
                alarmManager.cancel(broadcast)
            }
        } catch (e: Exception) {
            Log.e("garteto.ka2", e.toString())
        }
    }

}
