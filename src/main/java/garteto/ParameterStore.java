/*
 * Holds a parameter map that can be set, read back and cleared.
 */
package garteto;

import java.util.Map;

public interface ParameterStore {

    void setParameters(Map newParameters);

    void clear();

    Map getParameters();
}
