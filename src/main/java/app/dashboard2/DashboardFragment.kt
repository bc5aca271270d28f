/*
 * Runs a dashboard screen as the view side of an injected presenter. It shows two Epoxy-backed
 * RecyclerViews: a vertical list of refunds and a grid of tiles. Clicks on views and tiles become
 * presenter calls. The presenter sends state back through the DashboardView overrides, which set
 * controller fields and then request a model rebuild. Both controllers are created in
 * onViewCreated, and most callbacks assume that has already run. Below Android 13, the add-refund
 * and settings actions wait for storage permission.
 */
package app.dashboard2

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.settings.ImageUtils
import app.decoration.SpacingItemDecoration
import app.refund.model.RefundState
import app.refund.model.RefundSummary
import app.resources.BaseScreenFragment
import app.resources.R
import com.selvivan.henner.core.activities.AbstractBaseActivity
import com.selvivan.henner.core.activities.MainActivity2
import com.selvivan.henner.core.decomptedegeles.common.model.Donnee
import com.selvivan.henner.core.fragments.packageconsumption.PackageConsumptionDialogFragment
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.Language
import com.selvivan.henner.core.models.contract.Contract
import com.selvivan.henner.core.models.user.Gender
import com.selvivan.henner.core.ui.dashboard.epoxy.controller.DashboardEpoxyController
import com.selvivan.henner.core.ui.dashboard.epoxy.controller.DashboardTilesEpoxyController
import com.selvivan.henner.core.views.widgets.CircleRelativeLayout
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.tbruyelle.rxpermissions2.RxPermissions

open class DashboardFragment : BaseScreenFragment<DashboardContract.Presenter>(), DashboardView {

    override val defaultLayout: Int = R.layout.fragment_dashboard

    /**
     * Assigned only by createRefundsController during onViewCreated. Any presenter callback that
     * reaches this field earlier throws UninitializedPropertyAccessException.
     */
    lateinit var refundsEpoxyController: DashboardEpoxyController
    protected lateinit var tilesEpoxyController: DashboardTilesEpoxyController
    /**
     * Resolved lazily from the Kodein injector on first access, so the provideOverridingModule
     * binding is available when it resolves.
     */
    override val presenter: DashboardContract.Presenter by injector.instance()
    private val profileImageEnabled: Boolean = true
    private lateinit var rxPermissions: RxPermissions
    /**
     * Passed both to the GridLayoutManager and to the tiles controller, so a subclass that
     * overrides it keeps the grid and the span lookup in step.
     */
    open val spanCount = 2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.top_image).setOnClickListener(this::onTopImageClicked)
        requireView().findViewById<CircleRelativeLayout>(R.id.circle).setOnClickListener(this::onCircleClicked)
        showLanguageFlag()
        if (isProfileImageEnabled) {
            requireView().findViewById<ImageView>(R.id.profile_picture).setOnClickListener(this::onProfilePictureClicked)
        }
        // The controller must exist before its adapter is read on the next lines, which is why
        // creation comes first.
        createRefundsController()
        val refundsRecyclerView = view.findViewById<RecyclerView>(R.id.refunds_recycler_view)
        refundsRecyclerView.adapter = refundsEpoxyController.adapter
        refundsRecyclerView.layoutManager = LinearLayoutManager(refundsRecyclerView.context)
        createTilesController()
        val recyclerViewSpacing = resources.getDimension(R.dimen.dashboard_tiles_4sided_rounded_small_margin).toInt()
        val spacingDecoration = SpacingItemDecoration(recyclerViewSpacing)
        val gridLayoutManager = GridLayoutManager(context, spanCount)
        // Set on the controller before its spanSizeLookup is attached, so the lookup computes tile
        // widths against this grid's span count.
        tilesEpoxyController.spanCount = spanCount
        gridLayoutManager.spanSizeLookup = tilesEpoxyController.spanSizeLookup
        val tilesRecyclerView = requireView().findViewById<RecyclerView>(R.id.tiles_recycler_view)
        tilesRecyclerView.adapter = tilesEpoxyController.adapter
        tilesRecyclerView.layoutManager = gridLayoutManager
        tilesRecyclerView.addItemDecoration(spacingDecoration)
        // Builds the tiles once at startup, so the grid is filled before any presenter state
        // arrives.
        tilesEpoxyController.requestModelBuild()
        requireView().findViewById<ImageView>(R.id.swipe_me).setOnClickListener(this::onBottomImageClicked)
        // Created last, but the only callers are tile click lambdas, and those cannot fire before
        // the view is set up.
        rxPermissions = RxPermissions(requireActivity())
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        Log.i(TAG, "menuVisible: $menuVisible")
        // The host can toggle menu visibility before the view exists. The isInitialized check
        // skips refreshHeader until the tiles controller has been built.
        if (menuVisible && this::tilesEpoxyController.isInitialized) {
            presenter.refreshHeader()
        }
    }

    override fun showBeneficiary(firstName: String, lastName: String, imageUrl: String?, relationShipCode: Gender) {
        showUserName(firstName, lastName)
        if (isProfileImageEnabled) {
            ImageUtils.loadProfileImage(context, requireView().findViewById<ImageView>(R.id.profile_picture), lastName, firstName, relationShipCode, imageUrl)
        }
    }

    open fun createRefundsController() {
        // Each lambda forwards to the presenter. The page-change callback passes status and
        // identifier through unchanged.
        refundsEpoxyController = DashboardEpoxyController({ presenter.onObradexClicked() }, { status, identifier -> presenter.onPageChanged(status, identifier) }, { presenter.onRefundClicked() }, { presenter.loadFrozenRefunds() })
    }

    open fun createTilesController() {
        // The add-refund and settings tiles run their presenter call only after the permission
        // check. The last callback reloads contracts through retryLoading.
        tilesEpoxyController = DashboardTilesEpoxyController({ presenter.onContactClicked() }, { requestStoragePermission { presenter.onAddRefundClicked() } }, { requestStoragePermission { presenter.onSettingsClicked() } }, { presenter.onSupportClicked() }, { presenter.onRefundsClicked() }, { presenter.onEclaimClicked() }, { retryLoading() })
    }

    protected fun retryLoading() {
        presenter.loadContracts()
    }

    override fun setInteractive(visible: Boolean) {
        // Uses the runtime class's simple name, so a subclass reports its own name rather than
        // DashboardFragment.
        pushMessageController.onSessionUpdated(this::class.java.simpleName, visible)
    }

    override fun setBadgeVisible(visible: Boolean) {
        // Every flag setter here follows the same pattern: change a controller field, then request
        // a rebuild so the grid reflects it.
        tilesEpoxyController.showTpCardTile = visible
        tilesEpoxyController.requestModelBuild()
    }

    override fun showIntro(visible: Boolean) {
        tilesEpoxyController.showNewsTile = visible
        tilesEpoxyController.requestModelBuild()
    }

    override fun setNewBadgeVisible(visible: Boolean) {
        refundsEpoxyController.showNewBadge = visible
        refundsEpoxyController.requestModelBuild()
    }

    override fun showDashboard(dashboardViewModel: RefundState) {
        refundsEpoxyController.dashboardViewModel = dashboardViewModel
        refundsEpoxyController.requestModelBuild()
    }

    override fun showLastDecomptes(donnees: List<Donnee>) {
        // compareValues(donnee2, donnee1) reverses the natural order, so the newest careEndDate
        // comes first; for example, end dates 3 and 7 sort as 7, 3. Nulls count as smallest, so
        // they end up last. If there is no dashboardViewModel, nothing is stored, but a rebuild is
        // still requested.
        refundsEpoxyController.dashboardViewModel?.lastDecomptesGeles = donnees.sortedWith { donnee1, donnee2 -> compareValues(donnee2.careEndDate, donnee1.careEndDate) }
        refundsEpoxyController.requestModelBuild()
    }

    override fun showRefunds(viewModels: List<RefundSummary>) {
        // No rebuild is requested here, so this list appears only at the next rebuild triggered by
        // another call.
        refundsEpoxyController.dashboardViewModel?.lastRefundedEclaimings = viewModels
    }

    override fun setAccessFlags(showRefunds: Boolean, displayMyUhcgTile: Boolean, isHennerXnInstalled: Boolean, displayTpCardTile: Boolean) {
        // apply returns the controller, so the single rebuild runs after both flags are set.
        tilesEpoxyController.apply {
            isMyUhcg = displayMyUhcgTile
            isHennerXN = isHennerXnInstalled
        }.requestModelBuild()
    }

    open fun showUserName(firstName: String, lastName: String) {
        // The safe calls make this a no-op once the view is gone.
        view?.findViewById<TextView>(R.id.user_name)?.text = "$firstName $lastName"
    }

    override fun showBeneficiarySelector() {
        PackageConsumptionDialogFragment().apply {
            setListener(object : PackageConsumptionDialogFragment.PackageConsumptionDialogListener {
                override fun onSelected(packageConsumptionDialog: PackageConsumptionDialogFragment) {
                    packageConsumptionDialog.dismiss()
                    // The dialog is dismissed first. A null adapter, a missing selection, or a
                    // blank identifier leaves the presenter untouched.
                    packageConsumptionDialog.getAdapter()?.selectedBeneficiary
                        ?.takeIf { it.identifier.isNotBlank() }
                        ?.let { this@DashboardFragment.presenter.onBeneficiaryClicked(it.identifier) }
                }
            })
        }.also {
            // With no fragmentManager, the method returns and the dialog is never shown.
            it.show(fragmentManager ?: return, "PackageConsumptionDialogFragment")
        }
    }

    override fun setContracts(contracts: List<Contract>) {
        // Only the first contract is selected, and only when the host activity is a MainActivity2.
        // An empty list shows a toast instead.
        if (contracts.isNotEmpty()) {
            (activity as? MainActivity2)?.onContractSelected(contracts.first())
        } else {
            Toast.makeText(context, getString(R.string.no_contracts_error), Toast.LENGTH_LONG).show()
        }
    }

    protected fun requestStoragePermission(onGrantedAction: () -> Unit) {
        // Storage permissions are only requested below Android 13
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // RxPermissions emits one Boolean that is true only when both permissions are granted.
            // The action runs from that emission, not immediately.
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe { onPermissionResult(onGrantedAction, it) }
        } else {
            onGrantedAction.invoke()
        }
    }

    /************************
     * EVENT CALLBACKS
     ***********************/

    private fun onPermissionResult(onGrantedAction: () -> Unit, granted: Boolean) {
        // On denial, the generic error is shown and the action is dropped.
        if (granted) {
            onGrantedAction.invoke()
        } else {
            showErrorRes(R.string.generic_error_message)
        }
    }

    private fun onBottomImageClicked(view: View) {
        presenter.onClaimClicked()
    }

    private fun onTopImageClicked(view: View) {
        presenter.onBackClicked()
    }

    private fun onCircleClicked(view: View) {
        presenter.onVisibilityChanged(false)
    }

    private fun onProfilePictureClicked(view: View) {
        presenter.onHelpClicked()
    }

    /*************************
     * LANGUAGE FLAG STUFF :)
     ************************/

    open fun showLanguageFlag() {
        // The session code is compared with each language's localized name string. When nothing
        // matches, the flag background stays as it was.
        val language = AppSession.getInstance().languageCode
        when (language) {
            getString(Language.English.nameRes) -> requireView().findViewById<ImageView>(R.id.language_help_img).setBackgroundResource(Language.English.flagRes)
            getString(Language.French.nameRes) -> requireView().findViewById<ImageView>(R.id.language_help_img).setBackgroundResource(Language.French.flagRes)
            getString(Language.German.nameRes) -> requireView().findViewById<ImageView>(R.id.language_help_img).setBackgroundResource(Language.German.flagRes)
            getString(Language.Portuguese.nameRes) -> requireView().findViewById<ImageView>(R.id.language_help_img).setBackgroundResource(Language.Portuguese.flagRes)
            getString(Language.Spanish.nameRes) -> requireView().findViewById<ImageView>(R.id.language_help_img).setBackgroundResource(Language.Spanish.flagRes)
        }
    }

    override fun setLoading(state: Boolean) {
        // Without a context, nothing happens. The cast throws if the host activity is not an
        // AbstractBaseActivity.
        if (context != null) {
            (context as AbstractBaseActivity).showProgress(state)
        }
    }

    /**
     * Checked both before attaching the profile click listener and before loading the image, so an
     * override that returns false turns off both.
     */
    open val isProfileImageEnabled: Boolean
        get() = profileImageEnabled

    /*************************
     * INJECTOR STUFF :)
     ************************/

    override fun provideOverridingModule(): Kodein.Module = Kodein.Module {
        // Lets anything resolved through this module receive this fragment as its DashboardView.
        bind<DashboardView>() with instance(this@DashboardFragment)
    }
}
