/*
 * Contract for supplying two sources: a KoinParameters data source and a StatusSource.
 */
package garteto;

public interface DataSourceProvider {
    KoinParameters getDataSource();

    StatusSource getStatusSource();
}
