/*
 * Holds a process id and a uuid string as a value pair. It has a checked constructor and a
 * deserialization constructor, and equals, hashCode and toString cover both fields.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

@ConverterAnnotation
public final class ProcessData {
    public static final ProcessDataCompanion Companion = new ProcessDataCompanion();
    public final int pid;
    public final String uuid;

    /**
     * A null uuid makes the not-null check throw.
     */
    public ProcessData(int pid, String uuid) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        this.pid = pid;
        this.uuid = uuid;
    }

    /**
     * flags & 3 requires both low bits to be set, one for each field; flags 1 has only one bit set
     * and takes the error path. The throw null is reached only if throwMissingFields returns, and
     * it then raises NullPointerException.
     */
    public ProcessData(String str, int flags, int i2) {
        // Both fields must have been read
        if ((flags & 3) != 3) {
            MissingFieldErrors.throwMissingFields(flags, 3, ProcessDataSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.pid = i2;
        this.uuid = str;
        return;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProcessData)) {
            return false;
        }
        ProcessData processData = (ProcessData) other;
        if (this.pid != processData.pid) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uuid, processData.uuid)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes pid * 31 plus the uuid hash; pid 2 with uuid "a" gives 62 + 97 = 159.
        int i = this.pid * 31;
        int hashCode = this.uuid.hashCode();
        return i + hashCode;
    }

    @Override
    public final String toString() {
        final StringBuilder stringBuilder = new StringBuilder();
        final String str = "ProcessData(pid=";
        stringBuilder.append(str);
        stringBuilder.append(this.pid);
        stringBuilder.append(", uuid=");
        stringBuilder.append(this.uuid);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
