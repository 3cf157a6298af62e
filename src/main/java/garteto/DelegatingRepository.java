/*
 * Implements PriorAuthState by holding a DrugPriceFetcher; it declares no methods of its own.
 */
package garteto;

public final class DelegatingRepository implements PriorAuthState {
    public final DrugPriceFetcher repository;

    public DelegatingRepository(DrugPriceFetcher drugPriceFetcher) {
        this.repository = drugPriceFetcher;
    }
}
