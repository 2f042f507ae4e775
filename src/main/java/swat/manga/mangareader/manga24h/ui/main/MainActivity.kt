/*
 * Home activity whose companion holds one nullable AdsUtil that any code in the process can set
 * and read.
 */
package swat.manga.mangareader.manga24h.ui.main

import androidx.appcompat.app.AppCompatActivity
import swat.manga.mangareader.manga24h.production.quangcao.AdsUtil

class MainActivity : AppCompatActivity() {
    companion object {
        var adsUtil: AdsUtil? = null
    }
}
