package unnamed

/**
 * The ad configuration the app runs with.
 */
object AppAdGlobals {
    class Config {
        /**
         * 0 turns the image-ad slots off.
         */
        var taSdkSwitch = 1
    }

    val config = Config()
}
