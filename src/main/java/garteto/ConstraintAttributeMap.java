/*
 * Static lookup table from one set of integer ids to another, filled once when the class loads and
 * read through ATTRIBUTE_IDS.
 */
package garteto;

import android.util.SparseIntArray;

public abstract class ConstraintAttributeMap
{
    /**
     * Values run from 1 to 67, and each key appears once, so no append overwrites an earlier pair.
     */
    public static final SparseIntArray ATTRIBUTE_IDS = new SparseIntArray();
    
    static {
        // The 59 pairs are added with append, which is cheapest for ascending keys; these keys
        // arrive out of order, so SparseIntArray moves each late key into its sorted place and
        // lookups still work by binary search.
        ATTRIBUTE_IDS.append(98, 64);
        ATTRIBUTE_IDS.append(75, 65);
        ATTRIBUTE_IDS.append(84, 8);
        ATTRIBUTE_IDS.append(85, 9);
        ATTRIBUTE_IDS.append(87, 10);
        ATTRIBUTE_IDS.append(88, 11);
        ATTRIBUTE_IDS.append(94, 12);
        ATTRIBUTE_IDS.append(93, 13);
        ATTRIBUTE_IDS.append(65, 14);
        ATTRIBUTE_IDS.append(64, 15);
        ATTRIBUTE_IDS.append(60, 16);
        ATTRIBUTE_IDS.append(62, 52);
        ATTRIBUTE_IDS.append(61, 53);
        ATTRIBUTE_IDS.append(66, 2);
        ATTRIBUTE_IDS.append(68, 3);
        ATTRIBUTE_IDS.append(67, 4);
        ATTRIBUTE_IDS.append(103, 49);
        ATTRIBUTE_IDS.append(104, 50);
        ATTRIBUTE_IDS.append(72, 5);
        ATTRIBUTE_IDS.append(73, 6);
        ATTRIBUTE_IDS.append(74, 7);
        ATTRIBUTE_IDS.append(55, 67);
        // Key 0 is a real entry here; since no listed pair maps to 0, a 0 returned by get(key)
        // means the key is absent.
        ATTRIBUTE_IDS.append(0, 1);
        ATTRIBUTE_IDS.append(89, 17);
        ATTRIBUTE_IDS.append(90, 18);
        ATTRIBUTE_IDS.append(71, 19);
        ATTRIBUTE_IDS.append(70, 20);
        ATTRIBUTE_IDS.append(108, 21);
        ATTRIBUTE_IDS.append(111, 22);
        ATTRIBUTE_IDS.append(109, 23);
        ATTRIBUTE_IDS.append(106, 24);
        ATTRIBUTE_IDS.append(110, 25);
        ATTRIBUTE_IDS.append(107, 26);
        ATTRIBUTE_IDS.append(105, 55);
        ATTRIBUTE_IDS.append(112, 54);
        ATTRIBUTE_IDS.append(80, 29);
        ATTRIBUTE_IDS.append(95, 30);
        ATTRIBUTE_IDS.append(69, 44);
        ATTRIBUTE_IDS.append(82, 45);
        ATTRIBUTE_IDS.append(97, 46);
        ATTRIBUTE_IDS.append(81, 47);
        ATTRIBUTE_IDS.append(96, 48);
        ATTRIBUTE_IDS.append(58, 27);
        ATTRIBUTE_IDS.append(57, 28);
        ATTRIBUTE_IDS.append(99, 31);
        ATTRIBUTE_IDS.append(76, 32);
        ATTRIBUTE_IDS.append(101, 33);
        ATTRIBUTE_IDS.append(100, 34);
        ATTRIBUTE_IDS.append(102, 35);
        ATTRIBUTE_IDS.append(78, 36);
        ATTRIBUTE_IDS.append(77, 37);
        ATTRIBUTE_IDS.append(79, 38);
        ATTRIBUTE_IDS.append(83, 39);
        ATTRIBUTE_IDS.append(92, 40);
        ATTRIBUTE_IDS.append(86, 41);
        ATTRIBUTE_IDS.append(63, 42);
        ATTRIBUTE_IDS.append(59, 43);
        ATTRIBUTE_IDS.append(91, 51);
        ATTRIBUTE_IDS.append(114, 66);
    }
}
