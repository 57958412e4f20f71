package unnamed

import com.garrilix.common.bean.ccy.LiveBean

/**
 * The answer page's lives and red packets as the result panel asks for them.
 */
interface AnswerPageListener {
    fun openLifeUrl(url: String?)

    fun showNoLifeDialog(live: LiveBean?)

    fun showLifeAd()

    fun openRed(index: String)
}
