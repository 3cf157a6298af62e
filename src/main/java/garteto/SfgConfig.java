/*
 * True only when the system property io.ktor.internal.disable.sfg is exactly "true"; it is read
 * once, when the class loads.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

public abstract class SfgConfig
{
  public static final boolean sfgDisabled = Intrinsics.areEqual(System.getProperty("io.ktor.internal.disable.sfg"), "true");
}
