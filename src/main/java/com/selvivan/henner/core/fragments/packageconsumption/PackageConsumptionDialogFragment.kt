/*
 * A modal dialog listing the session's beneficiaries so that one can be picked. onViewCreated
 * builds the BeneficiaryAdapter, preselects the beneficiary whose id arrives in the beneficiaryId
 * argument, and wires the buttons. Confirming only notifies the listener set through setListener.
 * That listener reads the choice through getAdapter and must dismiss the dialog itself.
 */
package com.selvivan.henner.core.fragments.packageconsumption

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.settings.DimenUtils
import app.resources.LayoutIds
import app.resources.ViewIds
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.user.Beneficiary

class PackageConsumptionDialogFragment : AppCompatDialogFragment() {
  /**
   * Created in onViewCreated, so getAdapter returns null until the view exists.
   */
  private var adapter: BeneficiaryAdapter? = null
  private var listener: PackageConsumptionDialogListener? = null

  interface PackageConsumptionDialogListener {

    fun onSelected(packageConsumptionDialog: PackageConsumptionDialogFragment)
  }

  private fun onConfirmClick(view: View) {
    // Does not dismiss the dialog. With no listener set, the confirm button has no effect.
    this.listener?.onSelected(this)
  }

  private fun onCloseClick(view: View) {
    dismiss()
  }

  private fun onDismissClick(view: View) {
    dismiss()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // Colour 0 is fully transparent, so the inflated layout supplies the dialog's visible
    // background.
    getDialog()?.getWindow()?.setBackgroundDrawable(ColorDrawable(0))
    return inflater.inflate(LayoutIds.dialog_package_consumption, container, false)
  }

  override fun onResume() {
    super.onResume()
    val window: Window? = getDialog()?.getWindow()
    // Sets a fixed size of 335 by 546 dp, converted to pixels. It is applied on every resume, once
    // the dialog's window exists.
    window?.setLayout(DimenUtils.dpToPx(context, 335f), DimenUtils.dpToPx(context, 546f))
    window?.setGravity(Gravity.CENTER)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The session's beneficiary list must be an ArrayList, or this cast throws.
    this.adapter = BeneficiaryAdapter(activity, AppSession.getInstance().getBeneficiaries() as ArrayList<Beneficiary>)
    arguments?.getString("beneficiaryId")?.let { adapter?.selectBeneficiary(it) }
    requireView().findViewById<RecyclerView>(ViewIds.beneficiary_list).setLayoutManager(LinearLayoutManager(activity))
    requireView().findViewById<RecyclerView>(ViewIds.beneficiary_list).setAdapter(adapter)
    requireView().findViewById<Button>(ViewIds.confirm_button).setOnClickListener { onConfirmClick(it) }
    requireView().findViewById<Button>(ViewIds.cancel_button).setOnClickListener { onCloseClick(it) }
    requireView().findViewById<ImageView>(ViewIds.close_button).setOnClickListener { onDismissClick(it) }
    // Raises the close icon by 1 dp of elevation.
    ViewCompat.setElevation(requireView().findViewById<ImageView>(ViewIds.close_button), DimenUtils.dpToPx(context, 1f).toFloat())
  }

  fun getAdapter(): BeneficiaryAdapter? {
    return adapter
  }

  fun setListener(listener: PackageConsumptionDialogListener?) {
    this.listener = listener
  }
}
