/*
 * Registers a PreferencesHelper factory with Injekt at application start, built over this
 * application as its context.
 */
package swat.manga.mangareader.manga24h

import android.app.Application
import swat.manga.mangareader.manga24h.data.preference.PreferencesHelper
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.addFactory

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        Injekt.addFactory { PreferencesHelper(this) }
    }
}
