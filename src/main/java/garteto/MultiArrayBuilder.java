/*
 * Collects key/value pairs in four typed groups, int, String, float and boolean, each kept as a
 * key array, a value array and a count of used slots. Every append writes the key and the value at
 * the same index, so one index pairs them, and doubles both arrays of the group together once the
 * key array is full. Nothing sorts or deduplicates, so a repeated key is simply stored again.
 */
package garteto;

import java.util.Arrays;

public final class MultiArrayBuilder {

    /**
     * Each group's arrays must be set, non-empty and of equal length before its first append,
     * since doubling a length of 0 stays 0 and only the key array's length is checked.
     */
    public int[] keys;

    public int[] intValues;

    public int intCount;

    public int[] stringKeys;

    public String[] stringValues;

    public int stringCount;

    public int[] floatKeys;

    public float[] floatValues;

    public int floatCount;

    public int[] boolKeys;

    public boolean[] boolValues;

    public int boolCount;

    public final void appendFloat(int key, float value) {
        int count = this.floatCount;
        int[] keyArray = this.floatKeys;
        // Example: count 4 with length 4 grows both arrays to 8, the pair goes to index 4 and the
        // count becomes 5.
        if(count >= keyArray.length) {
            this.floatKeys = Arrays.copyOf(keyArray, keyArray.length * 2);
            float[] valueArray = this.floatValues;
            this.floatValues = Arrays.copyOf(valueArray, valueArray.length * 2);
        }
        int[] currentKeys = this.floatKeys;
        int index = this.floatCount;
        currentKeys[index] = key;
        this.floatValues[index] = value;
        this.floatCount = index + 1;
    }

    public final void appendInt(int key, int value) {
        int count = this.intCount;
        int[] keyArray = this.keys;
        if(count >= keyArray.length) {
            this.keys = Arrays.copyOf(keyArray, keyArray.length * 2);
            int[] valueArray = this.intValues;
            this.intValues = Arrays.copyOf(valueArray, valueArray.length * 2);
        }
        int[] currentKeys = this.keys;
        int index = this.intCount;
        currentKeys[index] = key;
        this.intValues[index] = value;
        this.intCount = index + 1;
    }

    public final void appendString(int key, String value) {
        int count = this.stringCount;
        int[] keyArray = this.stringKeys;
        if(count >= keyArray.length) {
            this.stringKeys = Arrays.copyOf(keyArray, keyArray.length * 2);
            String[] valueArray = this.stringValues;
            this.stringValues = Arrays.copyOf(valueArray, valueArray.length * 2);
        }
        int[] currentKeys = this.stringKeys;
        int index = this.stringCount;
        currentKeys[index] = key;
        this.stringValues[index] = value;
        this.stringCount = index + 1;
    }

    public final void appendBoolean(int key, boolean value) {
        int count = this.boolCount;
        int[] keyArray = this.boolKeys;
        if(count >= keyArray.length) {
            this.boolKeys = Arrays.copyOf(keyArray, keyArray.length * 2);
            boolean[] valueArray = this.boolValues;
            this.boolValues = Arrays.copyOf(valueArray, valueArray.length * 2);
        }
        int[] currentKeys = this.boolKeys;
        int index = this.boolCount;
        currentKeys[index] = key;
        this.boolValues[index] = value;
        this.boolCount = index + 1;
    }
}
