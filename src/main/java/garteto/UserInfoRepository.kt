package garteto

/** Loads the signed-in user's profile from the backend (DrugPriceFetcher). */
interface UserInfoRepository {
    suspend fun fetchUserInfo(): ResponseResult
}
