/*
 * Acts as one Function1 whose behaviour is fixed by the kind chosen at construction. Each invoke
 * casts p1 and runs one small body. Depending on the kind, that body tests MedicalInfoItem fields,
 * sets NavOptionsBuilder or JsonBuilder flags, configures a request URL or reads a
 * NotificationData id.
 */
package garteto

import androidx.navigation.NavOptionsBuilder

import com.ixrilix.modules.alertsnotification.models.NotificationData
import com.ixrilix.modules.medicalinfo.api.MedicalInfoItem

import kotlinx.serialization.json.JsonBuilder

/**
 * Each kind selects one separate body, and p1 is cast to the type that body expects, so a
 * mismatched argument throws ClassCastException. Kinds above 28 fall into the else branch. Kinds
 * that were renamed library internals live in LambdaDispatcher2LibraryCopies, out of the build.
 */
class LambdaDispatcher2(val kind: Int) : Function1<Any?, Any?> {
  /**
   * Returns a Boolean for kinds 0 to 2, a String for kind 22 and Unit for the rest.
   */
  public override operator fun invoke(p1: Any?): Any? {
    when (kind) {
      0 -> {
        // Passing true to equals ignores case, so either field matching its literal in any letter
        // case gives true.
        return ((p1 as MedicalInfoItem).allergyRefNum.equals("00153", true) ||
            p1.allergyDesc.equals("No Known Drug Allergy", true))
      }
      1 -> {
        // This gives true only when messageStatus equals false, so a true or null status gives
        // false.
        return ((p1 as MedicalInfoItem).messageStatus == false)
      }
      2 -> {
        return ((p1 as MedicalInfoItem).diseaseRefNum.equals("0", true) ||
            p1.diseaseDesc.equals("No Reported Medical Conditions", true))
      }
      7 -> {
        (p1 as NavOptionsBuilder).launchSingleTop = true
        return Unit
      }
      18 -> {
        (p1 as NavOptionsBuilder).restoreState = true
        return Unit
      }
      19 -> {
        (p1 as JsonBuilder).ignoreUnknownKeys = true
        p1.isLenient = true
        return Unit
      }
      20 -> {
        (p1 as JsonBuilder).ignoreUnknownKeys = true
        p1.isLenient = true
        return Unit
      }
      21 -> {
        RequestConfigurer.url((p1 as HttpRequestBuilder), "api/cms/v1/cepcontentheaders")
        return Unit
      }
      22 -> {
        // The id is returned as text.
        return (p1 as NotificationData).notificationLogId.toString()
      }
      24 -> {
        (p1 as JsonBuilder).ignoreUnknownKeys = true
        p1.isLenient = true
        return Unit
      }
      25 -> {
        (p1 as JsonBuilder).ignoreUnknownKeys = true
        p1.isLenient = true
        return Unit
      }
      26 -> {
        (p1 as JsonBuilder).ignoreUnknownKeys = true
        p1.isLenient = true
        return Unit
      }
      27 -> {
        (p1 as BlockedEvent)
        return Unit
      }
      28 -> {
        (p1 as BlockedEvent)
        return Unit
      }
      else -> {
        (p1 as BlockedEvent)
        // Kinds not matched above, such as 3 to 6, 8 to 17 and 23, also end here after the
        // BlockedEvent cast.
        return Unit
      }
    }
  }
}
