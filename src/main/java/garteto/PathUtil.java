/*
 * Path handling for byte-based ZipPath values, accepting both '/' and '\\' as separators.
 * getRootLength measures a path's root and resolve joins a child onto a parent. normalize rebuilds
 * a path from a DataBuffer, dropping "." and empty segments and, when asked, folding ".." into the
 * segment before it. getSlash and the toSlash overloads choose the output separator, preferring
 * one already present in the input.
 */
package garteto;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public abstract class PathUtil {
    public static final ImmutableBytes SLASH;
    public static final ImmutableBytes BACKSLASH;
    public static final ImmutableBytes SLASHES;
    public static final ImmutableBytes DOT;
    public static final ImmutableBytes DOT_DOT;

    static {
        // Touches ImmutableBytes so that it is initialized first
        ImmutableBytes empty = ImmutableBytes.EMPTY;
        SLASH = BytesFactory.encodeUtf8("/");
        BACKSLASH = BytesFactory.encodeUtf8("\\");
        SLASHES = BytesFactory.encodeUtf8("/\\");
        DOT = BytesFactory.encodeUtf8(".");
        DOT_DOT = BytesFactory.encodeUtf8("..");
    }

    // Length of the path's root, or -1 if the path has no root.
    public static final int getRootLength(ZipPath zipPath) {
        ImmutableBytes bytes = zipPath.bytes;
        if (bytes.size() != 0) {
            // Bytes 47 and 92 are the values toSlash maps to SLASH and BACKSLASH. A path starting
            // with a forward slash has root length 1.
            if (bytes.byteAt(0) != 47) {
                if (bytes.byteAt(0) != 92) {
                    // Drive form: a letter at index 0 (a–z or A–Z, since the ranges stop before
                    // '{' and '[') followed by byte 58 and a backslash gives a root of 3. The same
                    // prefix followed by a forward slash gives -1.
                    if (bytes.size() > 2 && bytes.byteAt(1) == 58 && bytes.byteAt(2) == 92) {
                        char value = (char) bytes.byteAt(0);
                        if ('a' <= value && value < '{' || 'A' <= value && value < '[') {
                            return 3;
                        }
                    }
                    return -1;
                }
                // Two leading backslashes make the root run to the next backslash from index 2.
                // For example, \\host\share gives 6, and with no further backslash the whole path
                // is the root. A single leading backslash, or a path of exactly two bytes, falls
                // through to 1.
                if (bytes.size() > 2 && bytes.byteAt(1) == 92) {
                    ImmutableBytes backslash = BACKSLASH;
                    Intrinsics.checkNotNullParameter(backslash, "other");
                    int index = bytes.indexOf(2, backslash.internalArray());
                    if (index == -1) {
                        return bytes.size();
                    }
                    return index;
                }
            }
            return 1;
        }
        return -1;
    }

    public static final ZipPath resolve(ZipPath zipPath, ZipPath zipPath2, boolean normalizeParents) {
        Intrinsics.checkNotNullParameter(zipPath2, "child");
        // A rooted child, or one with a volume letter, replaces the parent entirely, so resolving
        // "/b" against "a" gives "/b".
        if (getRootLength(zipPath2) != -1 || zipPath2.volumeLetter() != null) {
            return zipPath2;
        }
        // The separator is the parent's if it has one, then the child's, then the platform's
        // ZipPath.DIRECTORY_SEPARATOR.
        ImmutableBytes slash = getSlash(zipPath);
        if (slash == null && (slash = getSlash(zipPath2)) == null) {
            slash = toSlash(ZipPath.DIRECTORY_SEPARATOR);
        }
        DataBuffer buffer = new DataBuffer();
        buffer.writeBytes(zipPath.bytes);
        // No separator is written after an empty parent, so resolving "b" against "" gives "b",
        // not "/b".
        if (buffer.size > 0L) {
            buffer.writeBytes(slash);
        }
        buffer.writeBytes(zipPath2.bytes);
        return normalize(buffer, normalizeParents);
    }

    // Separator already used in the path, or null if it has none.
    public static final ImmutableBytes getSlash(ZipPath zipPath) {
        // Forward slash is checked first, so a path containing both separators reports SLASH.
        if (ImmutableBytes.find(zipPath.bytes, SLASH) != -1) {
            return SLASH;
        }
        if (ImmutableBytes.find(zipPath.bytes, BACKSLASH) != -1) {
            return BACKSLASH;
        }
        return null;
    }

    public static final ZipPath normalize(DataBuffer source, boolean normalizeParents) {
        DataBuffer result = new DataBuffer();
        ImmutableBytes slash = null;
        int leadingSlashes = 0;
        while (true) {
            // Consumes and counts every leading separator. The first one seen fixes the output
            // separator even if later ones differ.
            if (!source.rangeEquals(0L, SLASH) && !source.rangeEquals(0L, BACKSLASH)) {
                break;
            }
            byte readByte = source.readByte();
            if (slash == null) {
                slash = toSlash(readByte);
            }
            leadingSlashes++;
        }
        // Two or more leading backslashes keep two in the output. Any run of leading forward
        // slashes collapses to one, so "//a" becomes "/a".
        boolean windowsUncPath = leadingSlashes >= 2 && Intrinsics.areEqual(slash, BACKSLASH);
        if (windowsUncPath) {
            Intrinsics.checkNotNull(slash);
            result.writeBytes(slash);
            result.writeBytes(slash);
        } else if (leadingSlashes > 0) {
            Intrinsics.checkNotNull(slash);
            result.writeBytes(slash);
        } else {
            // A path with no leading separator takes the first separator found anywhere in it, or
            // the platform default when there is none.
            long m = source.indexOfElement(SLASHES);
            if (slash == null) {
                if (m == -1L) {
                    slash = toSlash(ZipPath.DIRECTORY_SEPARATOR);
                } else {
                    slash = toSlash(source.getByte(m));
                }
            }
            // A drive prefix (a letter followed by byte 58) is moved into result first. When the
            // first separator sits right after it at index 2, that separator is moved too, making
            // 3 bytes.
            if (Intrinsics.areEqual(slash, BACKSLASH) && source.size >= 2L && source.getByte(1L) == 58) {
                char driveLetter = (char) source.getByte(0L);
                if (('a' <= driveLetter && driveLetter < '{') || ('A' <= driveLetter && driveLetter < '[')) {
                    if (m == 2L) {
                        result.write(source, 3L);
                    } else {
                        result.write(source, 2L);
                    }
                }
            }
        }
        // True whenever a root or drive prefix was written, including a bare drive prefix without
        // a separator. It controls how ".." is treated below.
        boolean absolute = result.size > 0L;
        ArrayList list = new ArrayList<>();
        while (true) {
            boolean e = source.exhausted();
            if (e) {
                break;
            }
            // Each segment ends at the next separator of either kind, and that separator is
            // consumed and discarded.
            long m2 = source.indexOfElement(SLASHES);
            ImmutableBytes part;
            if (m2 == -1L) {
                part = source.readBytes(source.size);
            } else {
                part = source.readBytes(m2);
                source.readByte();
            }
            if (Intrinsics.areEqual(part, DOT_DOT)) {
                // A ".." directly under a root is dropped, so "/../a" normalizes to "/a".
                if (absolute && list.isEmpty()) {
                    continue;
                }
                // With normalizeParents, ".." removes the previous segment unless the path is
                // relative and the last kept segment is ".." or nothing is kept yet. So "a/b/../c"
                // becomes "a/c", while "../../a" keeps both "..". Without normalizeParents, ".."
                // is always kept except directly under a root.
                if (normalizeParents && (absolute || !list.isEmpty() && !Intrinsics.areEqual(ListUtils.last(list), DOT_DOT))) {
                    // In a UNC path the first segment after the root is never popped.
                    if (windowsUncPath && list.size() == 1 || list.isEmpty()) {
                        continue;
                    }
                    list.remove(ResponseStatusHelper.lastIndex(list));
                    continue;
                }
                list.add(part);
                continue;
            }
            // Dropping empty segments also removes doubled separators, so "a//b" becomes "a/b".
            if (!Intrinsics.areEqual(part, DOT) && !Intrinsics.areEqual(part, ImmutableBytes.EMPTY)) {
                list.add(part);
            }
        }
        int size = list.size();
        // Separators go only between segments. A root written earlier is followed directly by the
        // first segment: "/" plus "a" gives "/a".
        for (int i5 = 0; i5 < size; i5++) {
            if (i5 > 0) {
                result.writeBytes(slash);
            }
            result.writeBytes((ImmutableBytes) list.get(i5));
        }
        // An empty result becomes "." rather than an empty path; for example, "a/.." with
        // normalizeParents gives ".".
        if (result.size == 0L) {
            result.writeBytes(DOT);
        }
        return new ZipPath(result.readBytes(result.size));
    }

    public static final ImmutableBytes toSlash(byte b) {
        if (b == 47) {
            return SLASH;
        }
        if (b == 92) {
            return BACKSLASH;
        }
        // Any byte other than the two separator values throws IllegalArgumentException naming that
        // byte.
        throw new IllegalArgumentException(ConcatenationKt.concatByte(b, "not a directory separator: "));
    }

    /**
     * String overload used with ZipPath.DIRECTORY_SEPARATOR. It accepts only an exact
     * one-character "/" or "\\".
     */
    public static final ImmutableBytes toSlash(String str) {
        if (Intrinsics.areEqual(str, "/")) {
            return SLASH;
        }
        if (Intrinsics.areEqual(str, "\\")) {
            return BACKSLASH;
        }
        throw new IllegalArgumentException(CommonUtils2.concat("not a directory separator: ", str));
    }
}
