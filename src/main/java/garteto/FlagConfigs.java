/*
 * Holds two shared AnimationSpec constants, one strict and one lenient, each built with false and
 * its own fixed integer.
 */
package garteto;

public abstract class FlagConfigs  {

   public static final AnimationSpec STRICT_FLAG;
   public static final AnimationSpec LENIENT_FLAG;

   static {
      FlagMode mode = FlagMode.STRICT;
      STRICT_FLAG = new AnimationSpec(mode, false, 636288403);
      mode = FlagMode.LENIENT;
      LENIENT_FLAG = new AnimationSpec(mode, false, -1357803046);
   }
   
}
