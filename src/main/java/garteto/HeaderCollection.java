package garteto;

import java.util.List;
import java.util.Set;

/**
 * A set of names, each mapped to a list of string values.
 */
public interface HeaderCollection {
  /**
   * getEntries and names return Sets, so each name appears at most once.
   */
  public Set getEntries();

  public boolean hasContent();

  public boolean contains(String name);

  public Set names();

  public boolean isEmpty();

  public List getValues(String name);

  public void clear();

  public void add(String name, String value);

  public void setValues(String name, List values);
}
