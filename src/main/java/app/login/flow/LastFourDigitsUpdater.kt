/*
 * Puts a value's last four characters, formatted by a string resource, into lastFourDigits; null
 * changes nothing.
 */
package app.login.flow

import com.branelor.auth.login.ui.LoginFragment

class LastFourDigitsUpdater(private val fragment: LoginFragment) {

    suspend fun update(value: String?){
        value?.run {
            fragment.binding?.lastFourDigits?.text = fragment.getString( 2132017235, takeLast(4))
        }
    }
}
