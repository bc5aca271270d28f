/*
 * An abstract authentication activity: onCreate binds the views, runs an availability check and,
 * through onResult, moves on to the tutorial on first access or to the login form, then
 * startTargetActivity opens the subclass's target activity and finishes. Deep links from the
 * launch intent, onNewIntent or handlePendingDeepLink go through handleUri; they are held in
 * deferredUri while deepLinkReady is true, opened here for health screens and provider maps, or
 * kept in pendingIntentUri and forwarded as the target's intent data. It also covers notification
 * permission on API 33+, web-service error extras, the cookie banner and settings, and language
 * changes, which restart the screen with a reload extra. Back navigation is chosen from back-stack
 * entry names, and a process-wide flag restarts the whole process when the screen is restored
 * without having been created in that process.
 */
package com.selvivan.henner.core.activities

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.account.BasicAuthentFragment
import app.account.TemporaryPasswordFragment
import app.analytics2.ActionType
import app.analytics2.AnalyticsTracker
import app.analytics2.ScreenType
import app.api.BeApiClient
import app.state.AppStateManager
import app.availability.AvailabilityChecker
import app.listeners.ReloadListener
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.Language
import com.selvivan.henner.core.views.widgets.CircleRelativeLayout
import com.selvivan.henner.core.views.widgets.CustomFontTextView
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.processphoenix.ProcessPhoenix
import app.cookies.CookieManagementSharePreferenceHelper
import app.cookies.CookieSettingsFragment
import app.cookies.CookieSetupManagement
import deeplink.DeepLinkAction
import deeplink.DeepLinkRouter
import deeplink.DeepLinkScreen
import di.ActivityCallback
import com.github.salomonbrys.kodein.KodeinInjector
import h8.TypeReference
import app.network.NetworkUtils
import app.callbacks.SessionListener as PushMessageController
import app.callbacks.IntentHandler as PushMessageEventReceiver
import app.reference.SpecialityLoader
import app.reimbursement.ObradexManager
import app.reimbursement.RefundRepository
import resources.ColorIds
import resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ResourceIds2
import app.resources.ViewIds
import app.util.StringChecks
import app.attachment.TutorialPagerFragment
import utils.ResourceUtils
import app.core.settings.UserPrefs
import utils.ViewUtils

/**
 * Authentication start activity, also opened by deep links.
 */
abstract class AuthentActivity : BaseActivity(), ActivityCallback, AvailabilityChecker.ResultListener, ReloadListener {

	/**
	 * Get reference to bottom text view.
	 *
	 * @return bottom text view
	 */
	var bottomTextView: CustomFontTextView? = null
		/**
		 * Bound in onCreate from the layout, so it is null until then.
		 */
		private set
	/**
	 * Get reference to toolbar.
	 *
	 * @return toolbar
	 */
	var toolbar2: Toolbar? = null
		private set
	/**
	 * Found only in setupTutorial, so it stays null unless the tutorial has been shown.
	 */
	private var skipTextView: CustomFontTextView? = null
	private var cookieLayout: CircleRelativeLayout? = null
	private var overlayFrame: FrameLayout? = null
	private var languageFlag: ImageView? = null
	/**
	 * False until onResult runs after the availability check; checkInitialScreen uses it to choose
	 * between starting the check and showing the next screen.
	 */
	private var loadingDone = false
	/**
	 * Deep link that this screen does not open itself; startTargetActivity hands it on as the
	 * target activity's intent data and then clears it.
	 */
	private var pendingIntentUri: Uri? = null
	/**
	 * Starts true, so any deep link that arrives before setAuthentReady(false) is put in
	 * deferredUri rather than resolved.
	 */
	private var deepLinkReady = true

	// Deep link received while deep links were deferred, handled later
	private var deferredUri: Uri? = null
	/**
	 * Class started by startTargetActivity once authentication completes.
	 */
	protected abstract val targetActivityClass: Class<*>
	/**
	 * Called when back is pressed while the cookie settings screen is the only back-stack entry,
	 * after user data has been reset.
	 */
	protected abstract fun onLogoutCompleted()
	/**
	 * Called by the quick-access click handler, and only when a network is available.
	 */
	protected abstract fun startQuickAccess()
	/**
	 * Passed to AvailabilityChecker in startLoginFlow.
	 */
	abstract val appVersion: String
	final override val injector: KodeinInjector = KodeinInjector()

	/**
	 * The injected properties below are read only after injectDependencies() has run at the top of
	 * onCreate.
	 */
	private val appStateManager: AppStateManager by injector.injector.b(object : TypeReference<AppStateManager>() {}, null)
	private val pushMessageEventReceiver: PushMessageEventReceiver by injector.injector.b(object : TypeReference<PushMessageEventReceiver>() {}, null)
	private val pushMessageController: PushMessageController by injector.injector.b(object : TypeReference<PushMessageController>() {}, null)
	private val obradexManager: ObradexManager by injector.injector.b(object : TypeReference<ObradexManager>() {}, null)
	private val refundManager: RefundRepository by injector.injector.b(object : TypeReference<RefundRepository>() {}, null)
	private val cookieManagementSharePreferenceHelper: CookieManagementSharePreferenceHelper by injector.injector.b(object : TypeReference<CookieManagementSharePreferenceHelper>() {}, null)
	private val cookieSetupManagement: CookieSetupManagement by injector.injector.b(object : TypeReference<CookieSetupManagement>() {}, null)
	private val resMedPartnerTypeSpecialityReferenceRequest: SpecialityLoader by injector.injector.b(object : TypeReference<SpecialityLoader>() {}, null)

	private val notificationManager: NotificationManager by lazy {
		getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
	}
	/**
	 * Set only inside requestNotificationPermission, which runs only on API 33+ when opt-in is
	 * required, so it stays uninitialized on other paths.
	 */
	private lateinit var permissionLauncher: ActivityResultLauncher<String>
	/**
	 * Views by id, filled by findViewCached; entries are never removed.
	 */
	private val viewCache: MutableMap<Int, View> = mutableMapOf()
	/**
	 * Intent extra key that restartApp sets and onCreate reads to trigger the post-restart reload.
	 */
	private val reloadAction: String = "reloadDataToCurrentLanguage"
	override fun onCreate(savedInstanceState: Bundle?) {
		i8.h_2.a_2.X.onActivityCreated(this, savedInstanceState)
		// Dependencies are injected before super.onCreate and before cookieSetupManagement is
		// first read on the next lines.
		injectDependencies()
		super.onCreate(savedInstanceState)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && cookieSetupManagement.isPushOptInRequired()) {
			requestNotificationPermission()
		}
		val startIntent: Intent = intent
		// Present only when restartApp has relaunched this screen: the progress is hidden,
		// specialities are reloaded and the API client is reset.
		if (startIntent.getBooleanExtra(reloadAction, false)) {
			hideProgressAfterTask()
			resMedPartnerTypeSpecialityReferenceRequest.load()
			BeApiClient.reset()
		}
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
		// activityCreated is static, so it is false in a fresh process; a saved state without it
		// means the process was killed and restored here, and ProcessPhoenix restarts the whole
		// process.
		if (!activityCreated && savedInstanceState != null) {
			Log.w(TAG, "App has been killed and restarted on AuthentActivity. Restart Application to prevent invalid states")
			ProcessPhoenix.triggerRebirth(this@AuthentActivity)
		} else {
			activityCreated = true
			setContentView(LayoutIds.activityAuthent)
			setupBackground()
			setupToolbar(ViewIds.toolbarAuthent)
			UserPrefs.init(this, null)
			// These hard casts throw if the layout lacks one of these ids or holds a different
			// view type there.
			newsSearch = findViewById<View>(ViewIds.ctvNewsSearch) as CustomFontTextView
			subtitleLabel = findViewById(ViewIds.ctv_close_cookie)
			frlOverlayCookie = findViewById(ViewIds.frlOverlayCookie)
			toolbar = findViewById<View>(ViewIds.toolbarAuthent) as Toolbar
			toolbarLabel = findViewById<View>(ViewIds.ctvToolbarTitle) as CustomFontTextView
			cookieLayout = findViewById<View>(ViewIds.crlQuickAccess) as CircleRelativeLayout
			languageFlag = findViewById<View>(ViewIds.ivLanguageFlag) as ImageView
			overlayFrame = findViewById<View>(ViewIds.frlProgress) as FrameLayout
			bottomTextView = findViewById<View>(ViewIds.ctvBottom) as CustomFontTextView

			// Check whether the app was started because of a web service error
			handleErrorExtras()

			// Actions bindings (click)
			toolbarLabel.setOnClickListener { v -> onBackButtonClick(this, v) }
			// The quick-access container opens quick access through onBasicAuthClick.
			cookieLayout!!.setOnClickListener { v -> onBasicAuthClick(this, v) }
			(findViewCached(ViewIds.crlLanguage) as CircleRelativeLayout).setOnClickListener { v -> onChangeLanguageClick(this, v) }

			// Waiting for the availability check to complete
			loadingDone = false
			// POST_NOTIFICATIONS is a runtime permission only from API 33, so on earlier versions
			// notifications count as permitted; consent is reported even when
			// requestNotificationPermission already reported it.
			val hasNotificationPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(this@AuthentActivity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
			pushMessageController.onConsentChanged(hasNotificationPermission)
			// On this first call loadingDone is false, so the availability check starts unless the
			// language-configuration extra is set.
			checkInitialScreen()
			applyLanguageBackground()
			bindClickListeners()
		}
	}

	/**
	 * Request push notification permission before any other actions.
	 */
	private fun requestNotificationPermission() {
		// AndroidX requires the launcher to be registered before the activity is started, which is
		// why this runs from onCreate; the callback reports the user's choice and shows a snackbar
		// on denial.
		permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
			pushMessageController.onConsentChanged(isGranted)
			if (!isGranted) {
				// Show a message explaining why the permission is needed
				Snackbar.make(findViewById<View>(android.R.id.content).rootView, "Please grant Notification permission from App Settings", Snackbar.LENGTH_LONG).apply { show() }
			}
		}

		when {
			// An already granted permission is reported as consent at once, with no prompt.
			ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED -> {
				// Permission is already granted
				pushMessageController.onConsentChanged(true)
			}
			else -> {
				// Request the permission
				permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
			}
		}
	}

	/**
	 * Apply the appropriate background image for the currently selected language.
	 */
	private fun applyLanguageBackground() {
		// The session's language code is compared with each language's localized name string; if
		// none matches, the flag keeps whatever background the layout gave it.
		val language = AppSession.getInstance().languageCode
		if (language == getString(Language.English.nameRes)) {
			languageFlag?.setBackgroundResource(Language.English.flagRes)
		} else if (language == getString(Language.French.nameRes)) {
			languageFlag?.setBackgroundResource(Language.French.flagRes)
		} else if (language == getString(Language.German.nameRes)) {
			languageFlag?.setBackgroundResource(Language.German.flagRes)
		} else if (language == getString(Language.Portuguese.nameRes)) {
			languageFlag?.setBackgroundResource(Language.Portuguese.flagRes)
		} else if (language == getString(Language.Spanish.nameRes)) {
			languageFlag?.setBackgroundResource(Language.Spanish.flagRes)
		}
	}

	/**
	 * Returns true when the screen is opened here: only HEALTH_HOME and HEALTH_BOOK are, and any
	 * other screen returns false so that handleScreenUri keeps its URI for the target activity.
	 */
	private fun handleScreen(screen: DeepLinkScreen): Boolean {
		when (screen) {
			DeepLinkScreen.HEALTH_HOME -> {
				setCookieViewsVisible(true)
				showHealthHub()
				return true
			}
			DeepLinkScreen.HEALTH_BOOK -> {
				setCookieViewsVisible(true)
				applyDefaultTheme()
				routeToHealthBook(this@AuthentActivity)
				return true
			}
			else -> return false
		}
	}

	/**
	 * The top padding is applied on every call, including the switch to the tutorial toolbar and
	 * back.
	 */
	override fun setupToolbar(toolbarViewId: Int) {
		super.setupToolbar(toolbarViewId)
		// Keep the toolbar below the status bar
		findViewById<View?>(toolbarViewId)?.setPadding(0, getStatusBarHeight(), 0, 0)
	}

	private fun getStatusBarHeight(): Int {
		// getIdentifier returns 0 when the framework has no such dimension, and in that case no
		// padding is added.
		val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
		return if (resourceId > 0) {
			resources.getDimensionPixelSize(resourceId)
		} else 0
	}

	/**
	 * Only checkInitialScreen calls this, after setting toolbar2, and the skip listener is bound
	 * only when that toolbar was found.
	 */
	private fun setupTutorial() {
		setHeaderVisible(false)
		skipTextView = findViewById<View>(ViewIds.ctvSkipTutorial) as CustomFontTextView
		if (toolbar2 != null) {
			toolbar2?.visibility = View.VISIBLE
			skipTextView?.setOnClickListener { view: View -> onTutorialSkip(this, view) }
		}
		setupToolbar(ViewIds.toolbarTutorial)
		val fragmentManager: FragmentManager = getSupportFragmentManager()
		val tutorialFragment = TutorialPagerFragment()
		val transaction: FragmentTransaction = fragmentManager.beginTransaction()
		// The tutorial is not added to the back stack, so with it shown the stack can be empty and
		// back finishes the activity.
		transaction.replace(ViewIds.fragmentContainer, tutorialFragment, "tutorialFragmentPage")
		transaction.commitAllowingStateLoss()
	}

	/**
	 * While deepLinkReady is true, only the last URI is kept: a second link that arrives before
	 * handlePendingDeepLink runs overwrites the first.
	 */
	private fun handleUri(uri: Uri) {
		// Prevent handling if screen is not ready
		if (deepLinkReady) {
			deferredUri = uri
			return
		}
		// An unresolved action shows the unhandled-link message; actions other than DISPLAY and
		// FIND_PROFESSIONAL resolve but do nothing.
		val action: DeepLinkAction? = DeepLinkRouter.resolveAction(uri, this@AuthentActivity)
		if (action == null) {
			DeepLinkRouter.showUnhandled(this@AuthentActivity)
		} else {
			when (action) {
				DeepLinkAction.DISPLAY -> handleScreenUri(uri)
				DeepLinkAction.FIND_PROFESSIONAL -> handleProviderUri(uri)
				else -> {}
			}
		}
	}

	/**
	 * Bind click listeners and event handling.
	 */
	private fun bindClickListeners() {
		(findViewCached(ViewIds.tvCookieSettings) as TextView).setOnClickListener { view: View -> onCookieSettingsClick(this, view) }
		(findViewCached(ViewIds.btnCookieAccept) as Button).setOnClickListener { view: View -> onCookieAcceptClick(this, view) }
		(findViewCached(ViewIds.btnCookieReject) as Button).setOnClickListener { view: View -> onCookieRejectClick(this, view) }
		(findViewCached(ViewIds.btnCookieCustomize) as Button).setOnClickListener { view: View -> onCookieCustomizeClick(this, view) }
		(findViewCached(ViewIds.ivCookieClose) as ImageView).setOnClickListener { view: View -> onCookieDismissClick(this, view) }
	}

	/**
	 * Set the default background unless the insurer name matches.
	 */
	private fun setupBackground() {
		// A null insurer name, or one that lacks the checked lowercase substring (the match is
		// case-sensitive), gets the default authentication background.
		val insurerName: String? = getInsurerName()
		if (insurerName == null || !insurerName.contains("hollard")) {
			val background: Drawable? = ResourceUtils.getDrawable(applicationContext, DrawableIds.authentBackground)
			findViewById<View?>(ViewIds.authentRoot)?.background = background
		}
	}

	/**
	 * Handle back navigation depending on the fragment back stack.
	 */
	private fun handleBackNavigation() {
		// Example: with two entries and healthProfileEditFragment on top, previousBackStackName
		// stays "" because it is read only when there are more than two, so with no health ids the
		// stack pops down to the entry with id 1. popBackStackImmediate(1, 0) keeps that entry
		// because the flags are 0, and the final else branch pops asynchronously.
		val fragmentManager: FragmentManager = getSupportFragmentManager()
		if (fragmentManager.backStackEntryCount > 1) {
			val currentBackStackName: String? = fragmentManager.getBackStackEntryAt(fragmentManager.backStackEntryCount - 1).name
			var previousBackStackName: String? = ""
			if (fragmentManager.backStackEntryCount > 2) {
				previousBackStackName = fragmentManager.getBackStackEntryAt(fragmentManager.backStackEntryCount - 2).name
			}
			if ("healthProfileEditFragment" == currentBackStackName) {
				val listOfProfiles: Collection<String> = UserPrefs.getHealthIds()
				if (listOfProfiles.isEmpty() && "healthRecordFragment" != previousBackStackName) {
					fragmentManager.popBackStackImmediate(1, 0)
				} else {
					fragmentManager.popBackStackImmediate()
				}
			} else if ("healthBookFragment" == currentBackStackName) {
				fragmentManager.popBackStackImmediate(1, 0)
			} else if ("newsCGUFragment" == previousBackStackName) {
				fragmentManager.popBackStackImmediate(1, 0)
			} else if ("quizzCGUFragment" == previousBackStackName) {
				fragmentManager.popBackStackImmediate(1, 0)
			} else if ("pelviFenMapFragment" == currentBackStackName || "pelviFenListFragment" == currentBackStackName) {
				fragmentManager.popBackStackImmediate()
			} else {
				fragmentManager.popBackStack()
			}
		} else if (fragmentManager.backStackEntryCount == 1) {
			// Leaving the cookie settings screen when it is the only entry finishes the activity,
			// resets user data and calls onLogoutCompleted; any other single entry just finishes.
			if ("CookiePersonalizationFragment" == fragmentManager.getBackStackEntryAt(0).name) {
				finish()
				AppSession.resetUserData()
				onLogoutCompleted()
			} else {
				finish()
			}
		} else {
			finish()
		}
	}

	/**
	 * Check whether the app was started because of a web service error.
	 */
	private fun handleErrorExtras() {
		val extras: Bundle? = intent.extras
		if (extras != null) {
			// A missing code defaults to -1, which matches no branch, so a plain start does
			// nothing here.
			val wsErrorCode: Int = extras.getInt("wsErrorCode", -1)
			val wsErrorMessage: String? = extras.getString("wsErrorMessage", null)
			when (wsErrorCode) {
				-240, -210 -> {
					AppSession.resetUserData()
					Toast.makeText(this, getString(ResourceIds2.authentErrorMessage), Toast.LENGTH_LONG).show()
				}
				-120 -> {
					// The last primary beneficiary id is read before resetUserData so the password
					// form can be pre-filled with the value the session held before the reset.
					val lastLogin = AppSession.getInstance().primaryBeneficiaryId
					AppSession.resetUserData()
					if (StringChecks.isNotEmpty(wsErrorMessage)) {
						Toast.makeText(this, wsErrorMessage, Toast.LENGTH_LONG).show()
					}
					showAuthentFragment("forgottenPasswordFragment", lastLogin)
				}
			}
		}
	}

	/**
	 * Show the first screen.
	 */
	private fun checkInitialScreen() {
		// Order of checks: a pending language-configuration request, then the availability check,
		// then the tutorial on first access, else the login form. The extra is set back to false
		// so a later call on the same intent, such as from onResult, goes on to the next branch.
		val startIntent: Intent? = intent
		if (startIntent != null && startIntent.getBooleanExtra("showLanguageConfiguration", false)) {
			startIntent.putExtra("showLanguageConfiguration", false)
			showLanguageFragment(true)
		} else if (!loadingDone) {
			setHeaderVisible(true)
			startLoginFlow()
		} else if (UserPrefs.isAppFirstAccess()) {
			toolbar2 = findViewById<View>(ViewIds.toolbarTutorial) as Toolbar
			setupTutorial()
		} else {
			showBasicAuthFragment()
		}
	}

	fun handleProviderUri(uri: Uri) {
		// Only the first provider id is used; an empty result is logged and nothing opens.
		val providerIds: Array<String> = DeepLinkRouter.parseProviderIds(uri)
		if (providerIds.size > 0) {
			openPelviFenMap(providerIds[0])
		} else {
			Log.e(TAG, "Can't find provider ID in URI: $uri")
		}
		// Clearing the intent stops handlePendingDeepLink from handling the same link again and
		// makes restartApp fall back to a plain start of this screen.
		intent = null
	}

	fun handleScreenUri(uri: Uri) {
		// An unresolvable screen is logged and reported; a resolvable screen that handleScreen
		// does not open waits in pendingIntentUri until startTargetActivity.
		val screen: DeepLinkScreen? = DeepLinkRouter.resolveScreen(uri, this@AuthentActivity)
		if (screen == null) {
			Log.e(TAG, "Unhandled screen in URI: $uri")
			DeepLinkRouter.showUnhandled(this@AuthentActivity)
			return
		}
		// Screens not handled here are passed to the target activity
		if (!handleScreen(screen)) {
			pendingIntentUri = uri
		}
	}

	/**
	 * Handle the deep link of the current intent, or one received while deep links were deferred.
	 */
	fun handlePendingDeepLink() {
		// Intent data takes priority over deferredUri, and the intent is cleared afterwards. If
		// deep links are still deferred, handleUri puts the URI back into deferredUri, so a later
		// call picks it up through the second branch.
		val startIntent: Intent? = intent
		val uri: Uri? = deferredUri
		if (startIntent != null && startIntent.data != null) {
			val data: Uri = startIntent.data!!
			handleUri(data)
			intent = null
		} else if (uri != null) {
			deferredUri = null
			handleUri(uri)
		}
	}

	protected open fun startLoginFlow() {
		// This activity is the result listener, so completion arrives in onResult.
		val availabilityChecker = AvailabilityChecker(this@AuthentActivity, this@AuthentActivity, appVersion)
		availabilityChecker.check()
	}

	override fun onAuthentCompleted() {
		startTargetActivity()
	}

	/**
	 * The status value is not read: once the check reports, loadingDone is set and
	 * checkInitialScreen shows the tutorial or the login form.
	 */
	override fun onResult(status: Boolean) {
		loadingDone = true
		checkInitialScreen()
	}

	override fun onBackPressed() {
		handleBackNavigation()
	}

	/**
	 * Begin the activity which should be entered after a successful authentication.
	 */
	protected fun startTargetActivity() {
		// The pending deep link is copied into the target intent and then cleared, and finish()
		// takes this activity off the task after the target starts.
		val targetIntent = Intent(this@AuthentActivity, targetActivityClass)
		if (pendingIntentUri != null) {
			targetIntent.data = pendingIntentUri
		}
		pendingIntentUri = null
		startActivity(targetIntent)
		appStateManager.onTargetStarted()
		finish()
	}

	/**
	 * Every non-null intent is first passed to the push receiver and stored; one that carries data
	 * is then cleared and its URI goes through handleUri, which may defer it.
	 */
	override fun onNewIntent(intent: Intent?) {
		super.onNewIntent(intent)
		if (intent != null) {
			pushMessageEventReceiver.onNewIntent(intent)
			this.intent = intent
		}
		if (intent != null) {
			if (intent.data != null) {
				val uri: Uri = intent.data!!
				this.intent = null
				handleUri(uri)
			}
		}
	}

	public override fun onPause() {
		// The session is reported as inactive under this class's simple name before the activity
		// pauses.
		pushMessageEventReceiver.onClose()
		pushMessageController.onSessionUpdated(javaClass.simpleName, false)
		super.onPause()
	}

	public override fun onResume() {
		super.onResume()
		pushMessageEventReceiver.onResume()
		// The cookie banner is updated on every resume from the stored cookie preferences.
		updateCookieBanner(cookieManagementSharePreferenceHelper)
	}

	/**
	 * Show the account creation / login screen.
	 */
	open fun showBasicAuthFragment() {
		// The tag and back-stack name "basicAuthentFragment" are the ones onBasicAuthClick looks
		// up, so they must stay in sync.
		val fragmentManager: FragmentManager = getSupportFragmentManager()
		val authFragment = BasicAuthentFragment()
		val transaction: FragmentTransaction = fragmentManager.beginTransaction()
		transaction.replace(ViewIds.fragmentContainer, authFragment, "basicAuthentFragment")
		transaction.addToBackStack("basicAuthentFragment")
		transaction.commitAllowingStateLoss()
	}

	/**
	 * Show the cookie personalization screen.
	 */
	fun showCookiePersonalization() {
		setCookieViewsVisible(true)
		toolbarLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(this@AuthentActivity, DrawableIds.toolbarIconCookie), null, null, null)
		val fragmentManager: FragmentManager = getSupportFragmentManager()
		val cookieFragment = CookieSettingsFragment()
		val transaction: FragmentTransaction = fragmentManager.beginTransaction()
		// The back-stack name "CookiePersonalizationFragment" is matched in handleBackNavigation,
		// where leaving this screen as the only entry logs the user out.
		transaction.replace(ViewIds.fragment_container, cookieFragment, "CookiePersonalizationFragment")
		transaction.addToBackStack("CookiePersonalizationFragment")
		transaction.commitAllowingStateLoss()
	}

	/**
	 * Show authentication screen associated with given fragment.
	 *
	 * @param fragmentName   tag of the fragment displaying the authentication form
	 * @param preFilledLogin login pre-filled in the form
	 */
	open fun showAuthentFragment(fragmentName: String, preFilledLogin: String) {
		// Whatever fragmentName is given, the form is always a TemporaryPasswordFragment with the
		// forgotten-password title; the name serves only as the tag and back-stack name.
		toolbarLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(this@AuthentActivity, DrawableIds.toolbarIconPassword), null, null, null)
		val fragmentManager: FragmentManager = getSupportFragmentManager()
		val authFragment: Fragment = TemporaryPasswordFragment()
		val bundle = Bundle()
		bundle.putString("preFilledLogin", preFilledLogin)
		toolbarLabel.setText(ResourceIds2.forgottenPasswordTitle)
		authFragment.arguments = bundle
		val transaction: FragmentTransaction = fragmentManager.beginTransaction()
		transaction.replace(ViewIds.fragmentContainer, authFragment, fragmentName)
		transaction.addToBackStack(fragmentName)
		transaction.commitAllowingStateLoss()
	}

	/**
	 * Show or hide the processing progress.
	 *
	 * @param show true to display progressbar
	 */
	override fun showProgress(show: Boolean) {
		// overlayFrame is the progress overlay; the call is made through ViewUtils, so it does not
		// dereference the field itself.
		ViewUtils.setVisibleOrGone(overlayFrame, show)
	}

	/**
	 * Set toolbar2 display status.
	 *
	 * @param visible true to hide toolbar2
	 */
	fun setToolbarVisible(visible: Boolean) {
		if (toolbar2 != null) {
			toolbar2?.visibility = if (visible) View.GONE else View.VISIBLE
		}
	}

	/**
	 * Set the opacity of the layout.
	 *
	 * @param show true for full opacity
	 */
	fun setCookieOverlayAlpha(show: Boolean) {
		if (cookieLayout != null) {
			cookieLayout!!.alpha = if (show) 1.0f else 0.5f
		}
	}

	/**
	 * Set the header view's visibility.
	 *
	 * @param visible true to hide the header
	 */
	fun setHeaderVisible(visible: Boolean) {
		toolbar.visibility = if (visible) View.GONE else View.VISIBLE
	}

	/**
	 * Set bottom text visibility.
	 *
	 * @param visible true to display bottom text
	 */
	fun setBottomTextVisible(visible: Boolean) {
		// Throws if called before onCreate has bound bottomTextView.
		bottomTextView!!.visibility = if (visible) View.VISIBLE else View.GONE
	}

	/**
	 * Set skip text visibility.
	 *
	 * @param visible true to hide skip text
	 */
	fun setSkipTextVisible(visible: Boolean) {
		// Throws unless setupTutorial has run, because skipTextView is set only there.
		skipTextView!!.visibility = if (visible) View.GONE else View.VISIBLE
	}

	/**
	 * Hide or show the layout and the language selection button; the toolbar label is shown while they are hidden.
	 *
	 * @param visible true to hide the buttons and show the toolbar label
	 */
	fun setCookieViewsVisible(visible: Boolean) {
		if (cookieLayout != null) {
			cookieLayout!!.visibility = if (visible) View.GONE else View.VISIBLE
		}
		// Found through the view cache; a missing view leaves the language button untouched.
		val languageButton = findViewCached(ViewIds.crlLanguage) as CircleRelativeLayout?
		if (languageButton != null) {
			languageButton.visibility = if (visible) View.GONE else View.VISIBLE
		}
		toolbarLabel.visibility = if (visible) View.VISIBLE else View.GONE
	}

	/**
	 * Show the header, hide the buttons and apply the toolbar colors.
	 */
	fun applyDefaultTheme() {
		// false shows the header here, and true hides the buttons and shows the toolbar label.
		setHeaderVisible(false)
		setCookieViewsVisible(true)
		setToolbarColor(ContextCompat.getColor(this@AuthentActivity, ColorIds.toolbarBackground))
		setToolbarTextColor(ContextCompat.getColor(this@AuthentActivity, ColorIds.toolbarText))
	}

	/**
	 * Show progress and defer deep links while set.
	 */
	fun setAuthentReady(ready: Boolean) {
		// One flag drives both: true shows the progress overlay and defers deep links, false hides
		// it and lets handleUri resolve them. Links deferred earlier are not replayed here;
		// handlePendingDeepLink must be called for that.
		showProgress(ready)
		deepLinkReady = ready
	}

	/**
	 * Restart this activity to reload data in the selected language.
	 */
	override fun restartApp() {
		// Session caches, the certificate languages and the repositories' state are cleared so the
		// relaunched screen loads data in the new language.
		AppSession.getInstance().certificateLanguages = null
		AppSession.clearCaches()
		obradexManager.resetState()
		refundManager.invalidateRefundCache()

		// Finish activity and restart it to reload data
		finish()
		// The same intent is reused, so the new instance also receives any extras it already
		// carried. A handled deep link leaves no intent, and a plain start of this screen is used.
		val restartIntent: Intent = intent ?: Intent(this, javaClass)
		// The reload extra makes the new instance's onCreate reset the API client and reload
		// specialities.
		restartIntent.putExtra(reloadAction, true)
		startActivity(restartIntent)
	}

	/**
	 * A language chosen in the list (LanguageAdapter) restarts this screen.
	 */
	override fun reloadApp() = restartApp()

	/**
	 * Return a cached View or find it if missing.
	 */
	open fun findViewCached(id: Int): View? {
		// Only views that were found are cached, so a missing id is looked up again on each call.
		var view: View? = viewCache.get(id)
		if (view == null) {
			view = findViewById(id)
			if (view != null) {
				viewCache.put(id, view)
			}
		}
		return view
	}

	override fun onDestroy() {
		super.onDestroy()
		// Dependencies are released only after the base class has finished destroying the
		// activity.
		releaseDependencies()
	}

	/**
	 * The flag and handlers are static; each handler gets the activity as a parameter, and
	 * activityCreated lasts for the life of the process.
	 */
	companion object {
		private const val TAG = "portal.authent"
		private var activityCreated = false

		private fun onTutorialSkip(activity: AuthentActivity, view: View) {
			// Clearing the first-access flag stops checkInitialScreen from showing the tutorial
			// again. toolbar2 is non-null here because the skip listener is bound only when it was
			// found.
			UserPrefs.clearAppFirstAccess()
			activity.toolbar2!!.visibility = View.GONE
			activity.setupToolbar(ViewIds.toolbarAuthent)
			activity.showBasicAuthFragment()
		}

		private fun onCookieDismissClick(activity: AuthentActivity, view: View) {
			// Closing the banner has the same effect as rejecting all cookies.
			activity.cookieSetupManagement.rejectAllCookies()
			activity.frlOverlayCookie.visibility = View.GONE
		}

		private fun onCookieSettingsClick(activity: AuthentActivity, view: View) {
			// Both the settings link and the customize button open the cookie settings screen and
			// hide the banner.
			activity.showCookiePersonalization()
			activity.frlOverlayCookie.visibility = View.GONE
		}

		private fun onCookieAcceptClick(activity: AuthentActivity, view: View) {
			activity.cookieSetupManagement.acceptAllCookies()
			activity.frlOverlayCookie.visibility = View.GONE
		}

		private fun onCookieRejectClick(activity: AuthentActivity, view: View) {
			activity.cookieSetupManagement.rejectAllCookies()
			activity.frlOverlayCookie.visibility = View.GONE
		}

		private fun onCookieCustomizeClick(activity: AuthentActivity, view: View) {
			activity.showCookiePersonalization()
			activity.frlOverlayCookie.visibility = View.GONE
		}

		private fun onBackButtonClick(activity: AuthentActivity, view: View) {
			activity.onBackPressed()
		}

		private fun onBasicAuthClick(activity: AuthentActivity, view: View) {
			// Acts only when the login fragment registered under the basic-auth tag is present;
			// when online it opens quick access and logs the click, and when offline it calls the
			// fragment's fetchCustomerInfo(true).
			val fragment = activity.supportFragmentManager.findFragmentByTag("basicAuthentFragment")
			if (fragment is BasicAuthentFragment) {
				if (NetworkUtils.isNetworkAvailable(activity)) {
					activity.startQuickAccess()
					AnalyticsTracker.logEvent(activity.applicationContext, ScreenType.Authent.label, ActionType.Click.label, "Accès Rapides")
				} else {
					fragment.fetchCustomerInfo(true)
				}
			}
		}

		private fun onChangeLanguageClick(activity: AuthentActivity, view: View) {
			// The buttons are hidden first so that the language screen shows the toolbar label
			// instead.
			activity.setCookieViewsVisible(true)
			activity.showLanguageFragment(false)
			AnalyticsTracker.logEvent(activity.applicationContext, ScreenType.Authent.label, ActionType.Click.label, "Changement de langue")
		}
	}
}
