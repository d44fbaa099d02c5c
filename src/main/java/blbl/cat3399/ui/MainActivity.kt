/*
 * Runs the main screen: a sidebar list of root pages beside a content frame, plus a full-screen
 * user overlay laid over both. Each root page is a fragment tagged by its root key; selecting a
 * page hides the other root fragments and shows or creates the chosen one. onCreate wires clicks,
 * focus listeners and back handling, and picks the start page from the stored preference. It then
 * either shows the disclaimer or restores navigation and moves on to startup, which loads the
 * sidebar user and checks for updates once. Focus passes between sidebar and page through
 * focusNavigation, applyContentFocus and refocusContent.
 */
package blbl.cat3399.ui

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.account.AccountInfo
import app.actions.BaseActivity
import app.actions.FocusChangeListener
import app.actions.TabFocusable
import app.actions.ToastHelper
import app.feed2.ClickListener
import app.image.ImageLoader
import app.keys.AppSession
import app.mainactivity.tasks.BackHandler
import app.mainactivity.tasks.FocusPositionRunnable
import app.mainactivity.tasks.MainActivityAction
import app.mainactivity.tasks.MainClickListener
import app.mainactivity.tasks.MainHost
import app.mainactivity.tasks.NavItem
import app.mainactivity.tasks.OverlayFocusListener
import app.mainactivity.tasks.OverlayFocusRunnable
import app.mainactivity.tasks.RootNavRegistry
import app.mainactivity.tasks.RootNavSpec
import app.mainactivity.tasks.SidebarCallback
import app.mainactivity.tasks.StartupAction
import app.mainactivity.tasks.autoUpdateCheck
import app.mainactivity.tasks.loadUserInfo
import app.mainactivity.tasks.refreshSidebarUser
import app.settings.dialog.BackPressHandler
import app.settings.dialog.DialogHandle
import app.settings.dialog.DialogHelper
import app.settings2.SelectionAdapter
import app.text.UrlUtils
import app.update.UpdateInfo
import blbl.cat3399.R
import blbl.cat3399.feature.login.QrLoginActivity
import g2.MainBinding
import g2.UserInfoOverlayBinding
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

/**
 * The start screen: a sidebar of root pages (RootNavRegistry) next to the frame that hosts the
 * selected page, with the signed-in user's overlay and the startup dialogs.
 */
class MainActivity : BaseActivity(), MainHost {
    lateinit var binding: MainBinding
    lateinit var userInfoOverlay: UserInfoOverlayBinding
    lateinit var navAdapter: SelectionAdapter
    @JvmField var overlayWidth: Int? = null
    @JvmField val focusTracker = FocusTracker()
    /**
     * This is null until selectNav accepts a page. restoreNavigation and reloadRootPages read it,
     * clear it, then call selectNav, so if selectNav rejects the id it stays null and
     * currentFragment returns null.
     */
    @JvmField var selectedNavId: Int? = null
    /** The page the app starts on and back returns to before it exits. */
    @JvmField var startNavId: Int = 1
    @JvmField var focusRequestPosition = -1
    @JvmField var focusRequestActive = false
    /**
     * applyPendingSelection consumes these once. It clears selectionPending before selecting, so a
     * second call does nothing until the flag is set again.
     */
    @JvmField var selectionPending = false
    @JvmField var pendingSelectionPosition = -1
    /**
     * The view is held weakly so a removed page's view can be collected. refocusContent falls back
     * to the page itself when the reference is cleared or the view is hidden.
     */
    @JvmField var lastContentFocus: WeakReference<View>? = null
    @JvmField var lastContentFocusTime = 0L
    @JvmField var awaitingContentFocus = false
    @JvmField var contentFocusCount = 0
    /**
     * showNextDialog continues only while disclaimerDialog, pendingDialog and secondaryDialog are
     * all null. Code that closes one of these dialogs has to null its handle before calling
     * showNextDialog again.
     */
    @JvmField var accountSwitchDialog: DialogHandle? = null
    @JvmField var profileDialog: DialogHandle? = null
    @JvmField var disclaimerDialog: DialogHandle? = null
    @JvmField var pendingDialog: DialogHandle? = null
    @JvmField var secondaryDialog: DialogHandle? = null
    var updateInfo: UpdateInfo? = null
    /**
     * Tracks the overlay state apart from the view's visibility. closeUserInfoOverlay returns
     * early unless this is true, so calling it twice does no harm.
     */
    private var overlayOpen = false
    private var startupContinued = false
    /**
     * This holds the uptime in ms of the last exit hint and starts at 0. The first back press
     * therefore shows the hint, unless the device has been up for 2.5 s or less.
     */
    private var lastExitPrompt = 0L
    private lateinit var sidebarAvatar: ImageView

    val isActivityAlive: Boolean
        get() = !isFinishing && !isDestroyed

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        // addContentView adds the overlay as a second full-size child of the content view, after
        // the main layout, so it lies above it. It starts hidden.
        userInfoOverlay = UserInfoOverlayBinding.inflate(layoutInflater, null, false)
        addContentView(userInfoOverlay.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        userInfoOverlay.root.visibility = View.GONE
        userInfoOverlay.root.setOnClickListener(MainClickListener(this, 0))
        userInfoOverlay.following.setOnClickListener(MainClickListener(this, 1))
        userInfoOverlay.fans.setOnClickListener(MainClickListener(this, 2))
        userInfoOverlay.root.findViewById<View>(R.id.btn_switch_account)!!.setOnClickListener(MainClickListener(this, 3))
        userInfoOverlay.root.findViewById<View>(R.id.btn_logout)!!.setOnClickListener(MainClickListener(this, 5))
        userInfoOverlay.focusTarget.onFocusChangeListener = OverlayFocusListener(this, 0)

        sidebarAvatar = binding.root.findViewById<ImageView>(R.id.iv_sidebar_avatar)!!
        sidebarAvatar.setOnClickListener(MainClickListener(this, 7))
        binding.root.findViewById<View>(R.id.iv_sidebar_settings)!!.setOnClickListener(MainClickListener(this, 8))

        navAdapter = SelectionAdapter(SidebarCallback(this, 0))
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = navAdapter
        loadNavItems()

        window.decorView.viewTreeObserver.addOnGlobalFocusChangeListener(FocusChangeListener(this, 3))
        // From the sidebar, a page whose cards lie above the row's level gives the focus to its pager's own list; the page takes it on.
        window.decorView.viewTreeObserver.addOnGlobalFocusChangeListener { old, now ->
            if (old != null && isInNavigation(old) && now?.parent is ViewPager2 && isInContentArea(now)) now.post { applyContentFocus(false) }
        }
        // Every back press goes to backPressHandler.handleBack. The callback is created enabled
        // and is never disabled here, so the system's default back action does not run while this
        // activity handles back.
        val backPressHandler = BackPressHandler(this, 3)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = backPressHandler.handleBack()
        })

        // The preference holds a page key. The start page is the first spec with that key whose
        // nav id is enabled, and nav id 1 otherwise. Example: with no stored key, startupKey is
        // null and can only match a spec whose own key is null.
        val startupKey = AppSession.prefs.prefs.getString("startup_page", null)
        startNavId = RootNavRegistry.specsWithStartupPage()
            .map { it as RootNavSpec }
            .firstOrNull { it.startupPageKey == startupKey && isNavEnabled(it.navId) }?.navId ?: 1
        // A restored selection takes priority over the start page. restoreNavigation and
        // reloadRootPages still fall back to startNavId if that page has been disabled since.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_SELECTED_NAV)) {
            selectedNavId = savedInstanceState.getInt(KEY_SELECTED_NAV)
        }

        if (!AppSession.prefs.isDisclaimerAccepted) {
            disclaimerDialog = DialogHelper.showConfirm(
                StartupAction.DISCLAIMER_ACCEPT,
                null,
                MainActivityAction(this, 3),
                this,
                getString(R.string.main_disclaimer_title),
                getString(R.string.main_disclaimer_message),
                getString(R.string.main_disclaimer_accept),
                getString(R.string.main_disclaimer_exit),
                false,
            )
        } else {
            restoreNavigation()
            showNextDialog()
        }
    }

    /** Back from another screen (settings, sign-in): the sidebar follows the pages now enabled and the user now signed in. */
    override fun onRestart() {
        super.onRestart()
        // The sidebar list is compared with a freshly built one using the lists' equals, so the
        // pages are torn down and rebuilt only when the set of nav items changed.
        if (navAdapter.items != RootNavRegistry.buildNavItems(this)) reloadRootPages()
        refreshSidebarProfile()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // When no page is shown the key is left out, and onCreate then keeps the start page.
        selectedNavId?.let { outState.putInt(KEY_SELECTED_NAV, it) }
    }

    private fun loadNavItems() {
        @Suppress("UNCHECKED_CAST")
        val items = navAdapter.items as MutableList<Any?>
        // The list is refilled in place, so the adapter keeps the same list object. The unchecked
        // cast needs navAdapter.items to be a MutableList at runtime.
        items.clear()
        items.addAll(RootNavRegistry.buildNavItems(this))
        navAdapter.notifyDataSetChanged()
    }

    private fun isNavEnabled(navId: Int): Boolean = RootNavRegistry.enabledNavIds().contains(navId)

    /** Shows the saved or the start page and puts focus on its sidebar row. */
    fun restoreNavigation() {
        // Example: a saved id that is no longer enabled falls back to startNavId. Because
        // selectedNavId is cleared first, a rejected id leaves it null instead of stale.
        val navId = selectedNavId?.takeIf { isNavEnabled(it) } ?: startNavId
        selectedNavId = null
        selectNav(navId, false)
        val index = navAdapter.findSelectedIndex()
        if (index >= 0) binding.recycler.post(FocusPositionRunnable(this, index, 4))
    }

    /** Opens the next startup step once no startup dialog is shown. */
    fun showNextDialog() {
        // Any startup dialog still open, or a finishing or destroyed activity, makes this call a
        // no-op, so it has to be called again once the blocking dialog has gone.
        if (disclaimerDialog != null || pendingDialog != null || secondaryDialog != null) return
        if (!isActivityAlive) return
        continueStartup()
    }

    /** Loads the sidebar user and checks for an update, once per activity. */
    fun continueStartup() {
        if (startupContinued) return
        startupContinued = true
        refreshSidebarProfile()
        // The check runs in lifecycleScope, so it is cancelled if the activity is destroyed before
        // it ends.
        lifecycleScope.launch { autoUpdateCheck() }
    }

    fun showUpdateDialog() {
        val info = updateInfo ?: return
        SidebarCallback(this, 1).b(info)
    }

    /** Shows the root page navId; false when it is not an enabled root page. */
    fun selectNav(navId: Int, fromUser: Boolean): Boolean {
        // Ids that are not root pages at all are rejected, and so are root pages that are not
        // enabled. In both cases nothing changes and the method returns false.
        if (!isRootNavId(navId)) return false
        val spec = RootNavRegistry.enabledRootSpecs().map { it as RootNavSpec }.firstOrNull { it.navId == navId } ?: return false
        selectedNavId = navId
        navAdapter.selectItem(navId, false)
        val fm = supportFragmentManager
        val tag = RootNavRegistry.rootKeyForNav(navId)
        val tx = fm.beginTransaction()
        // Only visible fragments whose tag starts with ROOT_TAG_PREFIX are hidden. Other fragments
        // in the manager are left as they are.
        for (fragment in fm.fragments) {
            if (fragment.tag != tag && fragment.tag?.startsWith(ROOT_TAG_PREFIX) == true && !fragment.isHidden) tx.hide(fragment)
        }
        val existing = fm.findFragmentByTag(tag)
        // An existing page fragment is shown again with its state intact. Only a tag with no
        // fragment yet makes the page's factory create one.
        if (existing == null) {
            tx.add(R.id.content_frame, spec.fragmentFactory.a() as Fragment, tag)
        } else {
            tx.show(existing)
        }
        // The commit is synchronous and allows state loss, so the page is in place when selectNav
        // returns, even if state has already been saved.
        tx.commitNowAllowingStateLoss()
        awaitingContentFocus = fromUser
        return true
    }

    /** The root page now shown. */
    fun currentFragment(): Fragment? {
        val navId = selectedNavId ?: return null
        return supportFragmentManager.findFragmentByTag(RootNavRegistry.rootKeyForNav(navId))
    }

    fun isInContentArea(view: View): Boolean = isDescendant(view, binding.contentFrame)

    fun isInNavigation(view: View): Boolean = isDescendant(view, binding.sideColumn)

    /** True when focus sits where it cannot be used: on a hidden view or a bare container. */
    fun shouldRefocus(view: View): Boolean =
        !view.isShown || view === binding.recycler || view === binding.contentFrame

    /** Hands focus to the current page; a tabbed page takes it through TabFocusable. */
    fun applyContentFocus(fromUser: Boolean): Boolean {
        val fragment = currentFragment()
        // A tabbed page may decline the focus. Focus then goes to the page's root view, first in
        // the right direction and then by a plain requestFocus.
        if (fragment is TabFocusable && fragment.requestTabFocus()) return true
        val root = fragment?.view ?: return false
        return root.requestFocus(View.FOCUS_RIGHT) || root.requestFocus()
    }

    fun applyPendingSelection() {
        if (!selectionPending) return
        selectionPending = false
        // A position outside the list, or a row that is not a NavItem, is dropped without
        // selecting anything.
        val item = navAdapter.items.getOrNull(pendingSelectionPosition) as? NavItem ?: return
        selectNav(item.id, true)
    }

    /** Returns focus to the content view that last had it, or to the page. */
    fun refocusContent() {
        val last = lastContentFocus?.get()
        // The saved view must still be shown, lie inside the content frame and accept focus.
        // Otherwise focus goes to the current page.
        if (last != null && last.isShown && isInContentArea(last) && last.requestFocus()) return
        applyContentFocus(false)
    }

    /** Moves focus to the selected sidebar row. */
    fun focusNavigation(): Boolean {
        val index = navAdapter.findSelectedIndex()
        // When no row is selected, focus goes to the recycler itself and the focus request fields
        // are left unchanged.
        if (index < 0) return binding.recycler.requestFocus()
        focusRequestPosition = index
        focusRequestActive = true
        // Two runnables with kinds 4 and 3 are posted for the same row. Posts to one view run in
        // order on the main thread.
        binding.recycler.post(FocusPositionRunnable(this, index, 4))
        binding.recycler.post(FocusPositionRunnable(this, index, 3))
        return true
    }

    /** Back from a page's top level: focus goes to the sidebar. */
    fun handleBackFromContent(): Boolean = focusNavigation()

    /** handleBackFromContent under the names other pages call it by. */
    fun handleBackPress(): Boolean = focusNavigation()

    fun handleContentBack(): Boolean = focusNavigation()

    fun isUserInfoOverlayShown(): Boolean = overlayOpen

    /** Marks the user overlay open and loads its content, or marks it closed. */
    fun setUserInfoOverlayOpen(open: Boolean) {
        overlayOpen = open
        if (open) {
            userInfoOverlay.loading.visibility = View.VISIBLE
            lifecycleScope.launch { loadUserInfo() }
        }
    }

    fun closeUserInfoOverlay() {
        if (!overlayOpen) return
        setUserInfoOverlayOpen(false)
        userInfoOverlay.root.visibility = View.GONE
        binding.sideColumn.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        binding.contentFrame.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        setNavigationEnabled(true)
        // Focus is restored last because requestFocus fails for views inside a group set to
        // FOCUS_BLOCK_DESCENDANTS, so the overlay is hidden and both areas are unblocked first.
        focusTracker.restore()
    }

    fun setNavigationEnabled(enabled: Boolean) {
        binding.recycler.descendantFocusability =
            if (enabled) ViewGroup.FOCUS_AFTER_DESCENDANTS else ViewGroup.FOCUS_BLOCK_DESCENDANTS
    }

    fun openLogin() {
        startActivity(Intent(this, QrLoginActivity::class.java))
    }

    /** Lists the saved accounts; picking one switches to it (ClickListener). */
    fun showAccountSwitcher(fromOverlay: Boolean) {
        val accounts: List<AccountInfo> = AppSession.accounts.all()
        if (accounts.isEmpty()) {
            openLogin()
            return
        }
        // An open switcher is dismissed first, so only one is shown at a time. The preselected row
        // is the current account, or -1 when no account is marked current.
        accountSwitchDialog?.dismiss()
        accountSwitchDialog = DialogHelper.showSingleChoice(
            this,
            getString(R.string.main_switch_account),
            accounts.map { it.name },
            accounts.indexOfFirst { it.isCurrent },
            MainActivityAction(this, 0),
            null,
            { index: Int, _: String -> ClickListener(8, accounts[index], this).onClick(null) },
            0,
        )
    }

    fun closeAccountPanel(closeOverlay: Boolean) {
        accountSwitchDialog?.dismiss()
        accountSwitchDialog = null
        if (closeOverlay) closeUserInfoOverlay()
    }

    /** Drops what was shown for the account that is gone. */
    fun resetAccountViews() {
        closeAccountPanel(true)
        clearSidebarUser()
    }

    fun refreshSidebarProfile() {
        lifecycleScope.launch { refreshSidebarUser() }
    }

    /** Rebuilds the sidebar and the root pages, for example after the account changed. */
    fun reloadRootPages() {
        val fm = supportFragmentManager
        // Root fragments are removed rather than hidden, so selectNav has to create each page
        // again from its factory.
        val tx = fm.beginTransaction()
        for (fragment in fm.fragments) {
            if (fragment.tag?.startsWith(ROOT_TAG_PREFIX) == true) tx.remove(fragment)
        }
        tx.commitNowAllowingStateLoss()
        // The sidebar is refilled before selecting, so selectItem works on the new rows.
        loadNavItems()
        val navId = selectedNavId?.takeIf { isNavEnabled(it) } ?: startNavId
        selectedNavId = null
        selectNav(navId, false)
    }

    fun showLoggedOut() {
        closeUserInfoOverlay()
        clearSidebarUser()
    }

    fun clearSidebarUser() {
        sidebarAvatar.setImageResource(R.drawable.ic_nav_my)
    }

    fun applySidebarAvatar(face: String?) {
        if (face == null) {
            clearSidebarUser()
            return
        }
        // The fixed suffix is appended to the face URL through UrlUtils before the image is loaded
        // into the avatar.
        ImageLoader.load(sidebarAvatar, UrlUtils.appendSuffix(face, "@80w_80h_1c.webp"))
    }

    /** Saves the focused view while the overlay is open and gives focus back when it closes. */
    class FocusTracker {
        private var saved: WeakReference<View>? = null

        fun save(view: View?) {
            saved = view?.let { WeakReference(it) }
        }

        fun restore() {
            // A view that has gone or is hidden gets no focus. The saved reference is dropped
            // either way, so each save is restored at most once.
            saved?.get()?.takeIf { it.isShown }?.requestFocus()
            saved = null
        }
    }

    companion object {
        const val initMarker = 0
        /**
         * Root fragments are recognised by this prefix. selectNav and reloadRootPages only hide or
         * remove fragments whose tag carries it.
         */
        private const val ROOT_TAG_PREFIX = "main_root_"
        private const val KEY_SELECTED_NAV = "selected_nav"

        @JvmStatic
        fun isRootNavId(navId: Int): Boolean = RootNavRegistry.ROOT_NAV_SPECS.any { it.navId == navId }

        /** The page's own BackHandler, or one of its child pages' (only visible ones when visibleOnly). */
        @JvmStatic
        fun findBackHandler(fragment: Fragment, visibleOnly: Boolean): BackHandler? {
            // A fragment that is a BackHandler itself wins over its children. Children are
            // searched only after the fragment has been added, because its child manager cannot be
            // used before that.
            if (fragment is BackHandler) return fragment
            if (!fragment.isAdded) return null
            for (child in fragment.childFragmentManager.fragments) {
                if (visibleOnly && !child.isVisible) continue
                findBackHandler(child, visibleOnly)?.let { return it }
            }
            return null
        }

        /** The nav id of the root page type this fragment is, or null. */
        @JvmStatic
        fun navIdForFragment(fragment: Fragment?): Int? {
            if (fragment == null) return null
            return RootNavRegistry.ROOT_NAV_SPECS.firstOrNull { it.matchesFragment.b(fragment) == true }?.navId
        }

        /** True on a second back within 2.5 s; the first shows a hint and keeps the app open. */
        @JvmStatic
        fun confirmExit(activity: MainActivity): Boolean {
            val now = SystemClock.uptimeMillis()
            // Example: with the hint shown at 10000 ms, a back press at 11800 exits. A press at
            // 13000 shows the hint again and starts a new 2.5 s window.
            if (now - activity.lastExitPrompt <= 2500L) return true
            activity.lastExitPrompt = now
            ToastHelper.show(activity, activity.getString(R.string.main_exit_hint))
            return false
        }

        private fun isDescendant(view: View, ancestor: View): Boolean {
            var v: View? = view
            while (v != null) {
                if (v === ancestor) return true
                v = v.parent as? View
            }
            return false
        }
    }
}
