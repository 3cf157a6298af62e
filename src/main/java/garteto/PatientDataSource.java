package garteto;

/** The patient data source Koin binds PatientRepository as (AppModuleLambda); callers use the class. */
public interface PatientDataSource {}
