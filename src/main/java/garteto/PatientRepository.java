package garteto;

public final class PatientRepository implements PatientDataSource {
    public final DrugPriceFetcher client;
    public final AccountApiClient mapper;
    public final ApiService service;

    public PatientRepository(DrugPriceFetcher drugPriceFetcher, AccountApiClient accountApiClient, ApiService apiService) {
        this.client = drugPriceFetcher;
        this.mapper = accountApiClient;
        this.service = apiService;
    }

    /**
     * Casts service to AuthRefreshTokenService, so any other ApiService given to the constructor
     * throws ClassCastException here.
     */
    public final Object fetch(SuspendLambda2 suspendLambda2) {
        return ((AuthRefreshTokenService) this.service).fetchWebContentHeader(suspendLambda2);
    }
}
