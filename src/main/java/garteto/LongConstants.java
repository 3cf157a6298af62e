package garteto;

/**
 * Each constant is computed once, when the class is first initialized, from its integer argument.
 * Reordering the fields leaves the values unchanged, but editing an argument changes a value that
 * every reader of the field shares.
 */
public abstract class LongConstants {
    public static final long valueA = ee3.b(29);
    public static final long valueB = ee3.b(31);
    public static final long valueC = ee3.b(36);
    public static final long valueD = ee3.b(50);
    public static final long valueE = ee3.b(53);
    public static final long valueF = ee3.b(52);
    public static final long valueG = ee3.b(54);
    public static final long valueH = ee3.b(73);
    public static final long valueI = ee3.b(21);
    public static final long valueJ = ee3.b(22);
    public static final long valueK = ee3.b(19);
    public static final long valueL = ee3.b(20);
    public static final long valueM = ee3.b(23);
    public static final long valueN = ee3.b(92);
    public static final long valueO = ee3.b(93);
    public static final long valueP = ee3.b(122);
    public static final long valueQ = ee3.b(123);
    public static final long valueR = ee3.b(124);
    public static final long valueS = ee3.b(66);
    public static final long valueT = ee3.b(160);
    public static final long valueU = ee3.b(67);
    public static final long valueV = ee3.b(112);
    public static final long valueW = ee3.b(279);
    public static final long valueX = ee3.b(277);
    public static final long valueY = ee3.b(278);
    public static final long valueZ = ee3.b(61);
}
