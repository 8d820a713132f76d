/*
 * Declares callbacks that receive text messages, page results and a finish signal.
 */
package branoTec.cash.cash.pageremoval

import core.cash.cash.result.PageResult

interface PageListener {
    fun onMessage(message: String)
    fun onResult(result: PageResult)
    fun onFinished()
}
