/*
 * Wraps the app's default SharedPreferences in typed accessors for the downloads directory, ad
 * removal, open count, first-open time and first-open flag. Each write uses apply(), which updates
 * memory at once and saves in the background, and reads fall back to fixed defaults when a key is
 * absent.
 */
package swat.manga.mangareader.manga24h.data.preference

import android.content.Context
import android.preference.PreferenceManager

class PreferencesHelper(context: Context) {
    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Write-only handle; each downloadsDirectory() call returns a new one bound to the same key.
     */
    inner class Preference(private val key: String) {
        fun set(value: String) = prefs.edit().putString(key, value).apply()
    }

    fun downloadsDirectory() = Preference("downloads_directory")

    val removedAds: Boolean
        get() = prefs.getBoolean("removed_ads", false)

    var numberOpenApp: Int
        get() = prefs.getInt("number_open_app", 0)
        set(value) = prefs.edit().putInt("number_open_app", value).apply()

    var timeFirstOpen: Long
        get() = prefs.getLong("time_first_open", 0)
        set(value) = prefs.edit().putLong("time_first_open", value).apply()

    /**
     * Defaults to true, so a fresh install reads as first open until set false.
     */
    fun getIsOpenFirst() = prefs.getBoolean("is_open_first", true)

    fun setIsOpenFirst(value: Boolean) = prefs.edit().putBoolean("is_open_first", value).apply()

    fun refreshTotalClickItem() = prefs.edit().putInt("total_click_item", 0).apply()
}
