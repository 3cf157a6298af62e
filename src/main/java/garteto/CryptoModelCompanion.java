package garteto;

/** CryptoModel's companion; no caller reads anything from it. */
public final class CryptoModelCompanion {
}
