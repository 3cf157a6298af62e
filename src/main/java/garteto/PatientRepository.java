package garteto;

public final class PatientRepository implements PatientDataSource, MemberRepository {
    public final DrugPriceFetcher client;
    public final AccountApiClient mapper;
    public final AuthTokenApi service;

    public PatientRepository(DrugPriceFetcher drugPriceFetcher, AccountApiClient accountApiClient, AuthTokenApi apiService) {
        this.client = drugPriceFetcher;
        this.mapper = accountApiClient;
        this.service = apiService;
    }

    /**
     * Casts service to AuthRefreshTokenService, so any other AuthTokenApi given to the constructor
     * throws ClassCastException here.
     */
    public final Object fetch(SuspendLambda2 suspendLambda2) {
        return ((AuthRefreshTokenService) this.service).fetchWebContentHeader(suspendLambda2);
    }
}
