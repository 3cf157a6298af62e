/*
 * Holds an ApiService2 as the repository behind RepositoryContract, with no logic of its own.
 */
package garteto;

public final class RepositoryWrapper implements RepositoryContract {
    public final ApiService2 repository;

    public RepositoryWrapper(ApiService2 apiService2) {
        this.repository = apiService2;
    }
}
