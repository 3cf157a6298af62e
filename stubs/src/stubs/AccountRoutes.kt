// Stand-in for the app's backend (not the product): user info, dependents and the organisation configuration.
package stubs

import io.ktor.server.application.ApplicationCall
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.route
import kotlinx.serialization.json.JsonObject

fun Route.accountRoutes(store: Store) {
    // UserInfoResponseModel. The app's path constant (authenticationEndpoint.userInfo) is not in the tree: this is the stand-in's.
    get("api/auth/v1/userinfo") {
        val s = call.session(store) ?: return@get
        call.ok(userInfo(s.member))
    }
    // The same UserInfoResponseModel under the account route (AccountApiClient.getUserInfo; the start's StartupDataLoader).
    get("api/cim/accounts/{id}") {
        val m = (call.session(store) ?: return@get).member
        if (call.parameters["id"] != m.str("masterPersonId")) return@get call.fail(404, "No account ${call.parameters["id"]}.")
        call.ok(userInfo(m))
    }
    // DependentResponseModel: the signed-in member first, then the dependents.
    get("api/cim/accounts/{id}/dependents") {
        val m = (call.session(store) ?: return@get).member
        val id = call.parameters["id"]
        if (id !in listOf(m.str("personCode"), m.str("masterPersonId"), m.str("guid"))) return@get call.fail(404, "No account $id.")
        call.ok(listOf(datum(m.seed, m.seed, true)) + m.seed.objects("dependents").map { datum(it, m.seed, false) })
    }
    // ConfigurationRequest {org, hqCode, groupCode, personCode, memberNumber} -> ConfigurationResponse (Api.User.V3.Configurations)
    route("api/user/v3/configurations") {
        get { call.configurations(store, null) }
        post { call.configurations(store, call.body()) }
    }
}

private fun userInfo(m: Member): JsonObject {
    val s = m.seed
    val home = s.objects("addresses").firstOrNull()
    return obj(
        "sub" to s.str("guid"), "guid" to s.str("guid"), "name" to "${s.str("firstName")} ${s.str("lastName")}",
        "given_name" to s.str("firstName"), "family_name" to s.str("lastName"),
        "preferred_username" to m.username, "profileUsername" to m.username,
        "email" to s.str("email"), "primaryEmail" to s.str("email"), "email_verified" to true,
        "locale" to s.str("locale"), "zoneinfo" to s.str("zoneinfo"), "phone_number" to m.phone,
        "address" to home?.let {
            obj("street_address" to it.str("address1"), "locality" to it.str("city"), "region" to it.str("state"),
                "postal_code" to it.str("zipcode"), "country" to "US")
        },
        "masterPersonId" to s.str("masterPersonId"), "groups" to s["groups"],
        "memberId" to s.str("memberNo"), "member_Id" to s.str("memberId"), "HQCode" to s.str("hqCode"),
        "PersonCode" to s.str("personCode"), "dob" to s.str("birthDate"),
        "groupId" to s.str("groupId"), "divisionId" to s.str("divisionId"), "headerCode" to s.str("headerCode"),
        "communicationFlag" to (s.bool("communicationFlag") ?: false),
        "consumers" to listOf(obj(
            "firstName" to s.str("firstName"), "lastName" to s.str("lastName"), "birthDate" to s.str("birthDate"), "email" to s.str("email"),
            "addresses" to s["addresses"], "phones" to m.phones, "members" to listOf(memberOf(s, s))))
    )
}

private fun memberOf(p: JsonObject, subscriber: JsonObject) = obj(
    "memberNo" to p.str("memberNo"), "insuredNo" to subscriber.str("insuredNo"), "familyPosition" to p.str("familyPosition"),
    "relationshipCode" to p.str("relationshipCode"), "payer" to obj("code" to subscriber.str("payerCode")))

private fun datum(p: JsonObject, subscriber: JsonObject, self: Boolean) = obj(
    "guid" to p.str("guid"), "isAorDependent" to false, "isLoggedInUser" to self,
    "consumers" to listOf(obj(
        "consumerGuid" to p.str("guid"), "firstName" to p.str("firstName"), "lastName" to p.str("lastName"),
        "genderCode" to p.str("gender"), "birthDate" to p.str("birthDate"), "email" to p.str("email"),
        "addresses" to p.objects("addresses").map {
            it.pick("zipcode", "city", "address1", "state", "type", "primaryShipping", "primaryBilling", "addressGuid")
        },
        "phones" to p.objects("phones").map { it.pick("phoneGuid", "phoneNo", "primary") },
        "members" to listOf(memberOf(p, subscriber)))))

private suspend fun ApplicationCall.configurations(store: Store, body: JsonObject?) {
    val hq = body?.str("hqCode") ?: store.session(token())?.member?.str("hqCode") ?: return fail(401, EXPIRED)
    val org = store.orgs[hq] as? JsonObject ?: return fail(404, "No configuration for organisation $hq.")
    ok(org)
}
