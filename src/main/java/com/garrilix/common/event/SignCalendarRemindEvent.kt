package com.garrilix.common.event

/**
 * The sign-in reminder was turned on or off in the calendar.
 */
class SignCalendarRemindEvent
