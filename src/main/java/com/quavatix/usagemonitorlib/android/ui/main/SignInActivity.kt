/*
 * Runs the sign-in screen, where resource flags pick which inputs are shown: an email or invite
 * code, a ProvID, and an optional password. onCreate reads those flags into two fields, and
 * setupInputViews uses them to show or hide the layouts, restore saved text and wire the Register
 * button, the help button and the Enter key. onRegisterClicked then sends the request through the
 * email path or the ProvID path, which call registerUser or registerUserWithProvId on the base
 * class. The base class reports back through the overridden callbacks: success finishes with a
 * result, and failure re-enables the inputs so the user can retry.
 */
package com.quavatix.usagemonitorlib.android.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.quavatix.usagemonitor.androidui.R
import common.core.android.app.ui.util.AppLog
import common.core.android.app.ui.util.EmailValidator
import common.core.android.app.ui.util.ResourceStrings

class SignInActivity : RegistrationBaseActivity() {

    /**
     * Loaded from a bool resource in onCreate, before setupInputViews runs. When true, the
     * password field is shown and checked, and it becomes the field whose Enter key submits.
     */
    private var registerWithPassword = false
    /**
     * Loaded from a bool resource in onCreate. When true, the ProvID input replaces the email
     * input, and onRegisterClicked takes the ProvID path.
     */
    private var registerWithProvId = false

    private fun openRegistrationHelp() {
        startActivity(Intent(this, RegistrationHelpActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLog.log("SignInActivity.onCreate")

        // always call through to super class
        super.onCreate(savedInstanceState)

        setContentView(R.layout.sign_in_activity)

        supportActionBar?.hide()

        // read which registration fields are enabled
        registerWithPassword = resources.getBoolean(R.bool.register_with_password)
        registerWithProvId = resources.getBoolean(R.bool.register_with_prov_id)

        setupInputViews(savedInstanceState)
    }

    private fun setupInputViews(savedInstanceState: Bundle?){
        // select which combination of fields are active
        if (registerWithProvId) {
            // Exactly one of the ProvID and email layouts is visible; GONE also frees the hidden
            // layout's space.
            findViewById<TextInputLayout>(R.id.ProvIdInputLayout).apply {
                visibility = View.VISIBLE
                hint = ResourceStrings[R.string.reg_provid_hint]
            }
            findViewById<TextInputLayout>(R.id.EmailAddressInputLayout).apply {
                visibility = View.GONE
            }
        } else {
            findViewById<TextInputLayout>(R.id.EmailAddressInputLayout).apply {
                visibility = View.VISIBLE
                hint = ResourceStrings[R.string.reg_email_or_invite_code_hint]
            }
            findViewById<TextInputLayout>(R.id.ProvIdInputLayout).apply {
                visibility = View.GONE
            }
        }

        if (registerWithPassword) {
            findViewById<TextInputLayout>(R.id.PasswordTextInputLayout).apply {
                visibility = View.VISIBLE
                hint = ResourceStrings[R.string.reg_password_hint]
            }
        } else {
            findViewById<TextInputLayout>(R.id.PasswordTextInputLayout).apply {
                visibility = View.GONE
            }
        }

        // retrieve values from previous state
        if (savedInstanceState != null) {
            // Fills the fields during onCreate, before the button and key listeners are attached.
            onRestoreInstanceState(savedInstanceState)
        }

        setupRegisterButton()
        setupHelpButton()

        // set last edit text to return key presses to the button
        val lastView = when {
            registerWithPassword -> findViewById<TextInputLayout>(R.id.PasswordTextInputLayout)
            registerWithProvId -> findViewById<TextInputLayout>(R.id.ProvIdInputLayout)
            else -> findViewById<TextInputLayout>(R.id.EmailAddressInputLayout)
        }

        // The chosen field is the bottom-most visible input. Password comes first because it sits
        // below the identifier whenever it is shown.
        lastView.editText!!.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // Only the key-down Enter submits. The matching key-up returns false, so one press
                // registers only once.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                    && (event!!.action == KeyEvent.ACTION_DOWN)) {
                    onRegisterClicked()
                    return true
                }
                return false
            }
        })
    }

    /**
     * The password field is not read on the ProvID path, even when registerWithPassword also shows
     * it.
     */
    private fun onRegisterClicked(){
        if (registerWithProvId) {
            registerWithProvId()
        } else {
            registerWithEmail()
        }
    }

    private fun registerWithEmail() {
        AppLog.log("SignInActivity.onRegisterWithEmailAndPassword")

        // strip whitespace from email
        var email = findViewById<TextInputEditText>(R.id.EmailAddressInputEditText)
            .text
            .toString()
            .trim { it <= ' ' }

        // append the invite code suffix if the participant did not provide a domain
        if (!email.contains("@")) {
            val inviteCodeSuffix = ResourceStrings[R.string.invite_code_suffix]
            if (inviteCodeSuffix.isNotEmpty()) {
                email = "$email@$inviteCodeSuffix"
            }
        }

        // read password
        val password = findViewById<TextInputEditText>(R.id.PasswordTextInputEditText)
            .text
            .toString()

        // check that email or invite code is valid
        if (!EmailValidator.isValidEmail(email)) {
            showErrorMessage(ResourceStrings[R.string.register_email_address_not_valid])
            return
        }
        // check that password is defined
        if (registerWithPassword && !EmailValidator.isValidPassword(password)) {
            showErrorMessage(ResourceStrings[R.string.register_password_not_valid])
            return
        }

        // disable interaction with the inputs
        setInputsEnabled(false)

        // The inputs stay disabled until the base class calls onUserRegistered, which finishes the
        // screen, or onRegistrationFailed, which re-enables them.
        registerUser(email, password)
    }

    private fun registerWithProvId() {
        AppLog.log("SignInActivity.onRegisterWithProvId")

        // strip whitespace from ProvID
        val provId = findViewById<TextInputEditText>(R.id.ProvIdInputEditText)
            .text
            .toString()
            .trim { it <= ' ' }

        // disable interaction with the inputs
        setInputsEnabled(false)

        registerUserWithProvId(provId)
    }

    // override superclass methods
    override fun onUserRegistered() {
        AppLog.log("SignInActivity.onUserRegistered")
        // RESULT_FIRST_USER (1) reports a successful sign-in to the calling activity.
        setResult(RESULT_FIRST_USER)
        finish()
    }

    /**
     * Logged as a warning and the activity is closed without setting a result.
     */
    override fun onZeroConfFailed() {
        AppLog.logWarning("SignInActivity.onZeroConfFailed (unexpected)")
        finish()
    }

    override fun onRegistrationFailed() {
        AppLog.log("SignInActivity.onRegistrationFailed")
        // enable interaction with the inputs
        setInputsEnabled(true)
    }

    /**
     * All three fields are saved whatever their visibility. The keys must match those read in
     * onRestoreInstanceState.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        AppLog.log("SignInActivity.onSaveInstanceState")

        // save fields
        savedInstanceState.putString("email_address",
            findViewById<TextInputEditText>(R.id.EmailAddressInputEditText)
            .text.toString())
        savedInstanceState.putString("password",
            findViewById<TextInputEditText>(R.id.PasswordTextInputEditText)
            .text.toString())
        savedInstanceState.putString("provId",
            findViewById<TextInputEditText>(R.id.ProvIdInputEditText)
            .text.toString())

        // always call through to super class
        super.onSaveInstanceState(savedInstanceState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        AppLog.log("SignInActivity.onRestoreInstanceState")

        // always call through to super class
        super.onRestoreInstanceState(savedInstanceState)

        // restore previous state
        val email = savedInstanceState.getString("email_address")
        val password = savedInstanceState.getString("password")
        val provId = savedInstanceState.getString("provId")
        // Each field is restored only when its key is present, so a bundle without these keys
        // leaves the fields unchanged.
        if (email != null)
            findViewById<TextInputEditText>(R.id.EmailAddressInputEditText).setText(email)
        if (provId != null)
            findViewById<TextInputEditText>(R.id.ProvIdInputEditText).setText(provId)
        if (password != null)
            findViewById<TextInputEditText>(R.id.PasswordTextInputEditText).setText(password)
    }

    /**
     * Also disables the Register button, which blocks a second submission while a request is
     * pending.
     */
    private fun setInputsEnabled(enable: Boolean) {
        findViewById<TextInputLayout>(R.id.EmailAddressInputLayout).setEnabled(enable)
        findViewById<TextInputLayout>(R.id.PasswordTextInputLayout).setEnabled(enable)
        findViewById<TextInputLayout>(R.id.ProvIdInputLayout).setEnabled(enable)
        findViewById<Button>(R.id.RegisterHelpButton).setEnabled(enable)
        findViewById<Button>(R.id.RegisterButton).setEnabled(enable)
    }

    private fun setupHelpButton() {
        // enable the help button if the support email is configured
        val supportEmail = resources.getString(R.string.pre_registration_support_email)
        // A blank support address hides the label and button with INVISIBLE rather than GONE, so
        // the layout keeps their space.
        if (supportEmail.isNotBlank()) {
            findViewById<TextView>(R.id.RegisterHelpLabel).apply {
                text = ResourceStrings[R.string.reg_having_trouble]
            }
            // open the registration help page on clicks
            findViewById<Button>(R.id.RegisterHelpButton).apply {
                text = ResourceStrings[R.string.reg_contact_support]
                setOnClickListener(object: View.OnClickListener {
                    override fun onClick(v: View?) {
                        openRegistrationHelp()
                    }
                })
            }
        }
        else {
            findViewById<TextView>(R.id.RegisterHelpLabel).apply {
                visibility = View.INVISIBLE
            }
            findViewById<Button>(R.id.RegisterHelpButton).apply {
                visibility = View.INVISIBLE
            }
        }
    }

    private fun setupRegisterButton() {
        findViewById<Button>(R.id.RegisterButton).apply {
            text = ResourceStrings[R.string.reg_reg_btn]
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onRegisterClicked()
                }
            })
        }
    }
}
