/*
 * Calendar item holding one weekday; CalendarMonth keeps a list of these.
 */
package app.calendar

import com.afollestad.date.data.DayOfWeek

data class WeekHeader(
  val dayOfWeek: DayOfWeek
) : CalendarItem()
