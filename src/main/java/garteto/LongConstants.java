/*
 * Holds 26 Compose key values, built once at class load by passing Android key codes to Key and
 * kept as long constants.
 */
package garteto;

import androidx.compose.ui.input.key.Key_androidKt;

/**
 * The class is abstract and has only static fields, so it is used through those fields and is
 * never instantiated directly.
 */
public abstract class LongConstants {
    public static final long valueA = Key_androidKt.Key(29);
    public static final long valueB = Key_androidKt.Key(31);
    public static final long valueC = Key_androidKt.Key(36);
    public static final long valueD = Key_androidKt.Key(50);
    /**
     * valueE and valueF are built from codes 53 and 52, in that order, so the letter names do not
     * follow the code order.
     */
    public static final long valueE = Key_androidKt.Key(53);
    public static final long valueF = Key_androidKt.Key(52);
    public static final long valueG = Key_androidKt.Key(54);
    public static final long valueH = Key_androidKt.Key(73);
    public static final long valueI = Key_androidKt.Key(21);
    public static final long valueJ = Key_androidKt.Key(22);
    public static final long valueK = Key_androidKt.Key(19);
    public static final long valueL = Key_androidKt.Key(20);
    public static final long valueM = Key_androidKt.Key(23);
    public static final long valueN = Key_androidKt.Key(92);
    public static final long valueO = Key_androidKt.Key(93);
    public static final long valueP = Key_androidKt.Key(122);
    public static final long valueQ = Key_androidKt.Key(123);
    public static final long valueR = Key_androidKt.Key(124);
    public static final long valueS = Key_androidKt.Key(66);
    public static final long valueT = Key_androidKt.Key(160);
    public static final long valueU = Key_androidKt.Key(67);
    public static final long valueV = Key_androidKt.Key(112);
    public static final long valueW = Key_androidKt.Key(279);
    public static final long valueX = Key_androidKt.Key(277);
    public static final long valueY = Key_androidKt.Key(278);
    public static final long valueZ = Key_androidKt.Key(61);
}
