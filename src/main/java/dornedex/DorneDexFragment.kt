/*
 * Lets the user pick a beneficiary from a spinner built from the session, open the attachment list
 * for that beneficiary through two buttons that pass different codes, and send the stored
 * attachments. Every action reads the spinner's selected GenericKeyValueItem and parses its code
 * as an Int; a missing selection or blank code shows the select-child toast instead. The injected
 * presenter receives this fragment as its DorneDexView through the overriding module. The
 * attachment label is refreshed on resume and on each selection change, and on destroy the
 * presenter clears the stored attachment groups.
 */
package dornedex

import com.github.salomonbrys.kodein.Kodein
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import app.resources.BaseScreenFragment
import app.resources.LayoutIds
import app.resources.ResPlurals
import app.resources.ResourceIds2
import app.resources.ViewIds
import com.selvivan.henner.core.activities.BaseHennerActivity
import com.selvivan.henner.core.activities.MainActivity2
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.GenericKeyValueItem
import h8.k_2
import h8.TypeReference
import com.github.salomonbrys.kodein.bindings.InstanceBinding

class DorneDexFragment : BaseScreenFragment<DorneDexPresenter>(), DorneDexView {

    override val defaultLayout = LayoutIds.dorneDexLayout

    /**
     * Resolved through the injector by type reference; the overriding module below is what lets
     * the presenter's view dependency resolve to this fragment.
     */
    override val presenter: DorneDexPresenter by injector.injector.Instance(DorneDexPresenterTypeRef(), null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = context
        // The title is set only when the host is a MainActivity2; other hosts keep their toolbar
        // text.
        if (context is MainActivity2) {
            context.setToolbarText(getString(ResourceIds2.dorneDexTitle))
        }
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // Refreshing here lets a count changed on another screen show when this one returns to the
        // foreground.
        updateAttachmentCount()
    }


    private fun setupViews() {
        val session = AppSession.getInstance()
        // With no activity the adapter is null, the spinner stays empty, and every handler below
        // then sees a null selection.
        val adapter = activity?.let { ArrayAdapter(it, LayoutIds.spinnerItem, session.buildBeneficiaryItems()) }

        val viewSpinner = requireView().findViewById<Spinner>(ViewIds.childBeneficiarySpinner)
        viewSpinner.adapter = adapter
        // Each new selection updates the label for the newly chosen beneficiary.
        viewSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                updateAttachmentCount()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        requireView().findViewById<View>(ViewIds.primaryProofButton).setOnClickListener { view -> onPrimaryProofClick(view) }
        requireView().findViewById<View>(ViewIds.secondaryProofButton).setOnClickListener { view -> onSecondaryProofClick(view) }
        requireView().findViewById<Button>(ViewIds.sendButton).setOnClickListener { view -> onSendClick(view) }
    }

    /**
     * Example: a selected code "12" navigates with patientId 12 and 0x902. A code such as "abc"
     * throws on toInt; the exception is caught and only logged, so nothing visible happens.
     */
    private fun onPrimaryProofClick(view: View) {
        val spinner = requireView().findViewById<Spinner>(ViewIds.childBeneficiarySpinner)
        if (spinner.selectedItem != null) {
            if ((spinner.selectedItem as GenericKeyValueItem).code.isNotBlank()) {
                try {
                    presenter.navigateToProof((spinner.selectedItem as GenericKeyValueItem).code.toInt(), 0x902)

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                Toast.makeText(getContext(), this@DorneDexFragment.resources.getString(ResourceIds2.selectChildError), Toast.LENGTH_LONG).show()
            }
        } else {
            //missing beneficiary
            Toast.makeText(getContext(), this@DorneDexFragment.resources.getString(ResourceIds2.selectChildError), Toast.LENGTH_LONG).show()
        }
    }


    /**
     * Same checks and outcomes as the primary button, but passes 0x901 to the presenter.
     */
    private fun onSecondaryProofClick(view: View) {
        val spinner = requireView().findViewById<Spinner>(ViewIds.childBeneficiarySpinner)
        if (spinner.selectedItem != null) {

            if ((spinner.selectedItem as GenericKeyValueItem).code.isNotBlank()) {
                try {
                    presenter.navigateToProof((spinner.selectedItem as GenericKeyValueItem).code.toInt(), 0x901)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                Toast.makeText(getContext(), this@DorneDexFragment.resources.getString(ResourceIds2.selectChildError), Toast.LENGTH_LONG).show()
            }
        } else {
            //missing beneficiary
            Toast.makeText(getContext(), this@DorneDexFragment.resources.getString(ResourceIds2.selectChildError), Toast.LENGTH_LONG).show()
        }

    }

    private fun onSendClick(view: View) {
        presenter.sendProof()
    }

    /**
     * Uses the nullable view, so a call before the view exists or after it is gone does nothing. A
     * count of 0 or less hides the label. Otherwise the plural string gets the count as both
     * quantity and format argument; for example, 3 selects the form for 3 and shows it.
     */
    fun updateAttachmentCount() {
        val spinner = view?.findViewById<Spinner>(ViewIds.childBeneficiarySpinner)
        spinner?.let {
            spinner.selectedItem?.let {
                // A blank code hides the label; a non-numeric code is caught and logged, leaving
                // the label as it was.
                if ((spinner.selectedItem as GenericKeyValueItem).code.isNotBlank()) {
                    try {
                        val id = (spinner.selectedItem as GenericKeyValueItem).code.toInt()
                        if (presenter.countAttachments(id) <= 0) {
                            requireView().findViewById<TextView>(ViewIds.attachmentCountLabel).visibility = View.GONE
                        } else {
                            requireView().findViewById<TextView>(ViewIds.attachmentCountLabel).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(ViewIds.attachmentCountLabel).text = requireView().findViewById<TextView>(ViewIds.attachmentCountLabel).context.resources.getQuantityString(ResPlurals.attachmentCount, presenter.countAttachments(id), presenter.countAttachments(id))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    requireView().findViewById<TextView>(ViewIds.attachmentCountLabel).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Assumes the context is a BaseHennerActivity; the presenter calls this with true just before
     * sending.
     */
    fun setLoading(loading: Boolean) {
        if (context != null) {
            (context as BaseHennerActivity).showProgress(loading)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the attachment groups of every beneficiary with a non-blank code, so collected
        // attachments do not outlive this screen.
        presenter.refreshBeneficiaries()
    }

    // Binds this fragment as the DorneDexView for the presenter
    override fun provideOverridingModule(): Kodein.Module = k_2.g_2 {
        // The binding is keyed by the DorneDexView type but holds this instance, which
        // DorneDexPresenterImpl later casts back to DorneDexFragment.
        a(DorneDexViewTypeRef(), null, null).a(InstanceBinding(DorneDexFragmentTypeRef(), this@DorneDexFragment))
    }.module

    /**
     * These subclasses carry the generic type to the injector.
     */
    private class DorneDexViewTypeRef : TypeReference<DorneDexView>()

    private class DorneDexFragmentTypeRef : TypeReference<DorneDexFragment>()

    private class DorneDexPresenterTypeRef : TypeReference<DorneDexPresenter>()
}
