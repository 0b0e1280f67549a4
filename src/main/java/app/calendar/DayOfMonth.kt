package app.calendar

import com.afollestad.date.data.DayOfWeek
import date.MonthModel

/**
 * As a data class, equality and hashCode cover all four fields, including date and isSelected.
 */
data class DayOfMonth(
  val dayOfWeek: DayOfWeek,
  val month: MonthModel?,
  val date: Int,
  val isSelected: Boolean
) : CalendarItem() {
  // The item starts with the given date and not selected.
  constructor(
    dayOfWeek: DayOfWeek,
    month: MonthModel?,
    date: Int
  ) : this(dayOfWeek, month, date, isSelected = false)
}
