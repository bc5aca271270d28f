/*
 * Shows an account menu with two delivery-mode entries and sends each tap to the matching screen.
 * The base fragment reads menuItems and menuClickListener. The third value of each entry is the
 * tag that the click listener compares with mode or defaultTab. loadContent builds an
 * AccountHeaderAdapter on the first call through onMenuReset and only refreshes it after that.
 * onConfirmed logs an analytics click, shows the user profile and clears the first-access flag.
 */
package app.account2

import android.view.View
import android.widget.Toast
import app.analytics2.ActionType
import app.analytics2.AnalyticsTracker
import app.analytics2.ScreenType
import app.contactpreference.ContactPreferenceFragment
import app.contract.termination.BaseBeneficiaryFragment
import app.contract.termination.ManageAlertFragment
import app.core.settings.UserPrefs
import com.selvivan.henner.core.activities.MainActivity2
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.fr.activities.MainActivity
import fr.henner.R
import services.AccountHeaderAdapter

class DeliveryModeFragment : BaseBeneficiaryFragment() {

    /**
     * Returns the lazily built deliveryModes map, so every read after the first gives the same
     * instance.
     */
    override val menuItems: HashMap<Int, Array<Int>> get() = deliveryModes

    override val menuClickListener: View.OnClickListener get() = clickListener

    /**
     * Built once, on the first read of menuClickListener.
     */
    private val clickListener: View.OnClickListener by lazy {
        View.OnClickListener { v ->
            if (v.getTag() == mode) {
                (activity as? MainActivity2)?.let { act: MainActivity2 ->
                    act.showFragment(
                        ContactPreferenceFragment.newInstance(getString(R.string.delivery_mode_insurance_card)),
                        null,
                        "contractDetailsFragment"
                    )
                }
            } else if (v.getTag() == defaultTab) {
                (activity as? MainActivity2)?.let { act: MainActivity2 ->
                    act.setToolbarText(act.getString(R.string.delivery_mode_refund_document))
                    // The toolbar text and style are set before the fragment is shown.
                    act.styleToolbarLabel()
                    act.showFragment(ManageAlertFragment(), null, "manageAlertFragment")
                }
            }
        }
    }

    override fun onPermissionGranted() {
        // A detached fragment has no context, so the card is not opened.
        if (context != null) {
            openTpCard()
        }
    }

    override fun onPermissionDenied() {
        if (context != null) {
            Toast.makeText(context, R.string.storage_permission, Toast.LENGTH_LONG).show()
        }
    }

    // Each entry: label, icon, tag matched by the click listener
    private val deliveryModes: HashMap<Int, Array<Int>> by lazy {
        // Keys 0 and 1 each map to label, icon and tag, and the tag is compared by clickListener.
        hashMapOf(
            0 to arrayOf(
                R.string.delivery_mode_insurance_card,
                R.drawable.card,
                mode
            ),
            1 to arrayOf(
                R.string.delivery_mode_refund_document,
                R.drawable.ic_email,
                defaultTab
            )
        )
    }


    override fun onConfirmed() {
        context?.let {
            AnalyticsTracker.logEvent(
                it, ScreenType.Account.label, ActionType.Click.label, "Validation premier accès"
            )
        }
        (activity as MainActivity).showUserProfile(true, false)
        UserPrefs.clearFirstAccess()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onMenuReset() {
        // Nothing is built when the session has no primary beneficiary id.
        AppSession.getInstance().primaryBeneficiaryId?.let {
            val menuAdapter: AccountHeaderAdapter =
                AccountHeaderAdapter(getContext(), this)
            setupLinearRecyclerView(recyclerView, menuAdapter)
            recyclerView?.setNestedScrollingEnabled(false)
            menuAdapter.refresh()
        }
    }

    override fun loadContent() {
        // The first call creates the adapter. Later calls assume it is the AccountHeaderAdapter
        // set by onMenuReset and only refresh it.
        if (recyclerView?.adapter == null) {
            onMenuReset()
        } else {
            (recyclerView?.adapter as AccountHeaderAdapter).refresh()
        }
    }

}
