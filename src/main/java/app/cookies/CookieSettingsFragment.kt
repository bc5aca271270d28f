/*
 * Shows the cookie consent screen. It fills two consent switches from the stored preferences and
 * styles them. On save it turns the switch positions into one call on CookieSetupManagement, then
 * leaves the screen. Injection in onCreate has to happen first, because every later step reads the
 * two injected objects. The variant checks isHennerPlusOrMyHenner and isHollard decide which
 * switches matter and how save is decided. The host activity is restyled in onResume and asked to
 * update its cookie banner in onStop.
 */
package app.cookies

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.attachment.BaseRefundFragment
import app.resources.R
import com.selvivan.henner.core.activities.AuthentActivity
import com.selvivan.henner.core.activities.BaseHennerActivity
import com.selvivan.henner.core.views.widgets.CustomFontTextView
import com.selvivan.henner.core.views.widgets.CustomSwitch
import com.github.salomonbrys.kodein.KodeinInjector
import app.kodein.android.SupportFragmentInjector
import com.github.salomonbrys.kodein.instance

class CookieSettingsFragment : BaseRefundFragment(), SupportFragmentInjector {

    companion object {}

    /**
     * Both delegated properties below are resolved through this injector once initializeInjector
     * has run.
     */
    override val injector = KodeinInjector()

    private val  cookieSetupManagement : CookieSetupManagement by injector.instance()
    private val cookieManagementSharePreferenceHelper: CookieManagementSharePreferenceHelper by injector.instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        // On a fresh start, injection runs before super.onCreate; on a restore, it runs after. In
        // both cases the injected objects are ready before onCreateView and onViewCreated read
        // them.
        if (savedInstanceState == null) {
            initializeInjector()
            super.onCreate(savedInstanceState)
        } else {
            super.onCreate(savedInstanceState)
            initializeInjector()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_cookie_settings, container, false)
    }

    override fun onResume() {
        super.onResume()
        // The two type checks are independent, so an activity matching both gets both sets of
        // changes.
        activity?.let { activity ->

            if (activity is AuthentActivity) {
                activity.setCookieViewsVisible(true)
                activity.setToolbarVisible(true)
            }
            if (activity is BaseHennerActivity) {
                activity.setToolbarText(getString(R.string.cookie_settings_title))
                activity.setToolbarColor(ContextCompat.getColor(activity,R.color.primary))
                activity.setToolbarTextColor(ContextCompat.getColor(activity,R.color.white))
            }

        }
    }

    override fun onStop() {
        super.onStop()
        // The cast assumes the host is a BaseHennerActivity. It receives the preference helper,
        // which the save button has just written if the user saved.
        activity?.let { activity ->
            (activity as BaseHennerActivity).updateCookieBanner(cookieManagementSharePreferenceHelper)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached before updateSwitchStates sets the stored states, so a switch
        // restored to on gets its style and label through its listener.
        setupListeners()
    }


    private fun setupListeners() {
        view?.apply {

            // The main consent switch only gets the disabled style. It has no listener and is
            // never read on save.
            findViewById<CustomSwitch>(R.id.mainConsentSwitch).applyDisabledStyle()

            // Each toggle restyles the switch and swaps the track colour and the label. Nothing is
            // stored until the save button is pressed.
            findViewById<CustomSwitch>(R.id.consentSwitch).setOnCheckedChangeListener { _, isChecked ->
                findViewById<CustomSwitch>(R.id.consentSwitch).applyCheckedStyle(isChecked)

                if(isChecked){
                    findViewById<CustomSwitch>(R.id.consentSwitch).setTrackColor(R.color.green)
                    findViewById<TextView>(R.id.textConsentValue).text = getString(R.string.consent_cookie_on_value)
                }else{
                    findViewById<CustomSwitch>(R.id.consentSwitch).setTrackColor(R.color.grey)
                    findViewById<TextView>(R.id.textConsentValue).text = getString(R.string.consent_cookie_off_value)
                }
            }


            // This listener exists only for the variants that track user activity. Elsewhere the
            // tracking switch keeps its layout state and is not read on save.
            if(cookieSetupManagement.isHennerPlusOrMyHenner()) {
                findViewById<CustomSwitch>(R.id.trackingSwitch).setOnCheckedChangeListener { _, isChecked ->
                    findViewById<CustomSwitch>(R.id.trackingSwitch).applyCheckedStyle(isChecked)

                    if (isChecked) {
                        findViewById<TextView>(R.id.textConsentTrackingValue).text = getString(R.string.consent_cookie_on_value)
                    } else {
                        findViewById<CustomSwitch>(R.id.trackingSwitch).setTrackColor(R.color.grey)
                        findViewById<TextView>(R.id.textConsentTrackingValue).text = getString(R.string.consent_cookie_off_value)
                    }
                }
            }

            // Synchroniser les états des switchs au moment de la création de la vue avec les préférences utilisateur
            updateSwitchStates()

            // For tracking variants, both switches off calls rejectAllCookies, which records a
            // refusal date rather than an acceptance date. Any other mix, for example consent on
            // and tracking off, calls saveCookieSettings(true, false). Other variants look only at
            // the consent switch: on saves (true, false), off rejects.
            findViewById<Button>(R.id.saveConsentButton).setOnClickListener {
                if (cookieSetupManagement.isHennerPlusOrMyHenner()) {
                    if (!findViewById<CustomSwitch>(R.id.consentSwitch).isChecked && !findViewById<CustomSwitch>(R.id.trackingSwitch).isChecked) {
                        cookieSetupManagement.rejectAllCookies()
                    } else {
                        cookieSetupManagement.saveCookieSettings(findViewById<CustomSwitch>(R.id.consentSwitch).isChecked,findViewById<CustomSwitch>(R.id.trackingSwitch).isChecked)
                    }
                } else {
                    if (findViewById<CustomSwitch>(R.id.consentSwitch).isChecked) {
                        cookieSetupManagement.saveCookieSettings(findViewById<CustomSwitch>(R.id.consentSwitch).isChecked, false)
                    } else {
                        cookieSetupManagement.rejectAllCookies()
                    }
                }
                // Leaves the screen only after the choice has been written to the preferences.
                activity?.onBackPressed()
            }
        }
    }
    /**
     * Fills the switches from stored preferences (a switch left off gets its "refused" label here: the
     * listeners only run when a state changes) and hides the second consent block for the
     * Hollard variant.
     */
    private fun updateSwitchStates() {
        view?.apply {

           // Setting isChecked runs the setupListeners listener only when the stored value differs
           // from the current state. The branch below therefore sets the track colour in both
           // cases, and sets the off label directly.
           findViewById<CustomSwitch>(R.id.consentSwitch).isChecked = cookieManagementSharePreferenceHelper.notificationsConsent
            if(!findViewById<CustomSwitch>(R.id.consentSwitch).isChecked){
                findViewById<CustomSwitch>(R.id.consentSwitch).setTrackColor(R.color.grey)
                findViewById<TextView>(R.id.textConsentValue).text = getString(R.string.consent_cookie_off_value)
            }
            else{

                findViewById<CustomSwitch>(R.id.consentSwitch).setTrackColor(R.color.green)
            }
            // Synchroniser le switch de tracking avec userActivityConsent
            if (cookieSetupManagement.isHennerPlusOrMyHenner()) {
                 // Only the tracking variants read userActivityConsent here. The on case gets its
                 // label from the listener.
                 findViewById<CustomSwitch>(R.id.trackingSwitch).isChecked = cookieManagementSharePreferenceHelper.userActivityConsent
                 if(!findViewById<CustomSwitch>(R.id.trackingSwitch).isChecked ){
                     findViewById<CustomSwitch>(R.id.trackingSwitch).setTrackColor(R.color.grey)
                     findViewById<TextView>(R.id.textConsentTrackingValue).text = getString(R.string.consent_cookie_off_value)
                 }
            }
            // Cacher le second bloc de consentement selon la variante
            if (cookieSetupManagement.isHollard()) {
                findViewById<CustomFontTextView>(R.id.titleFirstpart).visibility = View.GONE
                findViewById<TextView>(R.id.textConsentTracking).visibility = View.GONE
                findViewById<CustomSwitch>(R.id.trackingSwitch).visibility = View.GONE
                findViewById<TextView>(R.id.textConsentTrackingValue).visibility = View.GONE
                findViewById<View>(R.id.secondPartCmpBlock).visibility = View.GONE
            }
        }
    }

}
