package unnamed

/**
 * The app's run flag (111 with the mis-click switch on delays a red packet's close).
 */
object AppUtils {
    @JvmStatic
    var flag = 0
}
