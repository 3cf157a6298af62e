/*
 * Fetches data in one of two modes chosen by kind. Kind 0 treats context as an Android Context and
 * source as a content Uri, and resolves the Uri to a File through its "_data" column. Any other
 * kind treats context as a byte array and source as a ByteDecoder, and delivers the decoded value.
 * loadData reports to the callback before it returns, and cleanup and cancel do nothing.
 */
package garteto;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;

public final class ContentUriFetcher implements DataFetcher {

    public static final String[] PROJECTION = {"_data"};
    /**
     * Besides picking the mode, kind fixes how context and source are cast, so a kind that does
     * not match the objects passed in ends in a ClassCastException.
     */
    public final int kind;
    public final Object context;
    public final Object source;

    public ContentUriFetcher(int kind, Object context, Object source) {
        this.kind = kind;
        this.context = context;
        this.source = source;
    }

    @Override
    public final Class getDataClass() {
        switch (kind) {
            case 0:
                return File.class;
            default:
                break;
        }
        // For any non-zero kind, the data class is whatever the decoder reports.
        return ((ByteDecoder) source).getDataClass();
    }

    @Override
    public final void cleanup() {
        int i = kind;
    }

    @Override
    public final void loadData(Priority priority, ResultCallback3 resultCallback3) {
        switch (kind) {
            case 0: {
                // Resolve the content Uri to a file path through the "_data" column
                Cursor cursor = ((Context) context).getContentResolver().query((Uri) source, PROJECTION, null, null, null);
                String path = null;
                if (cursor != null) {
                    try {
                        // Only the first row is read; an empty result leaves path null.
                        if (cursor.moveToFirst()) {
                            path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                        }
                    } finally {
                        // The cursor is closed even when getColumnIndexOrThrow throws because the
                        // column is absent.
                        cursor.close();
                    }
                }
                // A null cursor, an empty result and an empty "_data" value all end here as a
                // FileNotFoundException naming the Uri.
                if (TextUtils.isEmpty(path)) {
                    resultCallback3.onError(new FileNotFoundException("Failed to find file path for: " + ((Uri) this.source)));
                } else {
                    resultCallback3.onSuccess(new File(path));
                }
                return;
            }
            default:
                resultCallback3.onSuccess(((ByteDecoder) this.source).decode((byte[]) this.context));
                return;
        }
    }

    @Override
    public final void cancel() {
        int i = kind;
    }

    @Override
    public final int getDataSource() {
        switch (kind) {
            case 0:
                // Both modes report data source 1.
                return 1;
            default:
                break;
        }
        return 1;
    }
}
