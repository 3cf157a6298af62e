package garteto

/** The user store Koin hands out as UserAccountStore. */
typealias UserAccountStoreImpl = UserAccountStore
