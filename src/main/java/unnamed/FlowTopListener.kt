package unnamed

/**
 * What hands a task list's rows the home user's data, under the name the task list binder uses.
 */
typealias FlowTopListener = UserInfoProvider
