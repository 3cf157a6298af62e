package garteto

// The signed-in user's session Koin binds as Sentinel is UserAccountStore (member id, MID user,
// profiles); screens that hold it as userSession name it UserSession.
typealias UserSession = UserAccountStore
