/*
 * Long flag constants that each take the value of a FlagSource2 constant, either directly or
 * through another flag in this class, so several names share one value. The class is abstract and
 * has only static fields; callers read the names and never create it.
 */
package garteto;

public abstract class FlagConstants {
    public static final long flagA = FlagSource2.sourceO;
    public static final long flagB = FlagSource2.sourceC;
    public static final long flagC = FlagSource2.sourceD;
    public static final long flagD = FlagSource2.sourceM;
    public static final long flagE = FlagSource2.sourceX;
    public static final long flagF = FlagSource2.sourceH;
    public static final long flagG = FlagSource2.sourceF;
    public static final long flagH = FlagSource2.sourceB;
    public static final long flagI = FlagSource2.sourceA;
    public static final long flagJ = FlagSource2.sourceU;
    public static final long flagK = FlagSource2.sourceT;
    /**
     * Alias of flagK, so both carry FlagSource2.sourceT; Java rejects a simple-name reference to a
     * field declared later, so each alias must stay below its target.
     */
    public static final long flagL = flagK;
    public static final long flagM = FlagSource2.sourceV;
    public static final long flagN = FlagSource2.sourceUpperA;
    public static final long flagO = FlagSource2.sourceZ;
    public static final long flagP = flagO;
    public static final long flagQ = FlagSource2.sourceUpperB;
    /**
     * Equals flagG, which is FlagSource2.sourceF.
     */
    public static final long flagR = flagG;
    public static final long flagS = FlagSource2.sourceP;
    public static final long flagT = FlagSource2.sourceUpperG;
    public static final long flagU = FlagSource2.sourceUpperF;
    public static final long flagV = flagU;
    public static final long flagW = FlagSource2.sourceUpperH;
    public static final long flagX = FlagSource2.sourceQ;
    public static final long flagY = FlagSource2.sourceR;
    public static final long flagZ = FlagSource2.sourceW;
    public static final long flagUpperA = FlagSource2.sourceY;
    public static final long flagUpperB = flagUpperA;
    /**
     * Equals flagE, so flagE and flagUpperC both carry FlagSource2.sourceX.
     */
    public static final long flagUpperC = flagE;
    public static final long flagUpperD = FlagSource2.sourceE;
    public static final long flagUpperE = FlagSource2.sourceUpperC;
    public static final long flagUpperF = FlagSource2.sourceUpperE;
    public static final long flagUpperG = flagUpperF;
    public static final long flagUpperH = FlagSource2.sourceUpperD;
    public static final long flagUpperI = flagA;
    /**
     * Chains through flagUpperI to flagA, so flagA, flagUpperI and flagUpperJ all carry
     * FlagSource2.sourceO.
     */
    public static final long flagUpperJ = flagUpperI;
    public static final long flagUpperK = FlagSource2.sourceL;
    public static final long flagUpperL = FlagSource2.sourceK;
    public static final long flagUpperM = FlagSource2.sourceJ;
    public static final long flagUpperN = FlagSource2.sourceN;
    public static final long flagUpperO = FlagSource2.sourceG;
    public static final long flagUpperP = FlagSource2.sourceI;
    public static final long flagUpperQ = FlagSource2.sourceS;
    public static final long flagUpperR = FlagSource2.sourceUpperI;
    public static final long flagUpperS = FlagSource2.sourceUpperK;
    /**
     * Alias of flagUpperS, both FlagSource2.sourceUpperK.
     */
    public static final long flagUpperT = flagUpperS;
    public static final long flagUpperU = FlagSource2.sourceUpperJ;
}
