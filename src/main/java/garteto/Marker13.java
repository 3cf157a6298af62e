package garteto;

/** An interface Koin binds a repository single to (KoinModuleLambda's singleOf binds); callers use its implementation. */
public interface Marker13 {
}
