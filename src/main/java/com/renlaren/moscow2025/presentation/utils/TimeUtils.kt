/*
 * Converts epoch-millisecond timestamps to day counts, local midnights, and display or ISO
 * strings. Most functions read the system default zone on each call.
 */
package com.renlaren.moscow2025.presentation.utils

import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale
import java.util.TimeZone

// Высчитывает, сколько прошло дней до конкретного таймштампа
fun daysUntilTimestampZoned(targetTimestamp: Long, zoneId: ZoneId = ZoneId.systemDefault()): Int {
    val now = Instant.now().atZone(zoneId)
    val targetTime = Instant.ofEpochMilli(targetTimestamp).atZone(zoneId)

    // Counts whole days and truncates, so a target tomorrow at 09:00 seen today at 10:00 gives 0.
    // Past targets give negative counts.
    return ChronoUnit.DAYS.between(now, targetTime).toInt()
}

fun getStartOfDayTimestamp(date: Date): Long {
    val zoneId = ZoneId.systemDefault()
    return date.toInstant()
        .atZone(zoneId)
        .toLocalDate()
        .atStartOfDay(zoneId)
        .toInstant()
        .toEpochMilli()
}

fun getStartOfTodayTimestamp(): Long {
    val zoneId = ZoneId.systemDefault()
    return LocalDate.now()
        .atStartOfDay(zoneId)
        .toInstant()
        .toEpochMilli()
}

fun timestampToDate(timestamp: Long, timeZone: TimeZone = TimeZone.getDefault()): String {
    val date = Date(timestamp)
    // A new formatter is built on each call, so no instance is shared. "dd.MM" gives text like
    // "05.03".
    val formatter = SimpleDateFormat("dd.MM", Locale.getDefault()).apply {
        this.timeZone = timeZone
    }

    return formatter.format(date)
}

fun timestampToDateWithYear(timestamp: Long, timeZone: TimeZone = TimeZone.getDefault()): String {
    val date = Date(timestamp)
    val formatter = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).apply {
        this.timeZone = timeZone
    }

    return formatter.format(date)
}

/**
 * Returns local midnight, in the system zone, of the UTC day the timestamp falls on.
 */
fun convertGMTToSystemTimezone(gmtTimestamp: Long): Long {
    // The UTC calendar day decides the result. A timestamp at 23:00 UTC, seen from a UTC+3 zone,
    // yields local midnight of that UTC day, not of the next local day.
    return Instant.ofEpochMilli(gmtTimestamp).atZone(ZoneOffset.UTC).toLocalDate()
        .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
}

fun timestampToIso(timestamp: Long): String {
    // The result is always in UTC with a trailing Z. Fractional seconds appear only when they are
    // nonzero.
    return Instant.ofEpochMilli(timestamp).toString()
}
