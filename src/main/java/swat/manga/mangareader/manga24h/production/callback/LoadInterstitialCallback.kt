package swat.manga.mangareader.manga24h.production.callback

/**
 * Receives an interstitial ad's outcomes: loaded, failed to load, and closed.
 */
interface LoadInterstitialCallback {
    fun loadSuccess()
    fun loadFailed()
    fun closeInterstitial()
}
