/*
 * Holds five optional groups of document data (four lists of DocumentItem and a string-to-string
 * map) and makes them usable both with kotlinx.serialization and as a Parcelable. writeToParcel
 * writes the fields in a fixed order. It puts a 0/1 presence flag before each field and, when the
 * field is present, a count. CREATOR.createFromParcel reads the fields back in that same order, so
 * the two methods must always change together. List entries are handed to DocumentItem's own
 * parcel methods.
 */
package com.ixrilix.modules.document.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Document(
    val spanishDocs: List<DocumentItem>? = null,
    val privateDocs: List<DocumentItem>? = null,
    val publicDocs: ArrayList<DocumentItem>? = null,
    val contentImagesMap: Map<String, String>? = null,
    val otherContent: List<DocumentItem>? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDocItems(flags, spanishDocs)
        dest.writeDocItems(flags, privateDocs)
        dest.writeDocItems(flags, publicDocs)
        // A null map writes only the 0 flag. Otherwise it writes 1, then the entry count, then
        // each key followed by its value.
        if (contentImagesMap == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(contentImagesMap.size)
            contentImagesMap.forEach { (key, value) ->
                dest.writeString(key)
                dest.writeString(value)
            }
        }
        dest.writeDocItems(flags, otherContent)
    }

    /**
     * Example: a null list writes just 0, while a two-item list writes 1, then 2, then the three
     * strings of each item in turn.
     */
    private fun Parcel.writeDocItems(flags: Int, list: List<DocumentItem>?) {
        if (list == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(list.size)
            list.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Document> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): Document {
                val spanishDocs = source.readDocItems()
                val privateDocs = source.readDocItems()
                val publicDocs = source.readDocItems()
                // Reads the map in the layout written above, and the LinkedHashMap keeps the
                // entries in the order they were written.
                val contentImagesMap = if (source.readInt() == 0) null
                else {
                    val size = source.readInt()
                    LinkedHashMap<String?, String?>(size).also {
                        repeat(size) { _ -> it[source.readString()] = source.readString() }
                    }
                }
                val otherContent = source.readDocItems()
                return Document(
                    spanishDocs,
                    privateDocs,
                    publicDocs,
                    contentImagesMap as Map<String, String>?,
                    otherContent
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Document?>(size)
            // Returns an ArrayList, so the result also fits publicDocs, which is declared as an
            // ArrayList.
            private fun Parcel.readDocItems(): ArrayList<DocumentItem>? {
                return if (readInt() == 0) null
                else {
                    val size = readInt()
                    ArrayList<DocumentItem>(size).also {
                        repeat(size) { _ -> it.add(DocumentItem.CREATOR.createFromParcel(this)) }
                    }
                }
            }
        }
    }
}
