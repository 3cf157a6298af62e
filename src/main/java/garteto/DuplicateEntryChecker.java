/*
 * Carries one key and two conflicting values, and builds the IllegalArgumentException for a key
 * that appears twice. The message reads "Multiple entries with same key: k=v1 and k=v2".
 * String.valueOf turns null parts into "null".
 */
package garteto;

public final class DuplicateEntryChecker {
    public final Object firstValue;
    public final Object secondValue;
    public final Object key;

    public DuplicateEntryChecker(Object key, Object firstValue, Object secondValue) {
        this.key = key;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public final IllegalArgumentException buildException() {
       String key = String.valueOf(this.key);
       String firstValue = String.valueOf(this.firstValue);
       String key2 = String.valueOf(this.key);
       String secondValue = String.valueOf(this.secondValue); int
        length = key.length() + 39 + firstValue.length() + key2.length() + secondValue.length();
        StringBuilder sb = new StringBuilder(length);
        sb.append("Multiple entries with same key: ");
        sb.append(key);
        sb.append("="); sb.append(firstValue);
        return new IllegalArgumentException(StringBuilderAppendKt.appendAll(sb, " and ", key2, "=", secondValue));
    }
}
