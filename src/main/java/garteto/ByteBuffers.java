package garteto;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Helper methods for working with {@link ByteBuffer}s.
 */
public abstract class ByteBuffers {
    /**
     * Holds at most one 16384-byte scratch array. getAndSet(null) gives it to one caller at a
     * time, and a concurrent caller allocates its own.
     */
    public static final AtomicReference<byte[]> readBufferCache = new AtomicReference<>();

    /**
     * Given a file, return a {@link MappedByteBuffer} that maps to it.
     *
     * <p>The {@link MappedByteBuffer} will be in READ-ONLY mode and will also be pre-loaded into
     * memory.
     *
     * @param file The file to map into memory.
     * @return A read-only {@link MappedByteBuffer} that maps to the contents of the file.
     * @throws IOException If an I/O error occurs.
     */
    public static MappedByteBuffer mapFileReadOnly(File file) throws IOException {
        RandomAccessFile randomAccessFile = null;
        FileChannel fileChannel = null;
        try {
            // A single MappedByteBuffer is int-indexed, so larger files are refused. Empty files
            // are refused too, and so are missing ones, since File.length reports 0 for them.
            long fileSize = file.length();
            if (fileSize > Integer.MAX_VALUE) {
                throw new IOException("File too large to map into memory");
            } else if (fileSize == 0) {
                throw new IOException("File unsuitable for memory mapping");
            }
            randomAccessFile = new RandomAccessFile(file, "r");
            fileChannel = randomAccessFile.getChannel();
            // load() pulls the pages into memory before returning. The mapping stays valid after
            // the channel and file are closed, so close errors are ignored.
            MappedByteBuffer load = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0L, fileSize).load();
            try {
                fileChannel.close();
            } catch (IOException ignored) {
            }
            try {
                randomAccessFile.close();
            } catch (IOException ignored) {
            }
            return load;
        } catch (Throwable th) {
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException ignored) {
                }
            }
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException ignored) {
                }
            }
            throw th;
        }
    }

    /**
     * Given a {@link InputStream}, read the contents of the stream into a direct {@link ByteBuffer}.
     *
     * @param inputStream The {@link InputStream} to read.
     * @return A direct {@link ByteBuffer} with the contents of the {@link InputStream}.
     * @throws IOException If an I/O error occurs.
     */
    public static ByteBuffer readToDirectBuffer(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        byte[] currentBytes = readBufferCache.getAndSet(null);
        if (currentBytes == null) {
            currentBytes = new byte[16384];
        }
        while (true) {
            // read returns -1 at end of stream. A zero-byte read just loops again.
            int bytesRead = inputStream.read(currentBytes);
            if (bytesRead < 0) {
                break;
            }
            byteArrayOutputStream.write(currentBytes, 0, bytesRead);
        }
        // The array is returned to the cache only after a clean read. If read throws, the next
        // call allocates a fresh one.
        readBufferCache.set(currentBytes);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        // put leaves the position at the end, so it is reset to 0. For 10 bytes the result has
        // position 0 and limit 10.
        return rewind(ByteBuffer.allocateDirect(byteArray.length).put(byteArray));
    }

    /**
     * Rewinds a {@link ByteBuffer}'s position to 0.
     *
     * @param byteBuffer The {@link ByteBuffer} to rewind.
     * @return The provided {@link ByteBuffer}, rewound.
     */
    public static ByteBuffer rewind(ByteBuffer byteBuffer) {
        // The cast binds the call to Buffer.position(int), which exists with a Buffer return type
        // on every Java version.
        return (ByteBuffer) ((Buffer) byteBuffer).position(0);
    }

    /**
     * Writes the contents of a {@link ByteBuffer} to a file.
     *
     * @param byteBuffer The {@link ByteBuffer} to write out.
     * @param file       The file to write the contents of the {@link ByteBuffer} to.
     * @throws IOException Thrown if there is a problem writing the {@link ByteBuffer} to the
     *                     {@link File}.
     */
    public static void writeToFile(ByteBuffer byteBuffer, File file) throws IOException {
        // Writing always starts at position 0, whatever position the caller left.
        rewind(byteBuffer);
        RandomAccessFile randomAccessFile = null;
        FileChannel fileChannel = null;
        try {
            // "rw" creates the file if it is absent and never shortens an existing one.
            randomAccessFile = new RandomAccessFile(file, "rw");
            fileChannel = randomAccessFile.getChannel();
            fileChannel.write(byteBuffer);
            // Flushes the content to storage without also forcing metadata.
            fileChannel.force(false);
            fileChannel.close();
            randomAccessFile.close();
        } catch (Throwable th) {
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException ignored) {
                }
            }
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException ignored) {
                }
            }
            throw th;
        }
        // Both handles were already closed on the success path, so these calls change nothing.
        try {
            fileChannel.close();
        } catch (IOException ignored) {
        }
        try {
            randomAccessFile.close();
        } catch (IOException ignored) {
        }
    }
}
