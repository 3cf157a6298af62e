/*
 * Lazy factory whose invoke result depends on mode. Mode 0 loads the native counter library,
 * prepares a counter file, truncates and maps it, and returns a NativeCounterHandle. Any other
 * mode prepares a file with the owner's other suffix and returns that File. Checked failures leave
 * invoke unchecked through the rethrow helper.
 */
package garteto;

import android.os.ParcelFileDescriptor;

import androidx.datastore.core.NativeSharedCounter;

import java.io.File;
import java.io.IOException;

public final class SharedCounterInitializer extends LambdaBase implements ValueFactory
{
    public final int mode;
    public final ContinuationDelegate owner;
    
    public SharedCounterInitializer(final ContinuationDelegate owner, final int mode) {
        super(0);
        this.mode = mode;
        this.owner = owner;
    }
    
    @Override
    public final Object invoke() {
        try {
            switch (this.mode) {
                case 0: {
                    System.loadLibrary("datastore_shared_counter");
                    // The suffix is appended to the directory's absolute path as plain text with
                    // no separator, so the suffix must supply one if the file is meant to sit
                    // inside the directory.
                    final File file2 = new File(this.owner.directory.getAbsolutePath() + this.owner.counterFileSuffix);
                    ContinuationDelegate.prepareFile(this.owner, file2);
                    ParcelFileDescriptor open = null;
                    final NativeCounterHandle nativeCounterHandle;
                    try {
                        // MODE_READ_WRITE | MODE_CREATE
                        open = ParcelFileDescriptor.open(file2, 939524096);
                        final int fd2 = open.getFd();
                        final NativeSharedCounter counter = NativeCounterHandle.COUNTER;
                        // The file is truncated before it is mapped, and a nonzero return counts
                        // as failure.
                        if (counter.nativeTruncateFile(fd2) != 0) {
                            throw new IOException("Failed to truncate counter file");
                        }
                        final long address = counter.nativeCreateSharedCounter(fd2);
                        // A negative address means the mapping failed.
                        if (address < 0L) {
                            throw new IOException("Failed to mmap counter file");
                        }
                        nativeCounterHandle = new NativeCounterHandle(address);
                    }
                    catch (Throwable t) {
                        if (open != null) {
                            open.close();
                        }
                        throw t;
                    }
                    open.close();
                    return nativeCounterHandle;
                }
                default: {
                    final File file = new File(this.owner.directory.getAbsolutePath() + this.owner.fileSuffix);
                    ContinuationDelegate.prepareFile(this.owner, file);
                    return file;
                }
            }
        }
        catch (Throwable t2) {
            // Checked exceptions such as IOException pass through unchanged even though invoke
            // declares none.
            throw rethrow(t2);
        }
    }
    
    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
