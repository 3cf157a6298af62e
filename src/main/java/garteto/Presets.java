/*
 * Builds a table of text styles when the class loads. Each style comes from
 * TextStyleDefaults.DEFAULT through TextStyleSpec.derive, overriding size, weight, font, letter
 * spacing and line height from one lettered TypeScale group, with the other arguments the same on
 * every call. Groups A through O are kept in the fifteen public static final fields, and groups P
 * through DD go through the same derive call. Reading any field from another class runs the whole
 * static block first.
 */
package garteto;

/**
 * Abstract with only static members, so it cannot be instantiated directly and serves as a holder
 * for the presets.
 */
public abstract class Presets {

  /**
   * Each preset is final and set once in the static block below, so every reader sees the same
   * instance for the life of the class.
   */
  public static final TextStyleSpec PRESET_A;
  public static final TextStyleSpec PRESET_B;
  public static final TextStyleSpec PRESET_C;
  public static final TextStyleSpec PRESET_D;
  public static final TextStyleSpec PRESET_E;
  public static final TextStyleSpec PRESET_F;
  public static final TextStyleSpec PRESET_G;
  public static final TextStyleSpec PRESET_H;
  public static final TextStyleSpec PRESET_I;
  public static final TextStyleSpec PRESET_J;
  public static final TextStyleSpec PRESET_K;
  public static final TextStyleSpec PRESET_L;
  public static final TextStyleSpec PRESET_M;
  public static final TextStyleSpec PRESET_N;
  public static final TextStyleSpec PRESET_O;

  static {
      // Every preset derives from this one base, so a change to TextStyleDefaults.DEFAULT reaches
      // each preset in every property the call does not override.
      TextStyleSpec baseStyle = TextStyleDefaults.DEFAULT;
      // Arguments are the base style, 0L, then the group's size, weight, font, letter spacing and
      // line height, two nulls, and an int constant shared by every call. Only the TypeScale
      // letter suffix differs from line to line, so adding a preset means copying a line and
      // changing that suffix in all five places.
      PRESET_A = TextStyleSpec.derive(baseStyle, 0L, TypeScale.SIZE_A, TypeScale.WEIGHT_A, TypeScale.FONT_A, TypeScale.LETTER_SPACING_A, TypeScale.LINE_HEIGHT_A, null, null, 16645977);
      PRESET_B = TextStyleSpec.derive(baseStyle, 0L, TypeScale.SIZE_B, TypeScale.WEIGHT_B, TypeScale.FONT_B, TypeScale.LETTER_SPACING_B, TypeScale.LINE_HEIGHT_B, null, null, 16645977);
      PRESET_C = TextStyleSpec.derive(baseStyle, 0L, TypeScale.SIZE_C, TypeScale.WEIGHT_C, TypeScale.FONT_C, TypeScale.LETTER_SPACING_C, TypeScale.LINE_HEIGHT_C, null, null, 16645977);
      PRESET_D = TextStyleSpec.derive(baseStyle, 0L, TypeScale.SIZE_D, TypeScale.WEIGHT_D, TypeScale.FONT_D, TypeScale.LETTER_SPACING_D, TypeScale.LINE_HEIGHT_D, null, null, 16645977);
      PRESET_E = TextStyleSpec.derive(baseStyle, 0L, TypeScale.SIZE_E, TypeScale.WEIGHT_E, TypeScale.FONT_E, TypeScale.LETTER_SPACING_E, TypeScale.LINE_HEIGHT_E, null, null, 16645977);
      PRESET_F = TextStyleSpec.derive(baseStyle, 0L, TypeScale.SIZE_F, TypeScale.WEIGHT_F, TypeScale.FONT_F, TypeScale.LETTER_SPACING_F, TypeScale.LINE_HEIGHT_F, null, null, 16645977);
      PRESET_G = TextStyleSpec.derive(baseStyle, 0L, TypeScale.SIZE_G, TypeScale.WEIGHT_G, TypeScale.FONT_G, TypeScale.LETTER_SPACING_G, TypeScale.LINE_HEIGHT_G, null, null, 16645977);
      PRESET_H = TextStyleSpec.derive(baseStyle, 0L, TypeScale.SIZE_H, TypeScale.WEIGHT_H, TypeScale.FONT_H, TypeScale.LETTER_SPACING_H, TypeScale.LINE_HEIGHT_H, null, null, 16645977);
      PRESET_I = TextStyleSpec.derive(baseStyle, 0L, TypeScale.SIZE_I, TypeScale.WEIGHT_I, TypeScale.FONT_I, TypeScale.LETTER_SPACING_I, TypeScale.LINE_HEIGHT_I, null, null, 16645977);
      PRESET_J = TextStyleSpec.derive(baseStyle, 0L, TypeScale.SIZE_J, TypeScale.WEIGHT_J, TypeScale.FONT_J, TypeScale.LETTER_SPACING_J, TypeScale.LINE_HEIGHT_J, null, null, 16645977);
      PRESET_K = TextStyleSpec.derive(baseStyle, 0L, TypeScale.SIZE_K, TypeScale.WEIGHT_K, TypeScale.FONT_K, TypeScale.LETTER_SPACING_K, TypeScale.LINE_HEIGHT_K, null, null, 16645977);
      PRESET_L = TextStyleSpec.derive(baseStyle, 0L, TypeScale.SIZE_L, TypeScale.WEIGHT_L, TypeScale.FONT_L, TypeScale.LETTER_SPACING_L, TypeScale.LINE_HEIGHT_L, null, null, 16645977);
      PRESET_M = TextStyleSpec.derive(baseStyle, 0L, TypeScale.SIZE_M, TypeScale.WEIGHT_M, TypeScale.FONT_M, TypeScale.LETTER_SPACING_M, TypeScale.LINE_HEIGHT_M, null, null, 16645977);
      PRESET_N = TextStyleSpec.derive(baseStyle, 0L, TypeScale.SIZE_N, TypeScale.WEIGHT_N, TypeScale.FONT_N, TypeScale.LETTER_SPACING_N, TypeScale.LINE_HEIGHT_N, null, null, 16645977);
      // If any derive call here throws, class initialization fails with an
      // ExceptionInInitializerError, and later uses of Presets fail too, including the fields
      // already assigned.
      PRESET_O = TextStyleSpec.derive(baseStyle, 0L, TypeScale.SIZE_O, TypeScale.WEIGHT_O, TypeScale.FONT_O, TypeScale.LETTER_SPACING_O, TypeScale.LINE_HEIGHT_O, null, null, 16645977);
      // The groups from P through DD use the same argument pattern as the fields above.
      TextStyleSpec.derive(baseStyle, 0L, TypeScale.SIZE_P, TypeScale.WEIGHT_P, TypeScale.FONT_P, TypeScale.LETTER_SPACING_P, TypeScale.LINE_HEIGHT_P, null, null, 16645977);
      TextStyleSpec.derive(baseStyle, 0L, TypeScale.SIZE_Q, TypeScale.WEIGHT_Q, TypeScale.FONT_Q, TypeScale.LETTER_SPACING_Q, TypeScale.LINE_HEIGHT_Q, null, null, 16645977);
      TextStyleSpec.derive(baseStyle, 0L, TypeScale.SIZE_R, TypeScale.WEIGHT_R, TypeScale.FONT_R, TypeScale.LETTER_SPACING_R, TypeScale.LINE_HEIGHT_R, null, null, 16645977);
      TextStyleSpec.derive(baseStyle, 0L, TypeScale.SIZE_S, TypeScale.WEIGHT_S, TypeScale.FONT_S, TypeScale.LETTER_SPACING_S, TypeScale.LINE_HEIGHT_S, null, null, 16645977);
      TextStyleSpec.derive(baseStyle, 0L, TypeScale.SIZE_T, TypeScale.WEIGHT_T, TypeScale.FONT_T, TypeScale.LETTER_SPACING_T, TypeScale.LINE_HEIGHT_T, null, null, 16645977);
      TextStyleSpec.derive(baseStyle, 0L, TypeScale.SIZE_U, TypeScale.WEIGHT_U, TypeScale.FONT_U, TypeScale.LETTER_SPACING_U, TypeScale.LINE_HEIGHT_U, null, null, 16645977);
      TextStyleSpec.derive(baseStyle, 0L, TypeScale.SIZE_V, TypeScale.WEIGHT_V, TypeScale.FONT_V, TypeScale.LETTER_SPACING_V, TypeScale.LINE_HEIGHT_V, null, null, 16645977);
      TextStyleSpec.derive(baseStyle, 0L, TypeScale.SIZE_W, TypeScale.WEIGHT_W, TypeScale.FONT_W, TypeScale.LETTER_SPACING_W, TypeScale.LINE_HEIGHT_W, null, null, 16645977);
      TextStyleSpec.derive(baseStyle, 0L, TypeScale.SIZE_X, TypeScale.WEIGHT_X, TypeScale.FONT_X, TypeScale.LETTER_SPACING_X, TypeScale.LINE_HEIGHT_X, null, null, 16645977);
      TextStyleSpec.derive(baseStyle, 0L, TypeScale.SIZE_Y, TypeScale.WEIGHT_Y, TypeScale.FONT_Y, TypeScale.LETTER_SPACING_Y, TypeScale.LINE_HEIGHT_Y, null, null, 16645977);
      TextStyleSpec.derive(baseStyle, 0L, TypeScale.SIZE_Z, TypeScale.WEIGHT_Z, TypeScale.FONT_Z, TypeScale.LETTER_SPACING_Z, TypeScale.LINE_HEIGHT_Z, null, null, 16645977);
      TextStyleSpec.derive(baseStyle, 0L, TypeScale.SIZE_AA, TypeScale.WEIGHT_AA, TypeScale.FONT_AA, TypeScale.LETTER_SPACING_AA, TypeScale.LINE_HEIGHT_AA, null, null, 16645977);
      TextStyleSpec.derive(baseStyle, 0L, TypeScale.SIZE_BB, TypeScale.WEIGHT_BB, TypeScale.FONT_BB, TypeScale.LETTER_SPACING_BB, TypeScale.LINE_HEIGHT_BB, null, null, 16645977);
      TextStyleSpec.derive(baseStyle, 0L, TypeScale.SIZE_CC, TypeScale.WEIGHT_CC, TypeScale.FONT_CC, TypeScale.LETTER_SPACING_CC, TypeScale.LINE_HEIGHT_CC, null, null, 16645977);
      TextStyleSpec.derive(baseStyle, 0L, TypeScale.SIZE_DD, TypeScale.WEIGHT_DD, TypeScale.FONT_DD, TypeScale.LETTER_SPACING_DD, TypeScale.LINE_HEIGHT_DD, null, null, 16645977);
  }
}
