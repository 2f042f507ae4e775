// Stand-in for the IronSource ad service: the interstitial loads at once and closes when shown.
package swat.manga.mangareader.manga24h.production.quangcao

import android.app.Activity
import android.os.Handler
import android.os.Looper
import swat.manga.mangareader.manga24h.production.callback.LoadInterstitialCallback

class AdsUtil(activity: Activity, private val callback: LoadInterstitialCallback) {
    init {
        Handler(Looper.getMainLooper()).post { callback.loadSuccess() }
    }

    fun showInterstitialIronSource() = callback.closeInterstitial()
}
