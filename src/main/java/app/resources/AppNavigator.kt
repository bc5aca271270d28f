/*
 * Turns navigation requests into screen changes. Most requests push a new fragment through the
 * inherited back-stack helpers. A few replace the container's content in a tagged, back-stacked
 * transaction of their own. The rest are forwarded to the hosting context, cast on each call to
 * ScreenControls, DebugView or MainActivity2. All transactions share the fragmentManager and
 * containerViewId given to the parent FragmentNavigator. The tab-returning methods empty the back
 * stack before switching tabs.
 */
package app.resources

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import obradex.activation.ActivationStepFragment
import app.attachment2.AttachmentFragment
import app.decompte.attestment.AttestmentFragment
import obradex.beneficiary.ObradexBeneficiarySelectorFragment
import dornedex.DorneDexFragment
import com.selvivan.android.mvp.AbstractMvpFragment
import com.selvivan.android.mvp.FragmentNavigator
import com.selvivan.android.mvp.MvpFragment
import com.selvivan.henner.core.activities.MainActivity2
import com.selvivan.henner.core.fragments.packageconsumption.DetailConsumptionFragment
import com.selvivan.henner.core.fragments.packageconsumption.PackageConsumptionFragment
import com.selvivan.henner.core.models.user.TerminationContractSummary
import com.selvivan.henner.core.ui.obradex.create.confirmation.ObradexConfirmationFragment
import obradex.ObradexFragment as CountrySelectorFragment
import app.obradex.ui.ObradexFragment as CurrencySelectorFragment
import decompte.details.DecompteDetailsFragment
import decompte.delay.SucceedDelayFragment
import obradex.dialog.ObradexEndDialogFragment
import app.obradex.form.ObradexFormFragment
import jalvario.ui.JalvaRioFragment
import app.obradex.detail.ObradexDetailFragment
import obradex.mail.MailStepFragment
import obradex.mailonly.ObradexMailOnlyFragment
import pelvifen.ui.WebPageFragment
import app.obradex.PendingObradexFragment
import app.obradex.question.ObradexQuestionStepFragment
import app.refund.RefundPendingFragment
import app.refund.details.RefundDetailsFragment
import app.refund.pending.RefundPendingFragment as PaperRefundPendingFragment
import app.talmelor.TalmeLorFragment
import app.obradex.remotetransmission.RemoteTransmissionFragment
import app.ixlalin.IxlaLinFragment
import app.contract.termination.ContractTerminationFragment
import app.contract.termination.TerminationFragment
import app.model.demands.DemandType

/**
 * Maps navigation callbacks onto fragment transactions in containerViewId. Callbacks the activity
 * handles (its own screens, tabs, log-out) go to the hosting context when it implements
 * ScreenControls or DebugView, and do nothing otherwise.
 */
open class AppNavigator(context: Context, private val fragmentManager: FragmentManager, private val containerViewId: Int) :
    FragmentNavigator(context, fragmentManager, containerViewId), NavigationTargets,
    AttachmentListView {

    /**
     * Only AbstractMvpFragment instances are shown, and any other fragment is silently ignored.
     * fragmentTag is both the fragment tag and the back-stack entry name, and hasMvpFragmentOnTop
     * depends on that to find the fragment again.
     */
    fun replaceMvpFragment(fragment: Fragment) {
        if (fragment is AbstractMvpFragment<*>) {
            val fragmentTransaction = fragmentManager.beginTransaction()
                .replace(containerViewId, fragment, fragment.fragmentTag)
                .addToBackStack(fragment.fragmentTag)

            // commitAllowingStateLoss does not throw when the host state is already saved, but the
            // transaction can then be lost on restore.
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    /**
     * This is open so a subclass can show another page; the fixed tag also names the back-stack
     * entry.
     */
    open fun openWebviewFragment() {
        addFragment(WebPageFragment(), "ItelisWebviewFragment")
    }

    /**
     * Reads the top back-stack entry's name and looks up a fragment with that tag in the manager
     * passed in, which shadows the field. For example, an empty stack gives index -1 and false.
     */
    fun hasMvpFragmentOnTop(fragmentManager: FragmentManager): Boolean {
        with(fragmentManager.backStackEntryCount - 1) {
            if (this >= 0) {
                with(fragmentManager.getBackStackEntryAt(this)) {
                    // A null entry name, a missing fragment or a fragment that is not an
                    // MvpFragment all end in false.
                    fragmentManager.findFragmentByTag(name)?.let {
                        if (it is MvpFragment<*>) return true
                    }
                }
            }
        }
        return false
    }

    /**
     * After popping, an empty back stack takes the screen off the tabs on a DebugView host.
     */
    override fun goBack() {
        super.goBack()
        if (this.fragmentManager.backStackEntryCount < 1)
            (context as? DebugView)?.setScreenOverTabs(false)
    }

    /**
     * The beneficiary id travels in the fragment's arguments under the plain string key
     * "beneficiaryId".
     */
    override fun openPackageConsumption(beneficiaryId: String) =
        addToBackStackWithoutAnimation(PackageConsumptionFragment().apply {
            arguments = Bundle().apply { putString("beneficiaryId", beneficiaryId) }
        })

    /**
     * Unlike most targets here, this is not an override and stays open for subclasses.
     */
    open fun openContractDetails(contractNumber: String) {
        addToBackStackWithoutAnimation(ContractTerminationFragment.newInstance(contractNumber))
    }

    override fun openTerminationSummary(summary: TerminationContractSummary) =
        addToBackStackWithoutAnimation(TerminationFragment.newInstance(summary))

    /**
     * Both values go into one arguments Bundle under the keys "beneficiaryId" and "code".
     */
    override fun openConsumptionDetail(beneficiaryId: String, code: String) =
        addToBackStackWithoutAnimation(DetailConsumptionFragment().apply {
            arguments = Bundle().apply {
                putString("beneficiaryId", beneficiaryId)
                putString("code", code)
            }
        })

    override fun openPaymentConfirmation(statementId: Int) = addToBackStackWithoutAnimation(IxlaLinFragment.newInstance(statementId))

    /**
     * Only this and displayAttachmentList use the slide animation; the other pushes have none.
     */
    override fun openRefundFilter() = addToBackStackWithSlideAnimation(TalmeLorFragment())

    override fun openEClaimConfirmation() = addToBackStackWithoutAnimation(ObradexConfirmationFragment())

    /**
     * The back stack is cleared before selectSecondTab runs.
     */
    override fun backToSecondTab() = clearBackStack().run { selectSecondTab() }

    override fun openDelayedPaymentConfirmation(statementId: Int) {
        addToBackStackWithoutAnimation(SucceedDelayFragment.newInstance(statementId))
    }

    override fun openPendingEClaim(eClaimId: Int) =
        addToBackStackWithoutAnimation(PendingObradexFragment.newInstance(eClaimId))

    override fun openEClaimMailOnly() = addToBackStackWithoutAnimation(ObradexMailOnlyFragment())

    override fun openFrozenStatements() = addToBackStackWithoutAnimation(JalvaRioFragment.newInstance())

    override fun openPaperRefundPending(refundCountId: Int, refundActLineId: Int) =
        addToBackStackWithoutAnimation(PaperRefundPendingFragment.newInstance(refundCountId, refundActLineId))

    override fun openEClaimActivationStep() = addToBackStackWithoutAnimation(ActivationStepFragment())

    override fun openAttestation(statementId: Int) =
        addToBackStackWithoutAnimation(AttestmentFragment.newInstance(statementId))

    /**
     * The fragment goes through replaceMvpFragment, so it is shown only if newInstance returns an
     * AbstractMvpFragment.
     */
    override fun openRefundDetails(refundCountId: Int, refundActLineId: Int) =
        replaceMvpFragment(RefundDetailsFragment.newInstance(refundCountId, refundActLineId))

    override fun openStatementDetails(statementId: Int) =
        addToBackStackWithoutAnimation(DecompteDetailsFragment.newInstance(statementId))

    override fun openChildProofs() = addToBackStackWithoutAnimation(DorneDexFragment())

    override fun openPendingRefund(refundCountId: Int, refundActLineId: Int) =
        addToBackStackWithoutAnimation(RefundPendingFragment.create(refundCountId, refundActLineId))

    /**
     * Two different classes named ObradexFragment are imported under aliases, and their tags keep
     * the back-stack entries apart.
     */
    override fun openCountrySelector() = addFragment(CountrySelectorFragment(), "countrySelectorFragmentTag")

    override fun openCurrencySelector() = addFragment(CurrencySelectorFragment(), "currencySelectorFragmentTag")

    /**
     * If the context is not a ScreenControls, the safe call yields null and `?: Unit` makes the
     * override return Unit either way. The same pattern runs through the forwarding methods below.
     */
    override fun openHealthBook() = (context as? ScreenControls)?.openHealthBook() ?: Unit

    override fun openManageContractForm(formFile: String?) =
        (context as? ScreenControls)?.openManageContractForm(formFile) ?: Unit

    override fun openEClaimForm() = addToBackStackWithoutAnimation(ObradexFormFragment())

    override fun openEClaimQuestionStep() = addToBackStackWithoutAnimation(ObradexQuestionStepFragment())

    override fun openEClaimDetail(eClaimId: Int) =
        addToBackStackWithoutAnimation(ObradexDetailFragment.newInstance(eClaimId))

    /**
     * The back stack is cleared before the first tab is selected.
     */
    override fun backToFirstTab() =
        clearBackStack().run { (context as? DebugView)?.selectTab(0) ?: Unit }

    override fun openInformation() = (context as? ScreenControls)?.openInformation() ?: Unit

    override fun openLanguageScreen(displayBackgroundImage: Boolean) =
        (context as? ScreenControls)?.openLanguageScreen(displayBackgroundImage) ?: Unit

    /**
     * Tab indexes start at zero, as in backToFirstTab (0) and selectThirdTab (2).
     */
    override fun selectSecondTab() =
        (context as? DebugView)?.selectTab(1) ?: Unit

    override fun openEClaimBeneficiarySelector(index: Int) =
        addToBackStackWithoutAnimation(ObradexBeneficiarySelectorFragment.newInstance(index))

    /**
     * This deliberately does nothing.
     */
    override fun displayOrRestoreScreenOnActivityCreate(createActivity: Boolean) = Unit

    override fun hideProgress() = (context as? ScreenControls)?.hideProgress() ?: Unit

    override fun openDispatchedCares() = (context as? ScreenControls)?.openDispatchedCares() ?: Unit

    override fun openNews() = (context as? ScreenControls)?.openNews() ?: Unit

    override fun openMyDemands() = (context as? ScreenControls)?.openMyDemands() ?: Unit

    /**
     * The account tab goes through ScreenControls rather than DebugView.selectTab with an index.
     */
    override fun selectAccountTab() = (context as? ScreenControls)?.selectAccountTab() ?: Unit

    override fun selectThirdTab() = (context as? DebugView)?.selectTab(2) ?: Unit

    override fun openTpCard(status: Boolean) =
        (context as? ScreenControls)?.openTpCard(status) ?: Unit

    override fun logOut() = (context as? ScreenControls)?.logOut() ?: Unit

    override fun openRemoteTransmission() = addToBackStackWithoutAnimation(RemoteTransmissionFragment())

    override fun openEClaimMailStep() =
        addToBackStackWithoutAnimation(MailStepFragment())

    /**
     * Inside run, a bare fragmentManager would resolve to the dialog's own property, so the
     * navigator's manager is named explicitly. The tag passed is the new dialog's own tag
     * property.
     */
    override fun showEClaimEndDialog() = ObradexEndDialogFragment().run { show(this@AppNavigator.fragmentManager, tag) }

    /**
     * The id, resource id and maximum count go straight into AttachmentFragment.newInstance.
     */
    override fun displayAttachmentList(id: Int, resId: Int, maxAttachments: Int) = addToBackStackWithSlideAnimation(AttachmentFragment.newInstance(id, resId, maxAttachments))

    /**
     * The form screen belongs to the main screen, titled after the form's demand type; another
     * host shows nothing.
     */
    override fun openForm(formFile: String) {
        // first throws NoSuchElementException when no DemandType has this formFile. The lookup
        // runs before the host check, so it throws even on a host that is not MainActivity2.
        val demandType = DemandType.values().first { it.formFile == formFile }
        (context as? MainActivity2)?.showForm(formFile, null, -1L, demandType.categoryId, demandType.titleResId)
    }

    /**
     * This replaces the container's content despite its name, and the tag doubles as the
     * back-stack name. Plain commit() throws if the host state is already saved, unlike
     * replaceMvpFragment.
     */
    private fun addFragment(fragment: Fragment, tag: String) {
        fragmentManager.beginTransaction().replace(containerViewId, fragment, tag).addToBackStack(tag).commit()
    }
}
