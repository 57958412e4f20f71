package com.garrilix.common.event

/**
 * The answer to adding a reminder to the calendar.
 */
class CalendarRemindEvent(val isSuccess: Boolean)
