package unnamed

/**
 * The owner of the me page's header, handed to its binder.
 */
interface HomeMeActionListener
