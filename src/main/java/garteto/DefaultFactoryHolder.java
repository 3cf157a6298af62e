/*
 * Holds a single ShapePathBuilder, created when the class loads.
 */
package garteto;

public abstract class DefaultFactoryHolder
{
  public static final ShapePathBuilder DEFAULT_FACTORY = new ShapePathBuilder();
}
