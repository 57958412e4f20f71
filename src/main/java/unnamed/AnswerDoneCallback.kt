package unnamed

/**
 * The answer page as the result panel drives it.
 */
interface AnswerDoneCallback {
    fun openRedPackage()

    fun beforeNextQuestion()

    fun nextQuestion(revive: Boolean)

    fun getUserInfo()
}
