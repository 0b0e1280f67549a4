/*
 * Sets the given calendar's dayOfMonth to 1, then reads that month's day count and the current
 * weekday, and builds week headers from the calendar's firstDayOfWeek.
 */
package app.calendar

import app.scroll.CallbackHolder
import calendars.dayOfMonth
import com.afollestad.date.data.DayOfWeek
import java.util.Calendar
import weekdays.toDayOfWeek
import weekdays.weekDaysFrom

class CalendarMonth(val calendar: Calendar) {

  val daysInMonthHolder = CallbackHolder<Int>()
  val weekDays: ArrayList<WeekHeader>
  val dayOfWeek: DayOfWeek


  init {
    with(calendar) {
      // This assignment comes before the reads, so DAY_OF_WEEK below sees the changed calendar.
      dayOfMonth = 1
      daysInMonthHolder.value = getActualMaximum(Calendar.DAY_OF_MONTH)
      dayOfWeek = get(Calendar.DAY_OF_WEEK).toDayOfWeek()
      weekDays = firstDayOfWeek.toDayOfWeek().weekDaysFrom()
    }
  }

}
