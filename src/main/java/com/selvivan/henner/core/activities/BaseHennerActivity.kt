/*
 * Abstract base activity that screens extend to share one fragment container, a toolbar label and
 * a set of navigation and network helpers. Most show methods build a fragment, pass its inputs in
 * a Bundle, replace or add over the content of R.id.fragment_container, push the change onto the
 * back stack and set toolbarLabel text before committing. Network helpers call the API singleton
 * with a Callback, switch the subclass's showProgress around the request, and on success open a
 * browser intent or push a fragment. The toolbar, label and overlay fields are lateinit, so a
 * subclass must assign them before any method that uses them runs. onCreate registers the activity
 * with the application and the notifications singleton, and updateCookieBanner decides from two
 * stored dates whether the cookie overlay shows.
 */
package com.selvivan.henner.core.activities

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.account.ChangePasswordFragment
import app.api.Callback
import app.api.HennerNetApi
import app.attachment.AuthenticationFragment
import app.callback.ActivityApiCallback
import app.cookies.CookieManagementHelper
import app.core.settings.FileUtils
import app.core.settings.LocaleUtils
import app.core.settings.UserPrefs
import app.health.AllergyEditFragment
import app.health.AllergyFormFragment
import app.health.AllergyListFragment
import app.health.HealthCguFragment
import app.health.HealthItemsFragment
import app.health.HealthPagerFragment
import app.health.HealthProfileEditFragment
import app.health.HealthProfileFragment
import app.health.InsuranceCardFragment
import app.health.NewsDetailsFragment
import app.health.NewsFragment
import app.health.QuizzCguFragment
import app.health.QuizzDetailsFragment
import app.health.QuizzListFragment
import app.health.TreatmentEditFragment
import app.health.TreatmentListFragment
import app.health.TreatmentPhotoFragment
import app.health.VaccineEditFragment
import app.health.VaccineListFragment
import app.health.WebViewFragment
import app.info.CguFragment
import app.info.GdprCharterFragment
import app.info.GlossaryDetailsFragment
import app.info.PresentationFragment
import app.lookup.KeyValueLookup
import app.notifications.Notifications
import app.reference.ReferenceTableLoader
import app.relationship.Relationship
import com.selvivan.henner.core.R
import com.selvivan.henner.core.fragments.packageconsumption.PdfViewerFragment
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.GenericKeyValueItem
import com.selvivan.henner.core.models.health.Allergy
import com.selvivan.henner.core.models.health.AllergyCategory
import com.selvivan.henner.core.models.health.Treatment
import com.selvivan.henner.core.models.health.Vaccine
import com.selvivan.henner.core.models.pelviFen.PelviFen
import com.selvivan.henner.core.models.resMed.DocumentPDF
import com.selvivan.henner.core.network.response.GetURLTeladocResponse
import com.selvivan.henner.core.network.response.HospiwayUrlResponse
import com.selvivan.henner.core.network.response.KalixiaResponse
import com.selvivan.henner.core.network.response.SanteClairResponse
import com.selvivan.henner.core.views.widgets.CustomFontTextView
import com.selvivan.henner.core.views.widgets.LoaderButton
import pelvifen.ui.PelviFenDetailsFragment
import pelvifen.ui.PelviFenListFragment
import pelvifen.ui.PelviFenListFragment2
import pelvifen.ui.PelviFenMapFragment
import org.joda.time.LocalDateTime
import kotlin.math.abs
import app.util.StringUtils

/**
 * Subclasses must supply getProviderAuthorityPrefix and showProgress; showProgress is the hook
 * every network helper here calls to start and stop the busy indicator.
 */
abstract class BaseHennerActivity : AppCompatActivity(), Relationship, i8.d_2 {

    /**
     * Assigned by subclasses; setupToolbar binds its view to the action bar only through a local
     * value and never stores it here, so showLanguageFragment and setToolbarColor need this set
     * elsewhere first.
     */
    protected lateinit var toolbar: Toolbar

    lateinit var titleLabel: CustomFontTextView
    lateinit var subtitleLabel: CustomFontTextView
    /**
     * Most show methods overwrite this label with the new screen's title; as lateinit, reading it
     * before assignment throws UninitializedPropertyAccessException.
     */
    protected lateinit var toolbarLabel: CustomFontTextView
    /**
     * Switched between VISIBLE and GONE by setNewsSearchVisible.
     */
    lateinit var newsSearch: CustomFontTextView

    /**
     * Overlay shown or hidden by updateCookieBanner, so it must be assigned before that call.
     */
    lateinit var frlOverlayCookie: FrameLayout

    var isOverlayCookieLayoutVisible = false

    /**
     * True while a screen is pushed over the tabs (toolbar title acting as back), so
     * back pops it instead of leaving the app.
     */
    var screenPushed = false

    abstract fun getProviderAuthorityPrefix(): String

    /**
     * Makes the toolbar with this id the support action bar and turns off the home or up button,
     * the home icon and the built-in title, so only the custom label views in the toolbar show
     * text.
     */
    open fun setupToolbar(idLayoutToolbar: Int) {
        val toolbar = findViewById<Toolbar>(idLayoutToolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false)
            actionBar.setDisplayShowHomeEnabled(false)
            actionBar.setDisplayShowTitleEnabled(false)

        }
    }

    /**
     * Does nothing when no view has focus, because hiding needs the window token of a focused
     * view; flag 0 hides the keyboard however it was opened.
     */
    fun hideKeyboard() {
        //Hide keyboard
        val focusedView = this.currentFocus
        if (focusedView != null) {
            val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
        }
    }

    /**
     * Puts the label icon on the start side, left in left-to-right layouts and right in
     * right-to-left ones, at its intrinsic size, and spaces it from the text by the
     * drawable_padding dimension truncated to whole pixels.
     */
    fun styleToolbarLabel() {
        val compoundDrawable = ContextCompat.getDrawable(this, R.drawable.ic_toolbar_label)
        toolbarLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(compoundDrawable, null, null, null)
        toolbarLabel.compoundDrawablePadding = resources.getDimension(R.dimen.drawable_padding).toInt()
    }

    /**
     * Skipped once the activity is finishing, as its window is going away; otherwise progress is
     * stopped first so no spinner keeps running under the dialog.
     */
    fun showErrorDialog(details: String?) {
        if (!isFinishing) {
            showProgress(false)
            val builder = AlertDialog.Builder(this)
            builder.setTitle(getString(R.string.error_title))
            builder.setMessage(details)
            builder.setPositiveButton(getString(R.string.ok)) { _, _ -> }
            // Back and outside taps cannot dismiss it; only the OK button, whose listener adds
            // nothing to the default dismissal, closes it.
            builder.setCancelable(false)
            builder.show()
        }
    }

    /**
     * The callback is an empty anonymous subclass of ActivityApiCallback, so all handling,
     * including the loader button and whether progress hides on success (true by default), comes
     * from that class.
     */
    fun loadBeneficiariesData(connectionButton: LoaderButton?, hideProgressBarOnSuccess: Boolean? = true) {
        val hennerNetApi = HennerNetApi.getInstance(this)
        hennerNetApi.getMemberInformations(object : ActivityApiCallback(this, connectionButton, hideProgressBarOnSuccess) {})
    }

    /**
     * Same request, using the default of hiding the progress bar on success.
     */
    fun refreshBeneficiaries(button: LoaderButton?) {
        loadBeneficiariesData(button)
    }

    abstract fun showProgress(status: Boolean)

    /**
     * The flag and old password travel under changePasswordFromAccount and currentPassword, so the
     * fragment must read them with those exact keys.
     */
    open fun showChangePassword(fromAccount: Boolean, oldPassword: String?) {
        val fm = supportFragmentManager
        val changePasswordFragment = ChangePasswordFragment()
        val bundle = Bundle()
        bundle.putBoolean("changePasswordFromAccount", fromAccount)
        bundle.putString("currentPassword", oldPassword)
        changePasswordFragment.arguments = bundle


        val ft = fm.beginTransaction()
        ft.replace(R.id.fragment_container, changePasswordFragment, "changePasswordFragment")
        ft.addToBackStack("changePasswordFragment")
        // Only outside the account flow does the label get the change-password icon; from the
        // account screen it keeps its current icon, while its text is set in both cases.
        if (!fromAccount) {
            val compoundDrawable = ContextCompat.getDrawable(this, R.drawable.ic_change_password)
            toolbarLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(compoundDrawable, null, null, null)
        }
        toolbarLabel.setText(R.string.change_password_title)
        ft.commit()
    }

    /**
     * openTpCard calls this once the downloaded card document has been saved.
     */
    fun showTpCardFragment() {
        val fm = supportFragmentManager
        val insuranceCardFragment = InsuranceCardFragment()
        val tpCardTransact = fm.beginTransaction()
        tpCardTransact.replace(R.id.fragment_container, insuranceCardFragment, "TPCardFragment")
        tpCardTransact.addToBackStack("TPCardFragment")
        toolbarLabel.text = getString(R.string.tp_card_title)
        tpCardTransact.commit()
    }

    /**
     * Downloads the card in two rounds: called with true, it saves the first document and then
     * calls itself with false; that round saves the second document and shows the card screen. For
     * example, openTpCard(true) makes two requests, saves two files named by
     * FileUtils.documentFileName with true then false, and pushes one fragment. Without the
     * session's second-opinion authorization no request is made and the unavailable message shows.
     */
    fun openTpCard(status: Boolean) {
        if (AppSession.getInstance().hasSecondOpinionAuthorization()) {
            showProgress(true)
            val hennerNetApi = HennerNetApi.getInstance(this)
            hennerNetApi.getTpCard(status, object : Callback<DocumentPDF?> {
                override fun onError(code: Int, message: String) {
                    showProgress(false)
                    // A blank message shows no dialog, only clearing progress; a message
                    // containing ETIMEDOUT is replaced by the localized card error instead of the
                    // raw text.
                    if (StringUtils.isNotBlank(message)) {
                        if (message.contains("ETIMEDOUT")) {
                            showErrorDialog(getString(R.string.tp_card_error))
                        } else {
                            showErrorDialog(message)
                        }
                    }
                }

                override fun onResult(result: DocumentPDF?, details: String?) {
                    showProgress(false)
                    // A null result and a result with null content both end in the same generic
                    // card error.
                    if (result != null && result.content != null) {
                        try {
                            // The document is written to the app's internal files directory under
                            // a name chosen by the status flag, so the two rounds keep separate
                            // files.
                            FileUtils.saveDocument(baseContext.filesDir, result.content, FileUtils.documentFileName(applicationContext, status))
                            if (status) {
                                openTpCard(false)
                            } else {
                                showTpCardFragment()
                            }
                        } catch (e: ActivityNotFoundException) {
                            showErrorDialog(getString(R.string.tp_card_error))
                        }

                    } else {
                        showErrorDialog(getString(R.string.tp_card_error))
                    }
                }
            })
        } else {
            showErrorDialog(getString(R.string.tp_card_unavailable))
        }

    }

    /**
     * The URL comes from the help_url string resource, so it can differ by locale, and it opens in
     * whatever app handles ACTION_VIEW.
     */
    fun openHelpLink() {
        val helpIntent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.help_url)))
        startActivity(helpIntent)
    }

    /**
     * When initConfigured is true this becomes the first screen: the toolbar is hidden and nothing
     * goes on the back stack, so back leaves the activity. When false it is pushed and back
     * returns to the previous screen.
     */
    open fun showLanguageFragment(initConfigured: Boolean) {
        val fm = supportFragmentManager
        val changeFragment = AuthenticationFragment()
        changeFragment.setAuthenticationLayout(initConfigured)
        val ft = fm.beginTransaction()
        ft.replace(R.id.fragment_container, changeFragment, "languageFragment")
        if (initConfigured) {
            toolbar.visibility = View.GONE
        } else {
            ft.addToBackStack("languageFragment")
        }
        ft.commit()
    }

    /**
     * Asks the API for a URL with two fixed string arguments and opens it in a browser intent; a
     * null result only clears progress, and an error shows a short toast rather than a dialog.
     */
    fun openTeladocUrl() {
        showProgress(true)
        val api = HennerNetApi.getInstance(this)
        api.getTeladocUrl("ima", "international", object : Callback<GetURLTeladocResponse?> {
            override fun onError(code: Int, message: String) {
                showProgress(false)
                Toast.makeText(baseContext, R.string.teladoc_error, Toast.LENGTH_SHORT).show()
            }

            override fun onResult(result: GetURLTeladocResponse?, details: String?) {
                showProgress(false)
                if (result != null) {
                    val url = result.url
                    val myIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(myIntent)
                }
            }
        })
    }

    fun openSanteClair() {
        showProgress(true)
        // startActivity sits inside try, so a URL no app can open, or any other exception, ends in
        // the same toast as a failed request.
        val api = HennerNetApi.getInstance(baseContext)
        api.getSanteClairUrl(object : Callback<SanteClairResponse?> {
            override fun onError(code: Int, message: String) {
                showProgress(false)
                Toast.makeText(baseContext, baseContext.getString(R.string.santeclair_error), Toast.LENGTH_SHORT).show()
            }

            override fun onResult(result: SanteClairResponse?, details: String?) {
                showProgress(false)
                if (result != null) {
                    try {
                        val url = result.url
                        val myIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(myIntent)
                    } catch (e: Exception) {
                        Toast.makeText(baseContext, baseContext.getString(R.string.santeclair_error), Toast.LENGTH_SHORT).show()
                    }

                }
            }
        })
    }

    /**
     * Opens the returned URL in a browser intent; both callbacks clear progress, and a null result
     * does nothing further.
     */
    fun openHospiwayUrl() {
        val api = HennerNetApi.getInstance(baseContext)
        api.getHospiwayUrl(object : Callback<HospiwayUrlResponse?> {
            override fun onError(code: Int, message: String) {
                showProgress(false)
                Toast.makeText(baseContext, R.string.hospiway_error, Toast.LENGTH_SHORT).show()
            }

            override fun onResult(result: HospiwayUrlResponse?, details: String?) {
                showProgress(false)
                if (result != null) {
                    val url = result.url
                    val myIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(myIntent)
                }
            }
        })
    }

    /**
     * The URL goes in under fragmentCGUUrl, and the toolbar label is left unchanged.
     */
    fun showFragmentCgu(s: String?) {
        val cguFragment = CguFragment()
        val bundle = Bundle()
        bundle.putString("fragmentCGUUrl", s)
        cguFragment.arguments = bundle
        val newAppTransact = supportFragmentManager.beginTransaction()
        newAppTransact.replace(R.id.fragment_container, cguFragment, "fragmentCGU")
        newAppTransact.addToBackStack("fragmentCGU")
        newAppTransact.commit()
    }

    /**
     * Pushes the health profile screen without touching the toolbar label.
     */
    fun showHealthRecordFragment() {
        val fm = supportFragmentManager
        val healthRecordFragment = HealthProfileFragment()
        val healthRecordTrasact = fm.beginTransaction()
        healthRecordTrasact.replace(R.id.fragment_container, healthRecordFragment as Fragment, "healthRecordFragment")
        healthRecordTrasact.addToBackStack("healthRecordFragment")
        healthRecordTrasact.commit()
    }

    /**
     * The glossary list uses PresentationFragment under the tag glossaryFragment, and
     * showGlossaryDetails adds its detail screen on top of it.
     */
    fun showGlossaryFragment() {
        val fm = supportFragmentManager
        val glossaryFragment = PresentationFragment()
        val glossaryTransact = fm.beginTransaction()
        glossaryTransact.replace(R.id.fragment_container, glossaryFragment, "glossaryFragment")
        glossaryTransact.addToBackStack("glossaryFragment")
        glossaryTransact.commit()
    }

    /**
     * The entry's definition, added over the glossary of this screen (the main screen's or the
     * log-in screen's).
     */
    open fun showGlossaryDetails(contentGlossary: String?) {
        val glossaryDetails = GlossaryDetailsFragment()
        val args = Bundle()
        args.putString("url", contentGlossary)
        glossaryDetails.arguments = args
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fragment_container, glossaryDetails, "glossaryDetailsFragment")
        transaction.addToBackStack("glossaryDetailsFragment")
        // The state-loss commit lets this run even after onSaveInstanceState, at the cost that the
        // transaction can be dropped if the activity is then recreated.
        transaction.commitAllowingStateLoss()
    }

    /**
     * On creation the form is added over the current screen, which stays beneath; on edit it
     * replaces it. Both go on the back stack, and isCreation is also passed to the fragment.
     */
    fun showHealthProfileEdit(isCreation: Boolean) {
        val fm = supportFragmentManager
        val healthProfileEdit = HealthProfileEditFragment()
        val bundle = Bundle()
        bundle.putBoolean("isCreation", isCreation)
        healthProfileEdit.arguments = bundle
        val healthProfileEditTransact = fm.beginTransaction()
        if (isCreation) {
            healthProfileEditTransact.add(R.id.fragment_container, healthProfileEdit as Fragment, "healthProfileEditFragment")
        } else {
            healthProfileEditTransact.replace(R.id.fragment_container, healthProfileEdit as Fragment, "healthProfileEditFragment")
        }
        healthProfileEditTransact.addToBackStack("healthProfileEditFragment")
        healthProfileEditTransact.commit()
    }

    fun showQuizzFragment() {
        val fm = supportFragmentManager
        val quizzFragment = QuizzListFragment()
        val quizzTransact = fm.beginTransaction()
        quizzTransact.replace(R.id.fragment_container, quizzFragment, "quizzFragment")
        quizzTransact.addToBackStack("quizzFragment")
        toolbarLabel.text = getString(R.string.quizz_title)
        quizzTransact.commit()
    }

    /**
     * The URL is passed under the key url, the same key that showNewsDetails and
     * showGlossaryDetails use.
     */
    fun showQuizzDetails(url: String?) {
        val fm = supportFragmentManager
        val quizzDetailsFragment = QuizzDetailsFragment()
        val bundle = Bundle()
        bundle.putString("url", url)
        quizzDetailsFragment.arguments = bundle
        val quizzDetailsTransact = fm.beginTransaction()
        quizzDetailsTransact.replace(R.id.fragment_container, quizzDetailsFragment, "quizzDetailsFragment")
        quizzDetailsTransact.addToBackStack("quizzDetailsFragment")
        quizzDetailsTransact.commit()
    }

    /**
     * Acts on the given context, not on this: after prepareContext the context is cast to this
     * class, so any other kind of Context throws ClassCastException.
     */
    fun showPreventionSpaceFor(context: Context) {
        prepareContext(context)
        (context as BaseHennerActivity).showPreventionSpaceFragment()
    }

    private fun showPreventionSpaceFragment() {
        val fm = supportFragmentManager
        val spacePreventFragment = WebViewFragment()
        val spacePreventTransact = fm.beginTransaction()
        spacePreventTransact.replace(R.id.fragment_container, spacePreventFragment as Fragment, "PreventionSpaceFragment")
        spacePreventTransact.addToBackStack("PreventionSpaceFragment")
        toolbarLabel.text = getString(R.string.prevention_space_title)
        spacePreventTransact.commit()
    }

    /**
     * prepareContext loads UserPrefs before isQuizzAuthorized is read, which is why it runs first.
     * An authorized user goes straight to the quiz list, otherwise the quiz terms screen shows;
     * both branches cast the context and so need an instance of this class.
     */
    fun showQuizzByContext(context: Context) {
        prepareContext(context)
        if (UserPrefs.isQuizzAuthorized()) {
            (context as BaseHennerActivity).showQuizzFragment()
        } else {
            (context as BaseHennerActivity).showQuizzCguFragment()
        }
    }

    /**
     * Open so subclasses can use their own back-stack name; the default passes null, which still
     * adds an entry, only an unnamed one.
     */
    open fun showDefaultHealthCgu() {
        showHealthCgu(null)
    }

    /**
     * The tag healthCGUTag is fixed, but the back-stack name comes from the caller, so that caller
     * can later pop back to it by name.
     */
    fun showHealthCgu(backStackName: String?) {
        val fm = supportFragmentManager
        val healthCguFragment: Fragment = HealthCguFragment()
        val cguTransact = fm.beginTransaction()
        cguTransact.replace(R.id.fragment_container, healthCguFragment, "healthCGUTag")
        cguTransact.addToBackStack(backStackName)
        toolbarLabel.text = getString(R.string.health_cgu_title)
        cguTransact.commit()
    }

    /**
     * Uses the same title as the quiz list, so the label stays the same when the user moves from
     * the terms to the list.
     */
    private fun showQuizzCguFragment() {
        val fm = supportFragmentManager
        val quizzFragment = QuizzCguFragment()
        val quizzTransact = fm.beginTransaction()
        quizzTransact.replace(R.id.fragment_container, quizzFragment, "quizzCGUFragment")
        quizzTransact.addToBackStack("quizzCGUFragment")
        toolbarLabel.text = getString(R.string.quizz_title)
        quizzTransact.commit()
    }

    /**
     * One string serves as the argument key, the tag and the back-stack name.
     */
    fun showGdprCharter(url: String?) {
        val charterFragment = GdprCharterFragment()
        val bundle = Bundle()
        bundle.putString("GDPRCharterWebViewFragment", url)
        charterFragment.arguments = bundle
        val gdprTransact = supportFragmentManager.beginTransaction()
        gdprTransact.replace(R.id.fragment_container, charterFragment, "GDPRCharterWebViewFragment")
        gdprTransact.addToBackStack("GDPRCharterWebViewFragment")
        gdprTransact.commit()
    }

    /**
     * The allergy may be null; the Bundle then holds null under allergyObject.
     */
    fun showAddAllergy(allergy: Allergy?) {
        val fm = supportFragmentManager
        val allergyEditFragment = AllergyEditFragment()
        val bundle = Bundle()
        bundle.putParcelable("allergyObject", allergy)
        allergyEditFragment.arguments = bundle
        val allergyEditTransact = fm.beginTransaction()
        allergyEditTransact.replace(R.id.fragment_container, allergyEditFragment, "addAllergyFragment")
        allergyEditTransact.addToBackStack("addAllergyFragment")
        allergyEditTransact.commit()
    }

    /**
     * The category is stored as Serializable, not Parcelable, so the fragment has to read it back
     * with the serializable getter.
     */
    fun showAllergyMedication(category: AllergyCategory?) {
        val fm = supportFragmentManager
        val allergyFormFragment = AllergyFormFragment()
        val bundle = Bundle()
        bundle.putSerializable("allergyMedicationCategory", category)
        allergyFormFragment.arguments = bundle
        val allergyFormTransact = fm.beginTransaction()
        allergyFormTransact.replace(R.id.fragment_container, allergyFormFragment, "allergyMedicationFragment")
        allergyFormTransact.addToBackStack("allergyMedicationFragment")
        allergyFormTransact.commit()
    }

    fun showAllergyFragment() {
        val fm = supportFragmentManager
        val allergyFragment = AllergyListFragment()
        val allergyTransact = fm.beginTransaction()
        allergyTransact.replace(R.id.fragment_container, allergyFragment, "allergyFragment")
        allergyTransact.addToBackStack("allergyFragment")
        toolbarLabel.text = getString(R.string.allergy_title)
        allergyTransact.commit()
    }

    /**
     * The vaccine may be null; the Bundle then holds null under vaccineObject.
     */
    fun showAddVaccine(vaccine: Vaccine?) {
        val fm = supportFragmentManager
        val vaccineEdit = VaccineEditFragment()
        val bundle = Bundle()
        bundle.putParcelable("vaccineObject", vaccine)
        vaccineEdit.arguments = bundle
        val vaccineEditTransact = fm.beginTransaction()
        vaccineEditTransact.replace(R.id.fragment_container, vaccineEdit, "addVaccineFragment")
        vaccineEditTransact.addToBackStack("addVaccineFragment")
        vaccineEditTransact.commit()
    }

    fun showVaccineFragment() {
        val fm = supportFragmentManager
        val vaccineListFragment = VaccineListFragment()
        val vaccineListTransact = fm.beginTransaction()
        vaccineListTransact.replace(R.id.fragment_container, vaccineListFragment, "vaccineFragment")
        vaccineListTransact.addToBackStack("vaccineFragment")
        toolbarLabel.text = getString(R.string.vaccine_title)
        vaccineListTransact.commit()
    }

    /**
     * Reuses a fragment already registered under fragmentType and only calls createFragmentForType
     * when none exists. Each call sets fresh arguments, replacing earlier ones, and the same tag
     * is the back-stack name. The label shows the category's searchKey only when a category is
     * given; a null category leaves it unchanged.
     */
    fun showPelviFenFragment(fragmentType: String, category: GenericKeyValueItem?, type: Int) {
        val fm = supportFragmentManager
        val existingFragment = fm.findFragmentByTag(fragmentType)
        val fragment = existingFragment
                ?: createFragmentForType(fragmentType)
        val args = Bundle()
        args.putInt("pelviFenCategoriesType", type)
        args.putParcelable("pelviFenCategory", category)
        // The !! throws if an override of createFragmentForType returns null.
        fragment!!.arguments = args
        val transaction = fm.beginTransaction()
        transaction.replace(R.id.fragment_container, fragment, fragmentType)
        transaction.addToBackStack(fragmentType)
        if (category != null) {
            toolbarLabel.text = category.searchKey
        }
        transaction.commit()
    }

    /**
     * Only the exact map tag gives the map fragment; any other string, unknown ones included,
     * gives the list fragment, and subclasses can override this to add more types.
     */
    open fun createFragmentForType(fragmentType: String): Fragment? = if (NETWORK_CARE_MAP_FRAGMENT == fragmentType) {
        PelviFenMapFragment()
    } else {
        PelviFenListFragment()
    }

    /**
     * Returns true only when the reference table is loaded and the key matches one of the
     * out-of-network provider categories, then opens the map with that category and type 0. A
     * missing table returns false with no message, an unmatched key returns false with a toast,
     * and a null key throws at the !!.
     */
    protected open fun openPelviFenMap(categoryKey: String?): Boolean {
        var result = false
        val table = AppSession.getInstance().referenceTable
        if (table != null) {
            // The categories are copied into a new ArrayList before the lookup runs.
            val categories = java.util.ArrayList<GenericKeyValueItem>(table.getCategoriesPrestatairesHorsReseau())
            val category = KeyValueLookup.find(categories, categoryKey!!)
            if (category != null) {
                showPelviFenFragment(NETWORK_CARE_MAP_FRAGMENT, category, 0)
                result = true
            } else {
                Toast.makeText(applicationContext, getString(R.string.network_care_category_not_found), Toast.LENGTH_SHORT).show()
            }
        }
        return result
    }

    /**
     * Always builds a new list fragment, unlike showPelviFenFragment, and passes only the type.
     */
    fun showPelviFenCategories(type: Int) {
        val fm = supportFragmentManager
        val newPelviFenList = PelviFenListFragment2()
        val args = Bundle()
        args.putInt("pelviFenCategoriesType", type)
        newPelviFenList.arguments = args
        val aCategoriesTransact = fm.beginTransaction()
        aCategoriesTransact.replace(R.id.fragment_container, newPelviFenList, "pelviFenCategoriesFragment")
        aCategoriesTransact.addToBackStack("pelviFenCategoriesFragment")
        aCategoriesTransact.commit()
    }

    /**
     * Fetches a URL and key, then pushes the same categories list screen as showPelviFenCategories
     * with type 5 and both values in its arguments. Any exception while building or committing
     * that transaction ends in the same toast as a failed request.
     */
    fun openKalixiaService() {
        showProgress(true)
        val api = HennerNetApi.getInstance(baseContext)
        api.getKalixiaUrl(object : Callback<KalixiaResponse?> {
            override fun onError(code: Int, message: String) {
                showProgress(false)
                Toast.makeText(baseContext, baseContext.getString(R.string.kalixia_error), Toast.LENGTH_SHORT).show()
            }

            override fun onResult(result: KalixiaResponse?, details: String?) {
                showProgress(false)
                if (result != null) {
                    try {
                        val url = result.url
                        val apiKey = result.apiKey

                        val fm = supportFragmentManager
                        val newPelviFenList = PelviFenListFragment2()
                        val args = Bundle()
                        args.putInt("pelviFenCategoriesType", 5) // Kalixia
                        args.putString("kalixiaUrl", url) // Send the url
                        args.putString("kalixiaApiKey", apiKey) // Send the apikey

                        newPelviFenList.arguments = args
                        val aCategoriesTransact = fm.beginTransaction()
                        aCategoriesTransact.replace(R.id.fragment_container, newPelviFenList, "pelviFenCategoriesFragment")
                        aCategoriesTransact.addToBackStack("pelviFenCategoriesFragment")
                        aCategoriesTransact.commit()
                    } catch (e: Exception) {
                        Toast.makeText(baseContext, baseContext.getString(R.string.kalixia_error), Toast.LENGTH_SHORT).show()
                    }

                }
            }
        })
    }

    /**
     * The item is passed under a key equal to the tag, and the label takes the item's name.
     */
    fun showPelviFenDetails(pelviFen: PelviFen) {
        val fm = supportFragmentManager
        val newPelviFenDetails = PelviFenDetailsFragment()
        val bundle = Bundle()
        bundle.putParcelable("pelviFenDetailsFragment", pelviFen)
        newPelviFenDetails.arguments = bundle
        val pelviFenDetailsTransact = fm.beginTransaction()
        pelviFenDetailsTransact.replace(R.id.fragment_container, newPelviFenDetails, "pelviFenDetailsFragment")
        pelviFenDetailsTransact.addToBackStack("pelviFenDetailsFragment")
        toolbarLabel.text = pelviFen.getName()
        pelviFenDetailsTransact.commit()
    }

    fun showTreatmentFragment() {
        val fm = supportFragmentManager
        val treatmentFragment = TreatmentListFragment()
        val treatmentFragmentTransact = fm.beginTransaction()
        treatmentFragmentTransact.replace(R.id.fragment_container, treatmentFragment, "treatmentFragment")
        treatmentFragmentTransact.addToBackStack("treatmentFragment")
        toolbarLabel.text = getString(R.string.treatment_title)
        treatmentFragmentTransact.commit()
    }

    /**
     * The treatment may be null; the Bundle then holds null under treatmentObject.
     */
    fun showAddTreatment(treatment: Treatment?) {
        val fm = supportFragmentManager
        val treatmentEdit = TreatmentEditFragment()
        val bundle = Bundle()
        bundle.putParcelable("treatmentObject", treatment)
        treatmentEdit.arguments = bundle
        val treatmentEditTransact = fm.beginTransaction()
        treatmentEditTransact.replace(R.id.fragment_container, treatmentEdit, "addTreatmentFragment")
        treatmentEditTransact.addToBackStack("addTreatmentFragment")
        treatmentEditTransact.commit()
    }

    /**
     * The picture is passed as a string under encodedTreatmentPicture and added over the current
     * screen rather than replacing it, so the screen beneath stays in place and back removes only
     * the photo.
     */
    fun showTreatmentPicture(treatmentPicture: String?) {
        val fm = supportFragmentManager
        val treatmentPictureFragment = TreatmentPhotoFragment()
        val bundle = Bundle()
        bundle.putString("encodedTreatmentPicture", treatmentPicture)
        treatmentPictureFragment.arguments = bundle
        val treatmentPictureTransact = fm.beginTransaction()
        treatmentPictureTransact.add(R.id.fragment_container, treatmentPictureFragment, "treatmentShowPictureFragment")
        treatmentPictureTransact.addToBackStack("treatmentShowPictureFragment")
        treatmentPictureTransact.commit()
    }

    fun showNewsDetails(url: String?) {
        val fm = supportFragmentManager
        val newsDetailsFragment = NewsDetailsFragment()
        val bundle = Bundle()
        bundle.putString("url", url)
        newsDetailsFragment.arguments = bundle
        val newsDetailsTransact = fm.beginTransaction()
        newsDetailsTransact.replace(R.id.fragment_container, newsDetailsFragment, "newsDetailsFragment")
        newsDetailsTransact.addToBackStack("newsDetailsFragment")
        newsDetailsTransact.commit()
    }

    /**
     * Open so subclasses can change how news opens; the default pushes the news list and sets the
     * news title.
     */
    open fun openNews() {
        val fm = supportFragmentManager
        val newsFragment = NewsFragment()
        val newsTransact = fm.beginTransaction()
        newsTransact.replace(R.id.fragment_container, newsFragment, "newsFragment")
        newsTransact.addToBackStack("newsFragment")
        toolbarLabel.text = getString(R.string.news_title)
        newsTransact.commit()
    }

    /**
     * Loads UserPrefs for the given context. When that context is a MainActivity2, it is also
     * put over the tabs.
     */
    private fun prepareContext(context: Context) {
        UserPrefs.init(context, null)
        if (context is MainActivity2) {
            context.setScreenOverTabs(true)
        }
    }

    /**
     * Registers an anonymous ReferenceTableLoader bound to this activity whose only override turns
     * progress off when onDialogConfirmed fires, so when that happens depends on the loader.
     */
    fun hideProgressAfterTask() {
        object : ReferenceTableLoader(this) {
            override fun onDialogConfirmed() {
                showProgress(false)
            }
        }.register()
    }

    /**
     * On MainActivity2 with removeOldScreens, the whole back stack is popped first, so the health
     * book is left as the only entry. That pop is queued before this commit and therefore runs
     * before the replace; other activities ignore the flag.
     */
    fun showHealthBook(removeOldScreens: Boolean) {
        val fm = supportFragmentManager
        val healthPagerFragment = HealthPagerFragment()
        val healthBookTransact = fm.beginTransaction()
        healthBookTransact.replace(R.id.fragment_container, healthPagerFragment as Fragment, "healthBookFragment")
        if (this is MainActivity2) {
            if (removeOldScreens) {
                fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }
        healthBookTransact.addToBackStack("healthBookFragment")
        healthBookTransact.commit()
    }

    /**
     * The first-access flag is read from UserPrefs at call time and fixed in the arguments, so
     * later changes to that preference do not affect this instance.
     */
    fun showHealthHub() {
        val fm = supportFragmentManager
        val healthItemsFragment = HealthItemsFragment()
        val healthBookTransact = fm.beginTransaction()
        val bundle = Bundle()
        bundle.putBoolean("healthHubFragmentFirstAccess", UserPrefs.isHealthFirstAccess())
        healthItemsFragment.arguments = bundle
        healthBookTransact.replace(R.id.fragment_container, healthItemsFragment, "healthHubFragment")
        healthBookTransact.addToBackStack("healthHubFragment")
        healthBookTransact.commit()
    }

    /**
     * Three outcomes: without health authorization, the default terms screen; with it but no saved
     * health ids, the profile form in creation mode; otherwise the health book without clearing
     * the stack. A context that is not this class is left alone once prepareContext has run.
     */
    fun routeToHealthBook(context: Context) {
        prepareContext(context)
        if (context is BaseHennerActivity) {
            if (UserPrefs.isHealthAuthorized()) {
                if (UserPrefs.getHealthIds().isEmpty()) {
                    context.showHealthProfileEdit(true)
                } else {
                    context.showHealthBook(false)
                }
            } else {
                context.showDefaultHealthCgu()
            }
        }
    }

    /**
     * The file name goes in under fileName, and the label takes the guarantee document title.
     */
    fun showGuaranteeDocument(fileName: String?) {
        val fm = supportFragmentManager
        val showPdfFragment = PdfViewerFragment()
        val bundle = Bundle()
        bundle.putString("fileName", fileName)
        showPdfFragment.arguments = bundle
        val showPdfTransact = fm.beginTransaction()
        showPdfTransact.replace(R.id.fragmentContainer, showPdfFragment, "GuaranteeDocumentViewerFragment")
        showPdfTransact.addToBackStack("GuaranteeDocumentViewerFragment")
        toolbarLabel.text = getString(R.string.guarantee_document_title)
        showPdfTransact.commit()
    }

    /**
     * GONE rather than INVISIBLE, so the hidden search view gives up its space in the layout.
     */
    fun setNewsSearchVisible(set: Boolean) {
        if (set) {
            newsSearch.visibility = View.VISIBLE
        } else {
            newsSearch.visibility = View.GONE
        }
    }

    /**
     * Takes a color int, not a resource id; only setToolbarTextRes takes a resource id.
     */
    fun setToolbarColor(color: Int) {
        toolbar.setBackgroundColor(color)
    }

    fun setToolbarTextColor(color: Int) {
        toolbarLabel.setTextColor(color)
    }

    fun setToolbarText(text: String?) {
        toolbarLabel.text = text
    }

    fun setToolbarTextRes(resId: Int) {
        toolbarLabel.setText(resId)
    }

    /**
     * The app's language is applied before the screen inflates anything.
     */
    override fun attachBaseContext(newBase: Context) {
        LocaleUtils.applyLanguage(newBase)
        super.attachBaseContext(newBase)
    }

    /**
     * When the application's isStoreMetadata flag is set, FLAG_SECURE is applied before
     * super.onCreate, so from the start the window is kept out of screenshots and non-secure
     * displays. The application then records this as its current activity, and the notifications
     * singleton receives it too.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val application = application as HennerApplication
        if (application.isStoreMetadata) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
        super.onCreate(savedInstanceState)
        application.currentActivity = this
        Notifications.getInstance().setActivity(this)

    }

    /**
     * Registers again each time this activity comes to the front, so after a return from another
     * activity the notifications singleton points at this one once more.
     */
    override fun onResume() {
        super.onResume()
        Notifications.getInstance().setActivity(this)
    }

    /**
     * Shows the overlay when needsCookieRenewal says consent must be asked again and hides it
     * otherwise; that check can also wipe the stored cookie settings.
     */
    fun updateCookieBanner(cookieManagementSharePreferenceHelper: CookieManagementHelper) {
        val result = needsCookieRenewal(cookieManagementSharePreferenceHelper)
        if (result) {
            frlOverlayCookie.visibility = View.VISIBLE
        } else {
            frlOverlayCookie.visibility = View.GONE
        }
    }

    /**
     * Reads two stored timestamps, where -1 means unset. Both unset gives true without a reset.
     * Exactly one set gives renewal once more than 180 whole days have passed since it, and then
     * the settings are reset first. Both set gives false, however old they are.
     */
    private fun needsCookieRenewal(helper: CookieManagementHelper): Boolean {

        val consentDate = helper.consentDate
        val bannerDate = helper.bannerDate

        //If we have no data, a goodreset is needed
        if (consentDate == -1L && bannerDate == -1L) {
            return true
        }

        if (consentDate == -1L) {
            // toDateTime uses the default time zone to turn now into an instant whose epoch millis
            // can be compared with the stored value.
            val today = LocalDateTime.now()
            val dt = today.toDateTime()
            val elapsingTime = dt.millis - bannerDate
            // Dividing by 86,400,000 gives whole days, truncated, and abs counts a future
            // timestamp the same way. Example: a banner date 181 days and 3 hours ago gives 181,
            // above 180, so renewal; exactly 180 days gives 180 and no renewal.
            val years = abs(elapsingTime / (24 * 60 * 60 * 1000))
            val needsRenewal = years > 180
            if (needsRenewal) {
                resetCookieSettings(helper)
            }
            return needsRenewal
        } else {
            if (bannerDate == -1L) {
                val today = LocalDateTime.now()
                val dt = today.toDateTime()
                val elapsingTime = dt.millis - consentDate
                // Same day count as the banner case, measured from the consent date instead.
                val years = abs(elapsingTime / (24 * 60 * 60 * 1000))
                val needsRenewal = years > 180
                if (needsRenewal) {
                    resetCookieSettings(helper)
                }
                return needsRenewal
            } else {
                //We have a consent date and a banner date
                return false
            }
        }
    }

    /**
     * Puts both dates back to -1 and both flags to false, so the next needsCookieRenewal call
     * takes the both-unset branch and returns true.
     */
    private fun resetCookieSettings(helper: CookieManagementHelper) {
        helper.consentDate = -1
        helper.bannerDate = -1
        helper.consentGiven = false
        helper.bannerShown = false
    }

    companion object {
        /**
         * This tag is shared by createFragmentForType and openPelviFenMap, so they must agree
         * for the map fragment to be chosen and reused.
         */
        private const val NETWORK_CARE_MAP_FRAGMENT = "pelviFenMapFragment"
    }
}
