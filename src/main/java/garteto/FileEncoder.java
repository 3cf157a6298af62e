/*
 * Encodes a file entry as two named fields, "filename" and "contents", into an
 * ObjectEncoderContext, through one shared instance.
 */
package garteto;

import java.io.IOException;

public final class FileEncoder implements ManagedHandle {
    public static final FileEncoder INSTANCE = new FileEncoder();
    public static final Key2 FILENAME_KEY = Key2.of("filename");
    public static final Key2 CONTENTS_KEY = Key2.of("contents");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both arguments are cast without checks: obj must be a FileEntry and obj2 an
        // ObjectEncoderContext, or a ClassCastException is thrown. The filename is added before
        // the contents.
        FileEntryBase entryBase = (FileEntryBase) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        FileEntry entry = (FileEntry) entryBase;
        String filename = entry.filename;
        context.add(FILENAME_KEY, filename);
        context.add(CONTENTS_KEY, entry.contents);
    }
}
