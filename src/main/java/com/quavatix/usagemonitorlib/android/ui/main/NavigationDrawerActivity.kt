/*
 * Gives subclassing activities a navigation drawer whose items depend on settings, remote config,
 * inbox state and the debug flag. A subclass calls setupDrawer once its layout, including the top
 * app bar, is in place. That call stores the drawer and its menu, fills the menu, attaches an
 * ActionBarDrawerToggle and only then sets toggleReady. Until toggleReady is set, the lifecycle
 * and option callbacks below skip the toggle, so subclasses that never call setupDrawer behave
 * like plain action bar activities. Choosing an item closes the drawer and starts the target
 * screen through launchIntent 250 ms later.
 */
package com.quavatix.usagemonitorlib.android.ui.main

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.quavatix.usagemonitor.android.config.RemoteConfig
import com.quavatix.usagemonitor.android.settings.PassiveSettings
import com.quavatix.usagemonitor.android.settings.SettingsReader
import com.quavatix.usagemonitor.androidui.R
import com.quavatix.usagemonitorlib.android.ui.application.UsageMonitorApplication
import com.quavatix.usagemonitorlib.android.ui.baseactivities.BaseActionBarActivity
import com.quavatix.usagemonitorlib.android.ui.debug.DebugActivity
import com.quavatix.usagemonitor.android.inbox.InboxManager
import com.quavatix.usagemonitor.android.touchpoints.TouchpointsManager
import com.quavatix.usagemonitor.android.files.AssetLocator
import common.core.android.app.ui.util.ResourceStrings
import common.core.android.app.ui.util.AppLog

/** Extend this class to activities that should use the Navigation Drawer. */
open class NavigationDrawerActivity : BaseActionBarActivity() {

    /**
     * Assigned only by setupDrawer and null until then, which is why every use checks it first.
     */
    private var drawerLayout: DrawerLayout? = null
    private var drawerToggle: ActionBarDrawerToggle? = null
    private var savedTitle: CharSequence? = null
    /**
     * Created on first use by findViewCached and maps a view id to the view found for it.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Set to true at the very end of setupDrawer, after the toggle is attached; setDrawerVisible,
     * isDrawerOpen and the overridden callbacks do nothing with the toggle while it is false.
     */
    private var toggleReady = false
    private var navigationMenu: Menu? = null

    /**
     * From MainActivity, FLAG_ACTIVITY_SINGLE_TOP stops a second copy of the target from being
     * created when that target is already on top. Every other drawer screen finishes itself first,
     * so drawer screens do not pile up on the back stack.
     */
    private fun launchIntent(intent: Intent) {
        if (this is MainActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
        } else {
            finish()
            startActivity(intent)
        }
    }

    private fun launchClass(cls: Class<*>) {
        launchIntent(Intent(this, cls))
    }

    /**
     * The target screen receives its heading and page location through the "title" and "url"
     * extras.
     */
    private fun launchFaq() {
        val faqIntent = Intent(this, FaqBrowserActivity::class.java)
        faqIntent.putExtra("title", ResourceStrings.getString(R.string.title_faqs))
        faqIntent.putExtra("url", AssetLocator.getFileUrl("faq.html"))
        launchIntent(faqIntent)
    }

    /**
     * Reuses the same browser screen as the FAQ. The remote label is used when it is non-empty,
     * and the app's own string otherwise. The url is not checked here, because populateMenu adds
     * item 6 only when dashboardUrl is non-empty.
     */
    private fun launchDashboard() {
        val dashboardIntent = Intent(this, FaqBrowserActivity::class.java)
        val title = RemoteConfig.getString("dashboardUrlLabel")
        dashboardIntent.putExtra(
            "title",
            if (title.isNotEmpty()) title else ResourceStrings.getString(R.string.view_my_data)
        )
        val url = PassiveSettings.getString("dashboardUrl")
        dashboardIntent.putExtra("url", url)
        launchIntent(dashboardIntent)
    }

    /**
     * The toolbar is set first so the action bar exists for the toggle and for setDrawerVisible.
     * toggleReady must be set before setDrawerVisible runs, because that method ignores calls made
     * while the flag is false.
     */
    protected fun setupDrawer(
        drawerLayout: DrawerLayout,
        drawerNavigationView: NavigationView,
        visible: Boolean
    ) {
        setToolbar(findViewById(R.id.top_app_bar))

        this.drawerLayout = drawerLayout
        this.navigationMenu = drawerNavigationView.menu
        populateMenu()
        drawerNavigationView.setNavigationItemSelectedListener(NavigationItemListener())

        drawerToggle = object : ActionBarDrawerToggle(
            this,
            this.drawerLayout,
            R.string.drawer_open,
            R.string.drawer_close
        ) {
            // Opening saves the current title and shows the app name. Closing restores the saved
            // title, and invalidateOptionsMenu makes the options menu be rebuilt for the new
            // state.
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                invalidateOptionsMenu()
                savedTitle = title
                setTitle(ResourceStrings.getString(R.string.app_name))
            }

            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                invalidateOptionsMenu()
                // savedTitle is still null if the drawer is closed before it was ever opened, and
                // then the title is left alone.
                if (savedTitle != null) setTitle(savedTitle)
            }
        }

        drawerLayout.addDrawerListener(drawerToggle!!)
        toggleReady = true
        setDrawerVisible(visible)
    }

    /**
     * Reports closed before setupDrawer has run. Otherwise it asks the layout about the view with
     * id navigation_drawer.
     */
    protected fun isDrawerOpen(): Boolean {
        return if (!toggleReady || drawerLayout == null) false else drawerLayout!!.isDrawerOpen(
            findViewCached(R.id.navigation_drawer) as NavigationView
        )
    }

    /* Populate the menu */
    protected fun populateMenu() {
        // The menu is cleared first, so populateMenu can be called again to rebuild it, for
        // example to refresh the unread count. Each item id added below is the key that
        // NavigationItemListener switches on. Every item uses order 0, so items appear in the
        // order they are added.
        if (navigationMenu != null) navigationMenu!!.clear()

        if (navigationMenu != null) {
            val homeItem =
                navigationMenu!!.add(0, 0, 0, ResourceStrings.getString(R.string.nav_drawer_item_home))
            if (homeItem != null) homeItem.setIcon(R.drawable.ic_dashboard)
        }

        val settings: SettingsReader = PassiveSettings
        val dashboardUrl = settings.getString("dashboardUrl")
        // The dashboard entry (id 6) appears only when a dashboard url is configured.
        if (!dashboardUrl.isNullOrEmpty()) {
            val menuTitle = RemoteConfig.getString("dashboardUrlLabel")
            val title =
                if (menuTitle.isNotEmpty()) menuTitle else ResourceStrings.getString(R.string.view_my_data)
            if (navigationMenu != null) {
                val item = navigationMenu!!.add(0, 6, 0, title)
                if (item != null) {
                    item.setIcon(R.drawable.data)
                }
            }
        }

        // The FAQ entry (id 2) appears only when the asset locator returns a non-empty url for
        // faq.html.
        if (!TextUtils.isEmpty(AssetLocator.getFileUrl("faq.html"))) {
            if (navigationMenu != null) {
                val faqsItem =
                    navigationMenu!!.add(0, 2, 0, ResourceStrings.getString(R.string.nav_drawer_item_faqs))
                if (faqsItem != null) faqsItem.setIcon(R.drawable.ic_faq)
            }
        }

        val userLangs = settings.getString("userSelectableLanguages")
        val nLanguages = LanguageOption.parseList(userLangs).size

        val surveysEnabled = settings.getBoolean("surveysEnabled")

        val privacyModeEnabled = settings.getBoolean("privacyModeEnabled")

        // The setting is negated, so re-registration counts as enabled unless
        // disableReRegistration reads true.
        val reRegistrationEnabled = !settings.getBoolean("disableReRegistration")

        // && binds tighter than ||, so surveys count only if they are enabled and
        // TouchpointsManager has some. For example, with surveys enabled but none present, privacy
        // mode off, re-registration disabled and zero languages, the Settings item is hidden.
        val showSettings = surveysEnabled && TouchpointsManager.getInstance().hasSurveys() ||
                privacyModeEnabled || reRegistrationEnabled || nLanguages > 0

        if (showSettings) {
            if (navigationMenu != null) {
                val item =
                    navigationMenu!!.add(0, 3, 0, ResourceStrings.getString(R.string.nav_drawer_item_settings))
                if (item != null) item.setIcon(R.drawable.ic_settings)
            }
        }

        val helpEnabled = settings.getBoolean("helpEnabled")
        if (helpEnabled) {
            if (navigationMenu != null) {
                val helpItem =
                    navigationMenu!!.add(0, 1, 0, ResourceStrings.getString(R.string.nav_drawer_item_help))
                if (helpItem != null) helpItem.setIcon(R.drawable.ic_help)
            }
        }

        if (navigationMenu != null) {
            val item =
                navigationMenu!!.add(0, 4, 0, ResourceStrings.getString(R.string.nav_drawer_item_about))
            if (item != null) item.setIcon(R.drawable.ic_about)
        }

        // The inbox entry appears when any message exists, read or unread. With 3 unread messages
        // the title is the formatted string filled with 3; with none unread it is the plain title.
        if (!InboxManager.getUnreadMessages().isEmpty() || !InboxManager.getReadMessages().isEmpty()) {
            val unreadMessagesCount = InboxManager.getUnreadMessages().size
            val inboxTitle =
                if (unreadMessagesCount > 0) ResourceStrings.getFormattedString(
                    R.string.nav_drawer_item_inbox_with_unread,
                    unreadMessagesCount
                )
                else ResourceStrings.getString(R.string.nav_drawer_item_inbox_without_unread)
            if (navigationMenu != null) {
                val inboxItem = navigationMenu!!.add(0, 7, 0, inboxTitle)
                if (inboxItem != null) inboxItem.setIcon(R.drawable.ic_mail)
            }
        }

        // The debug entry uses a literal, untranslated label.
        if (UsageMonitorApplication.isDebugEnabled()) {
            if (navigationMenu != null) {
                val debugItem = navigationMenu!!.add(0, 5, 0, "Debug")
                if (debugItem != null) debugItem.setIcon(R.drawable.nav_drawer_debug)
            }
        }
    }

    /**
     * Passing false locks the drawer closed so a swipe cannot open it. It also removes the up
     * affordance, the home button and the drawer indicator. Passing true reverses all three.
     */
    protected fun setDrawerVisible(visible: Boolean) {
        if (toggleReady) {
            AppLog.log("NavigationDrawerActivity.setNavigationDrawerVisible $visible")
            if (visible) {
                if (drawerLayout != null) drawerLayout!!.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            } else {
                if (drawerLayout != null) drawerLayout!!.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }
            if (getActionBarCompat() != null) getActionBarCompat()!!.setDisplayHomeAsUpEnabled(visible)
            if (getActionBarCompat() != null) getActionBarCompat()!!.setHomeButtonEnabled(visible)
            if (drawerToggle != null) drawerToggle!!.setDrawerIndicatorEnabled(visible)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Forwarding the change lets the toggle refresh its indicator for the new configuration.
        if (toggleReady && drawerToggle != null) drawerToggle!!.onConfigurationChanged(newConfig)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action bar home/up action should open or close the drawer.
        if (toggleReady && drawerToggle != null) {
            // The toggle returns true only for the home/up item, and that click is consumed here;
            // all other items go to the superclass.
            if (drawerToggle!!.onOptionsItemSelected(item)) return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Sync the toggle state after onRestoreInstanceState has occurred.
        if (toggleReady && drawerToggle != null) drawerToggle!!.syncState()
    }

    private inner class NavigationItemListener : NavigationView.OnNavigationItemSelectedListener {
        override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
            val itemId = menuItem.itemId

            // The drawer starts closing at once, while the launch is posted 250 ms later so the
            // close animation can play before the current screen is finished or replaced.
            if (drawerLayout != null) drawerLayout!!.closeDrawer(GravityCompat.START)

            Handler().postDelayed({
                // Ids match those given in populateMenu; any other id does nothing.
                when (itemId) {
                    0 -> launchClass(MainActivity::class.java)
                    2 -> launchFaq()
                    1 -> launchClass(MainHelpActivity::class.java)
                    3 -> launchClass(SettingsActivity::class.java)
                    4 -> launchClass(AboutActivity::class.java)
                    5 -> launchClass(DebugActivity::class.java)
                    6 -> launchDashboard()
                    7 -> launchClass(InboxActivity::class.java)
                }
            }, 250)

            // Returning true marks the item as handled, so it is shown as selected.
            return true
        }
    }

    // If the view is required multiple times, calling this, which caches the view, is more convenient.
    open fun findViewCached(id: Int): View? {
        // The cache is created on first call. A null lookup result is stored, but it reads back
        // the same as a missing entry, so that id is looked up again next time. A found view stays
        // cached for the activity's life, even if the layout later changes.
        if (viewCache == null) viewCache = HashMap()
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
