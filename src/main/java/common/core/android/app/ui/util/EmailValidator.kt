package common.core.android.app.ui.util

import android.util.Patterns

object EmailValidator {
    fun isValidEmail(email: String): Boolean {
        // matches() requires the whole string to fit the pattern.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun isValidPassword(password: String): Boolean {
        // Any non-blank password passes.
        return password.isNotBlank()
    }
}
