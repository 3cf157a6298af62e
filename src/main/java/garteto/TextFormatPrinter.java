/*
 * Renders a message object as indented text by reflection. printMessage collects the setter names,
 * has-methods and getters of the message's class and decides which fields to print. printField
 * writes each value as "name: value" or as a nested brace block. Lists and maps expand into
 * repeated fields, and nested messages recurse with two more spaces of indent. Unknown fields come
 * last, named by the field number in their tag.
 */
package garteto;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class TextFormatPrinter {
    /**
     * One shared buffer of 80 spaces, so indentation needs no new strings.
     */
    public static final char[] INDENT_SPACES = new char[80];

    static {
        Arrays.fill(INDENT_SPACES, ' ');
    }

    /**
     * Appends i spaces in chunks of at most 80. For example, i = 170 appends 80, 80, then 10. A
     * zero or negative i appends nothing.
     */
    public static void appendIndent(int i, StringBuilder sb) {
        int min;
        while (i > 0) {
            char[] cArr = INDENT_SPACES;
            min = Math.min(i, cArr.length);
            sb.append(cArr, 0, min);
            i -= min;
        }
    }

    public static void printField(StringBuilder sb, int i, String str, Object obj) {
        if (obj instanceof List) {
            // Each element is printed as a separate field with the same name, so an empty list
            // prints nothing.
            for (Object obj2 : (List) obj) {
                printField(sb, i, str, obj2);
            }
        } else if (!(obj instanceof Map)) {
            sb.append('\n');
            appendIndent(i, sb);
            // camelCase field name to snake_case
            if (!str.isEmpty()) {
                StringBuilder sb2 = new StringBuilder();
                // Example: "fooBarBaz" becomes "foo_bar_baz" and "URL" becomes "u_r_l". The first
                // character is only lowercased, with no underscore before it.
                sb2.append(Character.toLowerCase(str.charAt(0)));
                for (int i2 = 1; i2 < str.length(); i2++) {
                    char charAt = str.charAt(i2);
                    if (Character.isUpperCase(charAt)) {
                        sb2.append("_");
                    }
                    sb2.append(Character.toLowerCase(charAt));
                }
                str = sb2.toString();
            }
            sb.append(str);
            if (obj instanceof String) {
                sb.append(": \"");
                // Strings are encoded as UTF-8 bytes first so they go through the same escaping as
                // byte fields.
                sb.append(TextEscaper.escapeBytes(new ByteData(((String) obj).getBytes(Encodings.UTF_8))));
                sb.append('\"');
            } else if (obj instanceof ByteData) {
                sb.append(": \"");
                sb.append(TextEscaper.escapeBytes((ByteData) obj));
                sb.append('\"');
            } else if (obj instanceof ProtoMessage) {
                sb.append(" {");
                // The nested body is indented two more spaces, and the closing brace returns to
                // the field's own indent.
                printMessage((ProtoMessage) obj, sb, i + 2);
                sb.append("\n");
                appendIndent(i, sb);
                sb.append("}");
            } else if (!(obj instanceof Map.Entry)) {
                // Any other value goes through StringBuilder.append(Object), so a null value
                // prints as "null".
                sb.append(": ");
                sb.append(obj);
            } else {
                // A map entry becomes a block whose key and value fields are indented two more
                // spaces.
                sb.append(" {");
                Map.Entry entry = (Map.Entry) obj;
                int i3 = i + 2;
                printField(sb, i3, "key", entry.getKey());
                printField(sb, i3, "value", entry.getValue());
                sb.append("\n");
                appendIndent(i, sb);
                sb.append("}");
            }
        } else {
            // Each map entry is printed under the map's own field name and handled by the
            // Map.Entry branch above.
            for (Map.Entry entry2 : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                printField(sb, i, str, entry2);
            }
        }
    }

    public static void printMessage(ProtoMessage message, StringBuilder sb, int i) {
        Object fieldValue;
        boolean z;
        HashSet hashSet = new HashSet<>();
        HashMap hashMap = new HashMap<>();
        // A TreeMap keeps getters sorted by name, so fields print in alphabetical order of their
        // getters, not in declaration order.
        TreeMap treeMap = new TreeMap<>();
        for (Method method : message.getClass().getDeclaredMethods()) {
            // Static methods and names shorter than three characters are skipped because they
            // cannot carry a set, has or get prefix.
            if (!Modifier.isStatic(method.getModifiers()) && method.getName().length() >= 3) {
                // Setters are recorded whatever their visibility or parameters, since only their
                // names are checked later.
                if (method.getName().startsWith("set")) {
                    hashSet.add(method.getName());
                } else if (Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length == 0) {
                    if (method.getName().startsWith("has")) {
                        hashMap.put(method.getName(), method);
                    } else if (method.getName().startsWith("get")) {
                        treeMap.put(method.getName(), method);
                    }
                }
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) treeMap.entrySet()) {
            Method method2 = null;
            // The getter name without "get" becomes the field name, for example "getTagsList"
            // gives "TagsList".
            String substring = ((String) entry.getKey()).substring(3);
            // "getTagsList" returning a List prints its elements under "Tags". Names ending in
            // OrBuilderList and a bare "getList" are excluded.
            if (substring.endsWith("List") && !substring.endsWith("OrBuilderList") && !substring.equals("List")) {
                Method method3 = (Method) entry.getValue();
                if (method3 != null && method3.getReturnType().equals(List.class)) {
                    printField(sb, i, substring.substring(0, substring.length() - 4), ProtoMessage.invokeGetter(method3, message));
                    // continue skips the setter check below. A getter whose return type is not
                    // List falls through to that check instead.
                    continue;
                }
            } else if (substring.endsWith("Map") && !substring.equals("Map")) {
                Method method4 = (Method) entry.getValue();
                // A map getter is printed only if it returns Map, is public and is not marked
                // @Deprecated. "getLabelsMap" prints under "Labels".
                if (method4 != null && method4.getReturnType().equals(Map.class) && !method4.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(method4.getModifiers())) {
                    printField(sb, i, substring.substring(0, substring.length() - 3), ProtoMessage.invokeGetter(method4, message));
                    continue;
                }
            }
            // Any other getter is printed only when a setter with the same suffix exists.
            if (hashSet.contains("set" + substring)) {
                // "getNameBytes" is skipped when "getName" also exists, so the same value is not
                // printed a second time as bytes.
                if (!substring.endsWith("Bytes") || !treeMap.containsKey("get" + substring.substring(0, substring.length() - 5))) {
                    Method method5 = (Method) entry.getValue();
                    if (hashMap.containsKey("has" + substring)) {
                        method2 = (Method) hashMap.get("has" + substring);
                    }
                    if (method5 != null) {
                        fieldValue = ProtoMessage.invokeGetter(method5, message);
                        if (method2 == null) {
                            // Without a has-method, print only values that differ from their default.
                            if (fieldValue instanceof Boolean) {
                                z = ((Boolean) fieldValue).booleanValue();
                            } else if (fieldValue instanceof Integer) {
                                z = ((Integer) fieldValue).intValue() != 0;
                            } else if (fieldValue instanceof Float) {
                                // Raw bits are compared, so 0.0f counts as unset but -0.0f counts
                                // as set.
                                z = Float.floatToRawIntBits(((Float) fieldValue).floatValue()) != 0;
                            } else if (fieldValue instanceof Double) {
                                z = Double.doubleToRawLongBits(((Double) fieldValue).doubleValue()) != 0;
                            } else if (fieldValue instanceof String) {
                                z = !fieldValue.equals("");
                            } else if (fieldValue instanceof ByteData) {
                                z = !fieldValue.equals(ByteData.EMPTY);
                            } else if (fieldValue instanceof LazyMessage) {
                                // A lazy message counts as set unless it is the very object that
                                // dynamicMethod(6) returns.
                                z = fieldValue != ((ProtoMessage) fieldValue).dynamicMethod(6);
                            } else if (fieldValue instanceof Enum) {
                                z = ((Enum) fieldValue).ordinal() != 0;
                            } else {
                                // Any other type, including a null value, is always printed.
                                z = true;
                            }
                        } else {
                            // When a has-method exists, its result alone decides whether the field
                            // is printed, even if the value equals its default.
                            z = ((Boolean) ProtoMessage.invokeGetter(method2, message)).booleanValue();
                        }
                        if (z) {
                            printField(sb, i, substring, fieldValue);
                        }
                    }
                }
            }
        }
        UnknownFieldList unknownFields = message.unknownFields;
        if (unknownFields != null) {
            for (int i2 = 0; i2 < unknownFields.count; i2++) {
                // The name is the field number in decimal, for example tag 42 gives 42 >>> 3 = 5.
                // Digits contain no uppercase letters, so printField leaves the name unchanged.
                printField(sb, i, String.valueOf(unknownFields.tags[i2] >>> 3), unknownFields.values[i2]);
            }
        }
    }
}
