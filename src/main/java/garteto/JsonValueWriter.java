/*
 * Declares two writer methods, taking a string or a boolean, that each return a JsonValueWriter
 * and may throw IOException.
 */
package garteto;

import java.io.IOException;

public abstract interface JsonValueWriter
{
  public abstract JsonValueWriter jsonValue(String paramString)
    throws IOException;
  
  public abstract JsonValueWriter vinApplicationNumber(boolean paramBoolean)
    throws IOException;
}
