/*
 * A single shared, stateless instance marked Serializable.
 */
package garteto;

import java.io.Serializable;

public final class SerializableSingleton implements Serializable {
    public static final SerializableSingleton INSTANCE = new SerializableSingleton();
}
