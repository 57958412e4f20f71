package com.garrilix.common.event

/**
 * The sign-in calendar reminder was turned on: its subsidy is asked of the backend.
 */
class CalendarRemindSubsidyEvent
