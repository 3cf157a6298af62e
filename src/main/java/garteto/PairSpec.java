package garteto;

/**
 * The type Koin also binds PairProvider to (AppModuleLambda). Callers ask nothing of it.
 */
public interface PairSpec {
}
