package garteto

/** The class behind UserDataRepository (LogoutViewModel casts CommonUtils.getUserData() to it too). */
typealias UserDataRepositoryImpl = UserAccountStore
