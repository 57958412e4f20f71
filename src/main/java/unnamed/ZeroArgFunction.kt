package unnamed

/**
 * A callback of no arguments.
 */
typealias ZeroArgFunction<R> = () -> R
