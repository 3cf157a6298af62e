/*
 * Writes a native library's arch, libraryName and buildId into an EncoderContext through the
 * shared INSTANCE, using keys created once from plain names.
 */
package garteto;

import java.io.IOException;

public final class NativeLibraryInfoEncoder
implements ManagedHandle {
    public static final NativeLibraryInfoEncoder INSTANCE;
    public static final Key2 ARCH_KEY;
    public static final Key2 LIBRARY_NAME_KEY;
    public static final Key2 BUILD_ID_KEY;

    static {
        INSTANCE = new NativeLibraryInfoEncoder();
        // Unlike LogEventEncoder's keys, these carry only a name and no ProtoFieldAnnotation tag.
        ARCH_KEY = Key2.of("arch");
        LIBRARY_NAME_KEY = Key2.of("libraryName");
        BUILD_ID_KEY = Key2.of("buildId");
    }

    @Override
    public final void encode(Object object, Object objectEncoderContext) throws IOException {
        NativeLibrary nativeLibrary = (NativeLibrary)object;
        EncoderContext encoderContext = (EncoderContext)objectEncoderContext;
        // The argument must be a NativeLibraryInfo; any other NativeLibrary throws
        // ClassCastException here.
        NativeLibraryInfo nativeLibraryInfo = (NativeLibraryInfo)nativeLibrary;
        String arch = nativeLibraryInfo.arch;
        encoderContext.add(ARCH_KEY, arch);
        encoderContext.add(LIBRARY_NAME_KEY, nativeLibraryInfo.libraryName);
        encoderContext.add(BUILD_ID_KEY, nativeLibraryInfo.buildId);
    }
}
