package unnamed

/**
 * The withdraw video-progress dialog's action happened.
 */
interface ExtraDialogListener {
    fun onAction()
}
