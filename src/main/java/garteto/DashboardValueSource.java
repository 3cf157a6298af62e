/*
 * Joins ReadableProperty and Supplier under one type that declares get().
 */
package garteto;

public interface DashboardValueSource extends ReadableProperty, Supplier
{
    Object get();
}
