/*
 * Wraps another file system so that opening a sink first creates the target's parent directories,
 * then lets the delegate open it.
 */
package garteto;

public final class DirectoryCreatingFileSystem extends DelegatingFileSystem {
    public DirectoryCreatingFileSystem(FileSystemApi delegate) {
        super(delegate);
    }

    @Override
    public final DataSink sink(ZipPath zipPath, boolean mustCreate) {
        ZipPath parent = zipPath.parent();
        // A path without a parent goes straight to the delegate.
        if (parent != null) {
            createDirectories(parent);
        }
        return super.sink(zipPath, mustCreate);
    }
}
