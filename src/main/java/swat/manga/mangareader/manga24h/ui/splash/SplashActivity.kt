/*
 * Splash screen that updates launch preferences, then moves to MainActivity either when an
 * interstitial ad closes or after a fixed wait. isInMainAct and loadAdsDone are shared between the
 * ad callbacks and the delayed runnable so that navigation happens once. Offline launches skip the
 * wait and go straight to MainActivity.
 */
package swat.manga.mangareader.manga24h.ui.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import java.util.Calendar
import swat.manga.mangareader.manga24h.R
import swat.manga.mangareader.manga24h.data.preference.PreferencesHelper
import swat.manga.mangareader.manga24h.production.callback.LoadInterstitialCallback
import swat.manga.mangareader.manga24h.production.quangcao.AdsUtil
import swat.manga.mangareader.manga24h.production.utils.isConnectedInternet
import swat.manga.mangareader.manga24h.ui.main.MainActivity
import uy.kohesive.injekt.injectLazy

@SuppressLint("LogNotTimber")
class SplashActivity : AppCompatActivity() {
    /**
     * Set once navigation has started or the activity is destroyed; the ad callbacks check it so
     * that a late load or close does not show an ad or start MainActivity again.
     */
    private var isInMainAct: Boolean = false
    /**
     * Set when the interstitial is about to be shown, so the timeout leaves navigation to
     * closeInterstitial.
     */
    private var loadAdsDone = false
    private val preferences: PreferencesHelper by injectLazy()
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            // Without all-files access, store downloads in the first app-specific external dir
            val dirs = ContextCompat.getExternalFilesDirs(this, "").filterNotNull()
            // If every directory entry was null, the stored downloads directory is left unchanged.
            if (dirs.isNotEmpty()) {
                val uri = Uri.fromFile(dirs[0])
                preferences.downloadsDirectory().set(uri.toString())
            }
        }
        changeColorStatusBar()
        initApp()

        // The AdsUtil instance is kept in MainActivity's companion field, while its callbacks read
        // this activity's flags.
        MainActivity.adsUtil = AdsUtil(this, object : LoadInterstitialCallback {
            override fun loadSuccess() {
                Log.d("CheckSplashActivity", "Ads Loaded, isInMainAct: $isInMainAct")
                if (!isInMainAct && !preferences.removedAds) {
                    loadAdsDone = true
                    MainActivity.adsUtil?.showInterstitialIronSource()
                }
            }

            // Nothing happens on a failed load, so the 6-second timeout still opens MainActivity.
            override fun loadFailed() {
            }

            override fun closeInterstitial() {
                if (!isInMainAct) {
                    Log.d("CheckSplashActivity", "closeInterstitial")
                    goToHome()
                }
            }
        })

        if (isConnectedInternet(this)) {
            // For example, if an ad loads at 3 s it is shown, and the runnable at 6 s finds
            // loadAdsDone true and does nothing.
            val timeGoToMainAfterSplash: Long = 6000
            handler.postDelayed(object : Runnable {
                override fun run() {
                    if (!loadAdsDone) {
                        isInMainAct = true
                        goToHome()
                    }
                }
            }, timeGoToMainAfterSplash)
        } else {
            goToHome()
        }
    }

    override fun onDestroy() {
        // Late ad callbacks then skip showing and navigating, and the pending timeout runnable is
        // removed.
        isInMainAct = true
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun changeColorStatusBar() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.clr_black)
    }

    private fun goToHome() {
        isInMainAct = true
        val intent = Intent(this, MainActivity::class.java)
        finish()
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        startActivity(intent)
    }

    private fun initApp() {
        addNumberOpenApp()
        preferences.refreshTotalClickItem()

        if (preferences.getIsOpenFirst()) {
            preferences.setIsOpenFirst(false)
            // Stored in seconds, and only on the first launch.
            preferences.timeFirstOpen = Calendar.getInstance().timeInMillis / 1000
        }


    }

    private fun addNumberOpenApp() {
        preferences.numberOpenApp = preferences.numberOpenApp + 1
    }
}
