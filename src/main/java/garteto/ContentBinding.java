/*
 * Final concrete form of ContentBindingBase that adds no members.
 */
package garteto;

public final class ContentBinding extends ContentBindingBase {}
