/*
 * Answers questions about one document URI using its document columns: read and write access,
 * display name, MIME type, and whether it is a directory or a file. context and uri are public
 * fields that must be set before any method is called. Each method runs its own lookup through
 * CoroutineRunner and stores no result here. kind picks a switch branch, but case 0 and the
 * default run identical code, so kind changes no result.
 */
package garteto;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.TextUtils;

public final class SafDocumentFile extends DocumentFileBase {
    public Context context;
    public Uri uri;

    public SafDocumentFile(int kind) {
        this.kind = kind;
    }

    public final int kind;

    @Override
    public final boolean canRead() {
        switch (kind) {
            case 0:
                // Readable only when the caller or this app holds read permission on the URI and
                // the document reports a non-empty MIME type; a missing type counts as unreadable.
                return context.checkCallingOrSelfUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION) == PackageManager.PERMISSION_GRANTED
                        && !TextUtils.isEmpty(CoroutineRunner.queryColumn(context, uri, DocumentsContract.Document.COLUMN_MIME_TYPE));
            default:
                return context.checkCallingOrSelfUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION) == PackageManager.PERMISSION_GRANTED
                        && !TextUtils.isEmpty(CoroutineRunner.queryColumn(context, uri, DocumentsContract.Document.COLUMN_MIME_TYPE));
        }
    }

    @Override
    public final boolean canWrite() {
        switch (kind) {
            case 0:
                // Writability is decided entirely by CoroutineRunner.isWritable.
                return CoroutineRunner.isWritable(context, uri);
            default:
                return CoroutineRunner.isWritable(context, uri);
        }
    }

    @Override
    public final String getDisplayName() {
        switch (kind) {
            case 0:
                return CoroutineRunner.queryColumn(context, uri, DocumentsContract.Document.COLUMN_DISPLAY_NAME);
            default:
                return CoroutineRunner.queryColumn(context, uri, DocumentsContract.Document.COLUMN_DISPLAY_NAME);
        }
    }

    @Override
    public final String getMimeType() {
        switch (kind) {
            case 0:
                String mimeType = CoroutineRunner.queryColumn(context, uri, DocumentsContract.Document.COLUMN_MIME_TYPE);
                // Directories return null instead of the directory MIME type.
                return DocumentsContract.Document.MIME_TYPE_DIR.equals(mimeType) ? null : mimeType;
            default:
                String mimeType2 = CoroutineRunner.queryColumn(context, uri, DocumentsContract.Document.COLUMN_MIME_TYPE);
                return DocumentsContract.Document.MIME_TYPE_DIR.equals(mimeType2) ? null : mimeType2;
        }
    }

    @Override
    public final Uri getUri() {
        switch (kind) {
            case 0:
                return uri;
            default:
                return uri;
        }
    }

    @Override
    public final boolean isDirectory() {
        switch (kind) {
            case 0:
                // A document is a directory exactly when its MIME type equals MIME_TYPE_DIR.
                return DocumentsContract.Document.MIME_TYPE_DIR.equals(CoroutineRunner.queryColumn(context, uri, DocumentsContract.Document.COLUMN_MIME_TYPE));
            default:
                return DocumentsContract.Document.MIME_TYPE_DIR.equals(CoroutineRunner.queryColumn(context, uri, DocumentsContract.Document.COLUMN_MIME_TYPE));
        }
    }

    @Override
    public final boolean isFile() {
        switch (kind) {
            case 0:
                String mimeType = CoroutineRunner.queryColumn(context, uri, DocumentsContract.Document.COLUMN_MIME_TYPE);
                // A file needs a non-empty MIME type that is not the directory type, so an entry
                // with no type is neither a file nor a directory.
                return !DocumentsContract.Document.MIME_TYPE_DIR.equals(mimeType) && !TextUtils.isEmpty(mimeType);
            default:
                String mimeType2 = CoroutineRunner.queryColumn(context, uri, DocumentsContract.Document.COLUMN_MIME_TYPE);
                return !DocumentsContract.Document.MIME_TYPE_DIR.equals(mimeType2) && !TextUtils.isEmpty(mimeType2);
        }
    }
}
