/*
 * Converts colors between packed ARGB ints and HSL, turns CIE XYZ values into sRGB, and blends or
 * re-alphas packed colors. colorToHsl fills a caller's array in the layout hslToColor reads back:
 * hue in degrees, then saturation and lightness as fractions. The converters pass each channel
 * through clampChannel before packing it. compositeColors works out the combined alpha first and
 * then hands each channel to blendChannel.
 */
package garteto;

import android.graphics.Color;

public abstract class ColorUtils {
  public static final ThreadLocal TEMP_ARRAY = new ThreadLocal();
  
  public static int hslToColor(float[] hsl) {
    int red = 0;
    float hue = hsl[0];
    float saturation = hsl[1];
    float lightness = hsl[2];
    // Chroma is the gap between the largest and smallest channel, and offset is the smallest
    // channel. Secondary is the middle channel's share of chroma, which depends on where hue falls
    // inside its 60-degree sextant.
    float chroma = (1.0F - Math.abs(lightness * 2.0F - 1.0F)) * saturation;
    float offset = lightness - 0.5F * chroma;
    float secondary = (1.0F - Math.abs(hue / 60.0F % 2.0F - 1.0F)) * chroma;
    int blue;
    int green;
    // Example (120, 1, 0.5): chroma 1, offset 0, secondary 0, sextant 2, so red is 0 and toChannel
    // builds green from 1 and blue from 0.
    switch ((int) hue / 60) {
      case 0:
        red = LocaleStringUtils.toChannel(chroma, offset, 255.0F);
        green = LocaleStringUtils.toChannel(secondary, offset, 255.0F);
        blue = Math.round(offset * 255.0F);
        break;
      case 1:
        red = LocaleStringUtils.toChannel(secondary, offset, 255.0F);
        green = LocaleStringUtils.toChannel(chroma, offset, 255.0F);
        blue = Math.round(offset * 255.0F);
        break;
      case 2:
        red = Math.round(offset * 255.0F);
        green = LocaleStringUtils.toChannel(chroma, offset, 255.0F);
        blue = LocaleStringUtils.toChannel(secondary, offset, 255.0F);
        break;
      case 3:
        red = Math.round(offset * 255.0F);
        green = LocaleStringUtils.toChannel(secondary, offset, 255.0F);
        blue = LocaleStringUtils.toChannel(chroma, offset, 255.0F);
        break;
      case 4:
        red = LocaleStringUtils.toChannel(secondary, offset, 255.0F);
        green = Math.round(offset * 255.0F);
        blue = LocaleStringUtils.toChannel(chroma, offset, 255.0F);
        break;
      case 5:
      // Case 6 covers hue from 360 up to 420, where secondary is 0 at exactly 360, so hue 360
      // comes out the same as hue 0.
      case 6:
        red = LocaleStringUtils.toChannel(chroma, offset, 255.0F);
        green = Math.round(offset * 255.0F);
        blue = LocaleStringUtils.toChannel(secondary, offset, 255.0F);
        break;
      // Hue at or below -60, or at 420 and above, leaves every channel at 0, which gives black.
      default:
        blue = 0;
        green = 0;
        break;
    } 
    return Color.rgb(clampChannel(red), clampChannel(green), clampChannel(blue));
  }
  
  /**
   * Takes XYZ scaled so that white has Y near 100, applies the standard linear XYZ-to-sRGB matrix
   * and divides by 100. Example: (95.047, 100, 108.883) gives about 1.0 in each channel, which is
   * white.
   */
  public static int xyzToColor(double x, double y, double z) {
    double red = (-0.4986D * z + (-1.5372D * y + 3.2406D * x)) / 100.0D;
    double green = (0.0415D * z + (1.8758D * y + -0.9689D * x)) / 100.0D;
    double blue = (1.057D * z + (-0.204D * y + 0.0557D * x)) / 100.0D;
    // This is the sRGB transfer curve: values near black are scaled by 12.92, all others use the
    // 1/2.4 power with scale 1.055 and offset 0.055, so 1.0 stays 1.0.
    if (red > 0.0031308D) {
      red = Math.pow(red, 0.4166666666666667D) * 1.055D - 0.055D;
    } else {
      red = red * 12.92D;
    } 
    if (green > 0.0031308D) {
      green = Math.pow(green, 0.4166666666666667D) * 1.055D - 0.055D;
    } else {
      green = green * 12.92D;
    } 
    if (blue > 0.0031308D) {
      blue = Math.pow(blue, 0.4166666666666667D) * 1.055D - 0.055D;
    } else {
      blue = blue * 12.92D;
    } 
    return Color.rgb(clampChannel((int)Math.round(red * 255.0D)), clampChannel((int)Math.round(green * 255.0D)), clampChannel((int)Math.round(blue * 255.0D)));
  }
  
  /**
   * The hsl array needs at least three slots. On return hue is in 0 to 360 and the other two
   * values are in 0 to 1.
   */
  public static void colorToHsl(int color, float[] hsl) {
    int red = Color.red(color);
    int green = Color.green(color);
    int blue = Color.blue(color);
    float redFraction = red / 255.0F;
    float greenFraction = green / 255.0F;
    float blueFraction = blue / 255.0F;
    float max = Math.max(redFraction, Math.max(greenFraction, blueFraction));
    float min = Math.min(redFraction, Math.min(greenFraction, blueFraction));
    float delta = max - min;
    float lightness = (max + min) / 2.0F;
    float hue;
    float saturation;
    // This branch handles gray, which has no hue. It also keeps the saturation divisor from
    // reaching zero, since lightness can only be 0 or 1 when max equals min.
    if (max == min) {
      hue = 0.0F;
      saturation = 0.0F;
    } else {
      if (max == redFraction) {
        // The remainder goes negative when blue exceeds green, and the wrap below corrects it.
        // Example (255, 0, 128): hue is about -0.502, degrees about -30.1, wrapped to about 329.9.
        hue = (greenFraction - blueFraction) / delta % 6.0F;
      } else if (max == greenFraction) {
        hue = (blueFraction - redFraction) / delta + 2.0F;
      } else {
        hue = (redFraction - greenFraction) / delta + 4.0F;
      } 
      saturation = delta / (1.0F - Math.abs(2.0F * lightness - 1.0F));
    } 
    float degrees = hue * 60.0F % 360.0F;
    if (degrees < 0.0F)
      degrees += 360.0F; 
    hsl[0] = (degrees < 0.0F) ? 0.0F : Math.min(degrees, 360.0F);
    hsl[1] = (saturation < 0.0F) ? 0.0F : Math.min(saturation, 1.0F);
    hsl[2] = (lightness < 0.0F) ? 0.0F : Math.min(lightness, 1.0F);
  }
  
  public static int compositeColors(int foreground, int background) {
    int backgroundAlpha = Color.alpha(background);
    int foregroundAlpha = Color.alpha(foreground);
    // Example: foreground alpha 128 over an opaque background gives 255 - 127*0/255 = 255.
    int alpha = 255 - ((255 - foregroundAlpha) * (255 - backgroundAlpha) / 255);
    int foregroundRed = Color.red(foreground);
    int backgroundRed = Color.red(background);
    int foregroundGreen = Color.green(foreground);
    int backgroundGreen = Color.green(background);
    int foregroundBlue = Color.blue(foreground);
    int backgroundBlue = Color.blue(background);
    return Color.argb(alpha, blendChannel(foregroundRed, foregroundAlpha, backgroundRed, backgroundAlpha, alpha), blendChannel(foregroundGreen, foregroundAlpha, backgroundGreen, backgroundAlpha, alpha), blendChannel(foregroundBlue, foregroundAlpha, backgroundBlue, backgroundAlpha, alpha));
  }
  
  public static int blendChannel(int foregroundChannel, int foregroundAlpha, int backgroundChannel, int backgroundAlpha, int alpha) {
    // The background is weighted by its own alpha and by the part the foreground leaves uncovered.
    // A result alpha of 0 returns 0 so nothing divides by zero. Example: 255 at alpha 128 over
    // opaque 0 gives 255*255*128/(255*255) = 128.
    return (alpha == 0) ? 0 : (((255 - foregroundAlpha) * (backgroundChannel * backgroundAlpha) + foregroundChannel * 255 * foregroundAlpha) / (alpha * 255));
  }
  
  public static int clampChannel(int value) {
    return (value < 0) ? 0 : Math.min(value, 255);
  }
  
  /**
   * Only the top byte changes, so withAlpha(0xFF112233, 0x80) yields 0x80112233. Values outside 0
   * to 255 throw instead of being cut short by the shift.
   */
  public static int withAlpha(int color, int alpha) {
    if (alpha < 0 || alpha > 255)
      throw new IllegalArgumentException("alpha must be between 0 and 255."); 
    return color & 0xFFFFFF | alpha << 24;
  }
}
