/*
 * Date helpers that count days by the device's local calendar, and parse or format with a
 * China-locale SimpleDateFormat built on each call.
 */
package unnamed

import java.text.SimpleDateFormat
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale

object DateUtil {
    const val DEFAULT_PATTERN = "yyyy-MM-dd"

    /**
     * Calendar days from [from] to [to] (local time): yesterday 23:00 to today 01:00 is 1.
     */
    @JvmStatic
    fun daysBetween(from: Date, to: Date): Int =
        ChronoUnit.DAYS.between(localDate(from), localDate(to)).toInt()

    /**
     * A time later today still counts, but a time tomorrow gives -1, not 0.
     */
    @JvmStatic
    fun isToday(millis: Long): Boolean = daysBetween(Date(millis), Date()) == 0

    /**
     * Unparseable text throws ParseException.
     */
    @JvmStatic
    fun parseDate(text: String, pattern: String): Date = SimpleDateFormat(pattern, Locale.CHINA).parse(text)!!

    @JvmStatic
    fun formatDate(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.CHINA).format(date)

    /**
     * Goes through Instant to the system default zone, so day counts follow the device's time
     * zone.
     */
    private fun localDate(date: Date) = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
}
