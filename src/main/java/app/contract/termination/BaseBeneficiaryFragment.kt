/*
 * Base fragment for the account tab that builds a menu of icon-and-label entries, reacts to
 * beneficiary changes and tracks screen views. On create it starts its Kodein injector and
 * subscribes to the application's beneficiary observable, and it undoes both on destroy. Once the
 * view exists it calls onMenuReset, inflates one entry per menuItems value into the menu
 * container, then calls loadContent; those hooks and onConfirmed are left to subclasses. When the
 * fragment becomes visible and the preferences report a first access for the primary beneficiary,
 * it shows a logout dialog whose confirm button calls onConfirmed.
 */
package app.contract.termination

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ixvilia.AnalyticsScreen
import app.analytics2.AnalyticsTracker
import app.analytics2.ScreenLabel
import app.attachment.UpdatableFragment
import app.callbacks.InAppTagController
import app.core.settings.UserPrefs
import app.resources.ColorRes
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ResourceIds2
import app.resources.ViewIds
import com.selvivan.henner.core.activities.HennerApplication
import com.selvivan.henner.core.activities.MainActivity2
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.views.widgets.CircleRelativeLayout
import com.selvivan.henner.core.views.widgets.CustomFontTextView
import com.github.salomonbrys.kodein.KodeinInjector
import h8.TypeReference
import app.kodein.android.SupportFragmentInjector
import java.util.Observable
import java.util.Observer

abstract class BaseBeneficiaryFragment : UpdatableFragment(), Observer, SupportFragmentInjector {

    protected var mode = 0
        private set

    /**
     * Doubles as the map key and as the click tag of the manage-alerts entry, so menuClickListener
     * recognises that entry by comparing the tag with this value.
     */
    protected val defaultTab = 1

    /**
     * Each array holds, in this order, a label string resource, an icon drawable resource and the
     * tag the click listener checks; addMenuItems reads them by index 0, 1 and 2.
     */
    protected open val menuItems: HashMap<Int, Array<Int>> by lazy {
        hashMapOf(
            1 to arrayOf(
                ResourceIds2.manage_alerts,
                ResourceIds.ic_manage_alerts,
                defaultTab,
            ),
        )
    }

    protected open val menuClickListener: View.OnClickListener by lazy {
        // The tag is a boxed Int, so an entry tagged 1 equals defaultTab 1 and opens
        // ManageAlertFragment with the manage-alerts toolbar title; any other tag is ignored.
        View.OnClickListener { view ->
            if (view.tag == defaultTab) {
                // Outside MainActivity2 the click does nothing.
                val activity = activity as? MainActivity2 ?: return@OnClickListener
                activity.setToolbarTextRes(ResourceIds2.manage_alerts)
                activity.styleToolbarLabel()
                activity.showFragment(ManageAlertFragment(), null, "manageAlertFragment")
            }
        }
    }

    abstract fun onMenuReset()

    abstract fun loadContent()

    abstract fun onConfirmed()

    final override val injector = KodeinInjector()

    // Injected property that backs inAppTagController
    private val injectedInAppTagController = injector.injector.b(object : TypeReference<InAppTagController>() {}, null)

    val inAppTagController: InAppTagController
        get() = injectedInAppTagController.getValue(this, BaseBeneficiaryFragment::inAppTagController) as InAppTagController

    /**
     * Adds entries without returning when there is no context, for example once the fragment is
     * detached.
     */
    private fun addMenuItems(layout: LinearLayout) {
        val context = context ?: return
        val vi = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // HashMap does not keep insertion order, so with several entries their order on screen
        // follows the map's iteration, not the order in which they were declared.
        for ((_, value) in menuItems) {
            // The row is inflated without a parent, and the inner menu_item view is the one added
            // to the layout.
            val item = vi.inflate(LayoutIds.item_account_menu, null).findViewById<LinearLayout>(ViewIds.menu_item)
            val container = item.findViewById<CircleRelativeLayout>(ViewIds.menu_item_icon_background)
            val icon = item.findViewById<ImageView>(ViewIds.menu_item_icon)
            val label = item.findViewById<CustomFontTextView>(ViewIds.menu_item_label)

            item.tag = value[2]
            item.setOnClickListener(menuClickListener)

            container.setResColor(ColorRes.menu_icon_background)
            label.text = context.getString(value[0])
            icon.setImageDrawable(ContextCompat.getDrawable(context, value[1]))

            layout.addView(item)
        }
    }

    open fun requestStoragePermissions() {
        checkStoragePermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
    }

    /**
     * Runs from onViewCreated, so entries are appended every time the view is created; onMenuReset
     * is called before the new entries are added.
     */
    private fun showMenu(view: View?) {
        view ?: return
        onMenuReset()
        val layout = view.findViewById<LinearLayout>(ViewIds.menu_container)
        layout.visibility = View.VISIBLE
        addMenuItems(layout)
    }

    /**
     * Refreshes the content, then refreshes the list asynchronously.
     */
    override fun onFragmentUpdate(index: Int) {
        refresh()
        refreshRecyclerViewAsync()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initializeInjector()
        (activity?.application as HennerApplication).beneficiaryObservable.addObserver(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(LayoutIds.fragment_account, container, false)
        recyclerView = view.findViewById<View>(ViewIds.recycler_view) as RecyclerView

        // Refreshes at once when there is no selected beneficiary or its postal and mobile details
        // have not been loaded yet.
        if (AppSession.getInstance().selectedBeneficiary == null ||
            AppSession.getInstance().selectedBeneficiary.postalAndMobileDetails == null
        ) {
            refresh()
        }
        return view
    }

    override fun onDestroy() {
        destroyInjector()
        super.onDestroy()
        (activity?.application as HennerApplication).beneficiaryObservable.deleteObserver(this)
    }

    override fun onResume() {
        super.onResume()
        if (activity is MainActivity2) {
            // Tracks the screen only when the pager shows page 4, the same number getFragmentNo
            // returns, so a fragment resumed in the background is not logged. The tag controller
            // is read here, after onCreate has initialised the injector.
            val shouldTrack = (activity as MainActivity2?)?.viewPager?.currentItem == 4
            if (shouldTrack) {
                AnalyticsTracker.logScreen(activity, ScreenLabel.Account.label)
                inAppTagController.sendScreenTag(AnalyticsScreen.ACCOUNT.screenName)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showMenu(view)
        loadContent()
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            // Opens a preference store named after the package plus the selected beneficiary id,
            // so "app.pkg" with id "42" uses "app.pkg42", which keeps each beneficiary's
            // first-access flag apart.
            UserPrefs.init(context, context?.packageName + AppSession.getInstance().selectedBeneficiaryId)

            // The dialog appears only when both ids are set and equal, meaning the primary
            // beneficiary is selected.
            if (UserPrefs.isFirstAccess() &&
                AppSession.getInstance() != null &&
                AppSession.getInstance().selectedBeneficiaryId != null &&
                AppSession.getInstance().primaryBeneficiaryId != null &&
                AppSession.getInstance().selectedBeneficiaryId == AppSession.getInstance().primaryBeneficiaryId
            ) {
                showLogoutDialog()
            }
        }
    }

    /**
     * Observer callback from the beneficiary observable; it skips the refresh while the fragment
     * has no context.
     */
    override fun update(observable: Observable?, data: Any?) {
        if (context != null) {
            refresh()
        }
    }

    private fun refresh() {
    }

    /**
     * Without an activity the builder is null and no dialog is shown.
     */
    private fun showLogoutDialog() {
        val builder = activity?.let { AlertDialog.Builder(it) }
        builder?.apply {
            setTitle(getString(ResourceIds2.logout_dialog_title))
            setMessage(getString(ResourceIds2.logout_dialog_message))
            setPositiveButton(getString(ResourceIds2.logout_dialog_confirm)) { _, _ -> onConfirmed() }
            setNegativeButton(getString(ResourceIds2.logout_dialog_cancel)) { _, _ -> }
            // The dialog cannot be dismissed by back or an outside tap, so the user has to pick
            // one of the two buttons.
            setCancelable(false)
        }
        val dialog: AlertDialog? = builder?.show()

        // The message view is looked up after show(), once the dialog content exists; if it is
        // absent the gravity stays unchanged.
        dialog?.findViewById<TextView>(ViewIds.dialog_message)?.gravity = Gravity.CENTER
    }

    /**
     * Matches the pager index checked in onResume.
     */
    override fun getFragmentNo(): Int = 4
}
