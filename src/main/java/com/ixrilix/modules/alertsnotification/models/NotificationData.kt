/*
 * Holds one notification record whose properties are all optional, so kotlinx.serialization can
 * decode partial data and Android can pass the record between components as a Parcelable generated
 * by Parcelize.
 */
package com.ixrilix.modules.alertsnotification.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Missing keys decode to null, and flags such as read and isDismissable are Ints. The two vars are
 * constructor properties, so changing isSelected changes equals and hashCode; don't mutate one
 * while it sits in a hash-based set.
 */
@Keep
@Serializable
@Parcelize
data class NotificationData(
    val notificationLogId: Int? = null,
    val notificationRequestId: Int? = null,
    val subject: String? = null,
    val body: String? = null,
    val notificationType: String? = null,
    val read: Int? = null,
    val active: Int? = null,
    val ctaName: String? = null,
    val ctaLabel: String? = null,
    val url: String? = null,
    val urlLabel: String? = null,
    val isDismissable: Int? = null,
    val createdDate: String? = null,
    val medicineChestId: Int? = null,
    val drugName: String? = null,
    val masterpersonId: String? = null,
    val gcn: String? = null,
    val refillsLeft: Int? = null,
    val unitSchedule: String? = null,
    val refillReminderisActive: Int? = null,
    val drugId: Int? = null,
    val reminderType: String? = null,
    val nextStepsId: Int? = null,
    val keyName: String? = null,
    // Local-only state: kept in the parcel but not serialized
    @Transient
    var ndcCodes: String? = null,
    @Transient
    var isSelected: Boolean = false
) : Parcelable
