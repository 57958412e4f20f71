package unnamed

/**
 * The around closure of a woven click, under the name some closures use.
 */
typealias ClosureBase = AdviceClosure
