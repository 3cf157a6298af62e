/*
 * Immutable value record for one stack frame: program counter, symbol, optional file, offset and
 * importance. equals and hashCode cover all five fields, and file is the only field compared with
 * a null check. toString prints the fields in a fixed Frame{...} form.
 */
package garteto;

public final class StackFrame extends Marker6 {
    public final long offset;
    public final long pc;
    public final int importance;
    public final String file;
    public final String symbol;

    /**
     * The argument order is pc, symbol, file, offset, importance, which differs from the field
     * declaration order.
     */
    public StackFrame(long j, String str, String str2, long j2, int i) {
        this.pc = j;
        this.symbol = str;
        this.file = str2;
        this.offset = j2;
        this.importance = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Marker6) {
            StackFrame stackFrame = (StackFrame) obj;
            String str = this.file;
            String file = stackFrame.file;
            // All five fields must be equal. Two null files count as equal; a null file and a
            // non-null file do not.
            if (this.pc == stackFrame.pc && this.symbol.equals(stackFrame.symbol) && (str == null ? file == null : str.equals(file)) && this.offset == stackFrame.offset && this.importance == stackFrame.importance) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each long is folded to an int by xoring its high and low 32 bits; for example, pc =
        // 0x100000002 folds to 1 ^ 2 = 3. The fields are then mixed in the order pc, symbol, file,
        // offset, importance by xor and multiply by 1000003.
        int i = ((((int) ((this.pc >>> 32) ^ this.pc)) ^ 1000003) * 1000003 ^ this.symbol.hashCode()) * 1000003;
        String str = this.file;
        // A null file contributes 0, consistent with equals treating two null files as equal.
        return (((((i ^ (str == null ? 0 : str.hashCode())) * 1000003) ^ ((int) ((this.offset >>> 32) ^ this.offset))) * 1000003) ^ this.importance);
    }

    @Override
    public final String toString() {
        long j = this.pc;
        String str = this.symbol;
        String str2 = this.file;
        long j2 = this.offset;
        int i = this.importance;
        // The capacity is only a sizing hint; the builder grows if the text is longer.
        StringBuilder stringBuilder = new StringBuilder((String.valueOf(str).length() + 74) + String.valueOf(str2).length());
        stringBuilder.append("Frame{pc=");
        stringBuilder.append(j);
        stringBuilder.append(", symbol=");
        stringBuilder.append(str);
        stringBuilder.append(", file=");
        stringBuilder.append(str2);
        stringBuilder.append(", offset=");
        stringBuilder.append(j2);
        stringBuilder.append(", importance=");
        stringBuilder.append(i);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
