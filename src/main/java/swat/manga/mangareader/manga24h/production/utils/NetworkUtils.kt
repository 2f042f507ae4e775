/*
 * Reports online only when an active network exists and is connected; having no active network
 * counts as offline.
 */
package swat.manga.mangareader.manga24h.production.utils

import android.content.Context
import android.net.ConnectivityManager

fun isConnectedInternet(context: Context) =
    (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
