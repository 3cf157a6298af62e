/*
 * Holds one shared AnimationSpec, built once from Defaults3.DEFAULT when the class loads.
 */
package garteto;

public abstract class DefaultConfig
{
  public static final AnimationSpec DEFAULT_CONFIG;
  
  static
  {
    Defaults3 localDefaults3 = Defaults3.DEFAULT;
    DEFAULT_CONFIG = new AnimationSpec(localDefaults3, false, -1759434350);
  }
}
