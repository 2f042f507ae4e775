/*
 * Launches SplashActivity under Robolectric and checks which activity it starts next and what it
 * writes to default preferences. nextStarted() removes the intent it returns from the shadow
 * queue, so a second call sees the next start or null.
 */
package swat.manga.mangareader.manga24h.ui.splash

import android.app.AppOpsManager
import android.app.Application
import android.net.ConnectivityManager
import android.os.Process
import android.preference.PreferenceManager
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import swat.manga.mangareader.manga24h.ui.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    init {
        // Gives the shadow environment an external storage directory under the app's files dir
        // before any test launches the splash.
        ShadowEnvironment.addExternalDir(File(app.filesDir, "sdcard").path)
    }

    private fun launch() = Robolectric.buildActivity(SplashActivity::class.java).setup()

    private fun nextStarted() = shadowOf(app).nextStartedActivity?.component?.className

    @Test
    fun onlineShowsAdThenGoesHomeAndCountsOpens() {
        val appOps = app.getSystemService(AppOpsManager::class.java)
        // Denies all-files storage access to this app for the online case.
        shadowOf(appOps).setMode(AppOpsManager.OP_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_IGNORED)
        val before = System.currentTimeMillis() / 1000
        launch()
        assertEquals(MainActivity::class.java.name, nextStarted())
        // Seconds, not milliseconds: the stored first-open time must lie between the second before
        // launch and now.
        assertTrue(prefs.getLong("time_first_open", 0) in before..System.currentTimeMillis() / 1000)
        assertTrue(prefs.getString("downloads_directory", "")!!.startsWith("file:"))
        launch()
        assertEquals(2, prefs.getInt("number_open_app", 0))
    }

    @Test
    fun removedAdsGoesHomeAfterTimer() {
        prefs.edit().putBoolean("removed_ads", true).commit()
        launch()
        // The second splash is destroyed before its timer fires, so after six seconds exactly one
        // MainActivity start may appear.
        launch().destroy()
        assertNull(nextStarted())
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        assertEquals(MainActivity::class.java.name, nextStarted())
        assertNull(nextStarted())
    }

    @Test
    fun offlineGoesHomeAtOnce() {
        prefs.edit().putBoolean("removed_ads", true).commit()
        // No active network reads as offline, and home must start without any looper idling.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        launch()
        assertEquals(MainActivity::class.java.name, nextStarted())
    }
}
