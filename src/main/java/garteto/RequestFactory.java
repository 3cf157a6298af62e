/*
 * Single-method interface: createCall turns a vf6 request into a cm2.
 */
package garteto;

public interface RequestFactory {
    cm2 createCall(vf6 request);
}
