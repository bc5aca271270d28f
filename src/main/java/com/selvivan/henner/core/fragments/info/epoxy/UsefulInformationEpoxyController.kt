/*
 * Builds the useful information list in a fixed order: one header, three fast access rows for
 * member terms, public terms and the cookie policy, then one card per phone contact. The
 * controller only forwards the callbacks it receives into those models. contactsList must be set
 * before a build for contacts to appear, and a null list adds none.
 */
package com.selvivan.henner.core.fragments.info.epoxy

import com.airbnb.epoxy.EpoxyController
import com.selvivan.henner.core.models.MenuItem2

open class UsefulInformationEpoxyController(
  private val onGoToGlossaryClicked: () -> Any,
  private val onGoToFAQClicked: () -> Any,
  private val onGoToPresentationClicked: () -> Any,
  private val onGoToMemberLegalTermsClicked: () -> Any,
  private val onGoToPublicLegalTermsClicked: () -> Any,
  private val onGoToPolicyCookieClicked: () -> Any,
  private val onCallClicked: (String) -> Any
) : EpoxyController() {

  /**
   * Assigning this does not rebuild on its own, so callers must request a model build afterwards.
   */
  var contactsList: List<Map.Entry<String, String>>? = null

  override fun buildModels() {
    buildHeader()
    buildFastAccesses()
    buildContactsList()
  }

  protected fun buildHeader() {
    HeaderEpoxyModel(
      onGoToGlossaryClicked,
      onGoToFAQClicked,
      onGoToPresentationClicked
    ).run {
      id("UsefulInformationFragmentHeaderEpoxyModel")
      addTo(this@UsefulInformationEpoxyController)
    }
  }

  protected fun buildFastAccesses() {
    FastAccessEpoxyModel(
      MenuItem2.HENNER_CGU_ADHERENT,
      onGoToMemberLegalTermsClicked
    ).run {
      id("LegalTermsEpoxyModel_Member")
      addTo(this@UsefulInformationEpoxyController)
    }

    FastAccessEpoxyModel(
      MenuItem2.HENNER_CGU_PUBLIC,
      onGoToPublicLegalTermsClicked
    ).run {
      id("LegalTermsEpoxyModel_Public")
      addTo(this@UsefulInformationEpoxyController)
    }

    FastAccessEpoxyModel(
      MenuItem2.POLICY_COOKIE,
      onGoToPolicyCookieClicked
    ).run {
      id("LegalTermsEpoxyModel_Policy_Cookie")
      addTo(this@UsefulInformationEpoxyController)
    }
  }

  protected fun buildContactsList() {
    // The index passed along decides which analytics label a contact's call logs, and each card's
    // id is its phone number, so duplicate numbers share an id.
    contactsList?.forEachIndexed { index, it ->
      PhoneContactEpoxyModel(it, index, onCallClicked).run {
        id(it.value)
        addTo(this@UsefulInformationEpoxyController)
      }
    }
  }
}
