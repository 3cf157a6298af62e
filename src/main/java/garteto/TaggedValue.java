/*
 * Small immutable triple whose toString has a braced form only for kind 0.
 */
package garteto;

public final class TaggedValue {
    public final int kind;
    public final String label;
    public final boolean flag;

    public TaggedValue(int kind, String label, boolean flag) {
        this.kind = kind;
        this.label = label;
        this.flag = flag;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                String str = this.label;
                boolean z = this.flag;
                // Kind 0 prints "{label}flag", e.g. label "x" with flag true gives "{x}true", and
                // a null label prints as "null"; the extra 7 covers both braces and "false".
                StringBuilder sb = new StringBuilder(String.valueOf(str).length() + 7);
                sb.append("{");
                sb.append(str);
                sb.append("}");
                sb.append(z);
                return sb.toString();
            default:
                return super.toString();
        }
    }
}
