/*
 * Keeps one process-wide session object, reached through getInstance, that holds the signed-in
 * member's identifiers, beneficiaries with their contracts, authorizations, refunds, saved
 * partners and reference tables for screens to read and write. Beneficiaries are registered first,
 * and contracts are then attached to them by beneficiary id. The selected beneficiary id then
 * drives refund filtering, contract lookups and the contract-based checks. Refunds flow from
 * allRefunds into selectedRefunds and on into the per-type count map each time the filter runs.
 * getPartners, containsPartner, addPartner and a removal that finds a match reload the partner
 * list from UserPrefs. resetUserData and clearCaches empty user-scoped state in place and leave
 * reference tables set.
 */
package com.selvivan.henner.core.models;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.core.settings.UserPrefs;
import app.forms.FormBuilder;
import app.util.StringUtils;
import app.lookup.KeyValueLookup;

import com.selvivan.henner.core.decomptedegeles.common.model.Donnee;
import com.selvivan.henner.core.models.contract.Contract;
import com.selvivan.henner.core.models.messaging.Attachment;
import com.selvivan.henner.core.models.pelviFen.PelviFen;
import com.selvivan.henner.core.models.packageconsumption.Document;
import com.selvivan.henner.core.models.packageconsumption.DocumentGroup;
import com.selvivan.henner.core.models.packageconsumption.Documents;
import com.selvivan.henner.core.models.packageconsumption.PackageConsumption;
import com.selvivan.henner.core.models.packageconsumption.Sub1DocumentGroup;
import com.selvivan.henner.core.models.referenceTable.Country;
import com.selvivan.henner.core.models.referenceTable.CountryEmbargo;
import com.selvivan.henner.core.models.referenceTable.CountryFortRisque;
import com.selvivan.henner.core.models.referenceTable.ReferenceTable;
import com.selvivan.henner.core.models.referenceTable.ResMedNetworkPartnerTypeSpeciality;
import com.selvivan.henner.core.models.refund.DispatchedCares;
import com.selvivan.henner.core.models.refund.Refund;
import com.selvivan.henner.core.models.refund.RefundFieldKey;
import com.selvivan.henner.core.models.resMed.ResMedPartner;
import com.selvivan.henner.core.models.resMed.ResMedResponse;
import com.selvivan.henner.core.models.user.Authorizations;
import com.selvivan.henner.core.models.user.BankAccountDetails;
import com.selvivan.henner.core.models.user.Beneficiary;
import com.selvivan.henner.core.models.user.CountTransmissionMode;
import com.selvivan.henner.core.models.user.CustomerServiceAuthorization;
import com.selvivan.henner.core.models.user.Gender;
import com.selvivan.henner.core.models.user.PostalAndMobileDetails;
import com.selvivan.henner.core.models.user.User;
import com.selvivan.henner.core.network.response.BankDetailFieldListResponse;
import com.selvivan.henner.core.network.response.PackageConsumptionResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDateTime;

/**
 * Holder of the session-scope object.
 */
public final class AppSession {
	/**
	 * Created eagerly when the class loads, so getInstance never returns null, and the private
	 * constructor keeps it the only instance.
	 */
	private final static AppSession instance = new AppSession();
	/**
	 * Static, unlike every other field: setDonnees replaces this list wholesale through any
	 * instance, and neither reset method touches it.
	 */
	private static List<Donnee> donnees = new ArrayList<>();
	/**
	 * Subset of allRefunds for the selected beneficiary, refilled by filterRefundsByBeneficiary;
	 * it is final, so a list obtained from getSelectedRefunds sees each refill.
	 */
	private final List<Refund> selectedRefunds;
	private final List<Refund> allRefunds;
	/**
	 * Starts empty, but setPendingRefunds can replace it, null included; neither reset method
	 * clears it.
	 */
	private List<Refund> pendingRefunds;
	private List<CountryEmbargo> countryEmbargoes;
	private List<CountryFortRisque> countryRisks;
	private final Map<String, Integer> refundCountByType;
	private final List<DispatchedCares> dispatchedCares;
	/**
	 * Values keyed by RefundFieldKey; emptied by clearRefundExtras and by clearCaches.
	 */
	private final Map<RefundFieldKey, Object> refundExtras;
	private final List<PelviFen> networkCares;
	/**
	 * Mirror of the entities saved in UserPrefs; partner matching recognises only ResMedPartner
	 * and PelviFen elements.
	 */
	private final List<Object> partners;
	private final List<Attachment> attachments;
	private List<GenericKeyValueItem> countryItems;
	private List<GenericKeyValueItem> languageItems;
	private List<Country> countries;
	/**
	 * Comma-joined ids written by setContractIds: null until that call, and an empty string if it
	 * received null. The code checks split it back on commas.
	 */
	private String contractIds;
	private List<Country> residenceCountries;
	private ReferenceTable referenceTable;
	/**
	 * Created once and never replaced, so observers stay attached; getMaxDocumentIndex reads its
	 * current value.
	 */
	private MutableLiveData<List<Documents>> documentsLiveData;
	private GenericKeyValueItem selectedItem;
	private String primaryLabel;
	private String secondaryLabel;
	private ResMedNetworkPartnerTypeSpeciality partnerSpeciality;
	private Country selectedCountry;
	private ResMedResponse resMedResponse;
	private User user;
	private BankDetailFieldListResponse bankDetailFields;
	private PackageConsumptionResponse packageConsumptionResponse;
	private FormBuilder profile;
	private String memberNumber;

	private String selectedBeneficiaryId;
	private String primaryBeneficiaryId;
	private String languageCode;
	private Authorizations authorizations;

	/**
	 * List of all beneficiaries.
	 */
	private List<Beneficiary> beneficiaries;

	/**
	 * Dyad containing the beneficiary id and the beneficiary instance.
	 */
	private final Map<String, Beneficiary> beneficiaryMap;
	private List<CustomerServiceAuthorization> customerServiceAuthorizations;
	private String customerName;
	private String policyHolderId;
	private String groupNumber;
	private String insuranceCompany;
	private List<GenericKeyValueItem> certificateLanguages;
	private int sessionCount;
	private int sessionLimit;
	/**
	 * Collections start empty. countries, beneficiaries, referenceTable and certificateLanguages
	 * stay null until set, and getCountries, getReferenceTable and getCertificateLanguages log an
	 * error while theirs is null.
	 */
	private AppSession() {
		selectedRefunds = new ArrayList<>();
		allRefunds = new ArrayList<>();
		pendingRefunds = new ArrayList<>();
		countryEmbargoes = new ArrayList<>();
		countryRisks = new ArrayList<>();
		refundCountByType = new HashMap<>();
		dispatchedCares = new ArrayList<>();
		refundExtras = new HashMap<>();
		networkCares = new ArrayList<>();
		partners = new ArrayList<>();
		attachments = new ArrayList<>();
		countryItems = new ArrayList<>();
		languageItems = new ArrayList<>();
		beneficiaryMap = new LinkedHashMap<>();
		documentsLiveData = new MutableLiveData<>();
	}

	public static AppSession getInstance() {
		return instance;
	}

	/**
	 * Resets the values of the current user.
	 */
	public static void resetUserData() {
		// Clears the member identifiers, authorizations, user and beneficiary map, then the
		// caches. The beneficiaries list, countries, reference tables, contract ids, language
		// code, customer name and session counters are left as they were.
		instance.memberNumber = null;
		instance.selectedBeneficiaryId = null;
		instance.primaryBeneficiaryId = null;
		instance.authorizations = null;
		instance.customerServiceAuthorizations = null;
		instance.policyHolderId = null;
		instance.groupNumber = null;
		instance.insuranceCompany = null;
		instance.user = null;
		instance.beneficiaryMap.clear();
		clearCaches();
	}

	/**
	 * Empties the final collections in place, so references already handed out by their getters
	 * stay valid but become empty; pendingRefunds, documentsLiveData, the country lists and
	 * donnees are not touched.
	 */
	public static void clearCaches() {
		instance.attachments.clear();
		instance.selectedRefunds.clear();
		instance.allRefunds.clear();
		instance.refundCountByType.clear();
		instance.dispatchedCares.clear();
		instance.refundExtras.clear();
		instance.networkCares.clear();
		instance.partners.clear();
		instance.primaryLabel = null;
		instance.secondaryLabel = null;
	}

	/**
	 * Adds the contract to each beneficiary it lists whose identifier is already in
	 * beneficiaryMap. Entries without an identifier, or unknown to the map, are skipped, so
	 * beneficiaries must be registered first.
	 */
	private void attachContract(final Contract contract) {
		if (contract.getBeneficiaries() != null) {
			for (final Beneficiary beneficiary : contract.getBeneficiaries()) {
				if (beneficiary.getIdentifier() != null) {
					final Beneficiary target = beneficiaryMap.get(beneficiary.getIdentifier());
					if (target != null) {
						target.addContract(contract);
					}
				}
			}
		}
	}

	/**
	 * Beneficiaries of the selected beneficiary's first contract, or null when no beneficiary is
	 * selected or it has no contracts.
	 */
	private List<Beneficiary> getFirstContractBeneficiaries() {
		if (getSelectedBeneficiary() != null
			&& getSelectedBeneficiary().getContracts() != null
			&& getSelectedBeneficiary().getContracts().size() > 0) {
			return getSelectedBeneficiary().getContracts().get(0).getBeneficiaries();
		}
		return null;
	}

	/**
	 * The map is emptied and rebuilt from selectedRefunds on each call. Types A, A, B give A=2
	 * and B=1. A null type is counted under a null key.
	 */
	private void recountRefundsByType() {
		String key;
		refundCountByType.clear();
		for (final Refund refund : selectedRefunds) {
			key = refund.getType();
			if (refundCountByType.get(key) == null) {
				refundCountByType.put(key, 1);
			}
			else {
				refundCountByType.put(key, refundCountByType.get(key) + 1);
			}
		}
	}

	/**
	 * A null result leaves the previous contents in place instead of emptying the list.
	 */
	private void reloadPartners() {
		final List<Object> saved = UserPrefs.getSavedEntities();
		if (saved != null) {
			partners.clear();
			partners.addAll(saved);
		}
	}

	public List<Country> getCountries() {
		if (countries == null) {
			Log.e(AppSession.class.getSimpleName(), "Empty country reference table!");
		}
		return countries;
	}

	/**
	 * A match needs the same type, ResMedPartner with ResMedPartner or PelviFen with
	 * PelviFen, and equal ids. Objects of any other type never match.
	 */
	public boolean containsPartner(final Object partner) {
		// Reloads first, so entities saved through UserPrefs since the last read are also found.
		reloadPartners();
		for (final Object other : partners) {
			if ((partner instanceof ResMedPartner && other instanceof ResMedPartner
				&& ((ResMedPartner) other).getId().equals(((ResMedPartner) partner).getId()))
				|| (partner instanceof PelviFen && other instanceof PelviFen
				&& ((PelviFen) other).getId().equals(((PelviFen) partner).getId()))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Matches whole comma-separated tokens: ids "1040,2" match, while "10401" alone does not. Null
	 * or empty contract ids give false. hasPriorityCodeB and hasSpecificCode apply the same test
	 * to other fixed ids.
	 */
	public boolean hasPriorityCodeA() {
		if (contractIds == null) return false;
		List<String> contractIdList = Arrays.asList(contractIds.split(","));
		return contractIdList.contains("10157") || contractIdList.contains("10189") ||
			contractIdList.contains("1040");
	}

	public boolean hasPriorityCodeB() {
		if (contractIds == null) return false;
		List<String> contractIdList = Arrays.asList(contractIds.split(","));
		return contractIdList.contains("25063") || contractIdList.contains("25064") ||
			contractIdList.contains("25065") || contractIdList.contains("25066") ||
			contractIdList.contains("25067") || contractIdList.contains("25339") ||
			contractIdList.contains("25087") || contractIdList.contains("26089") ||
			contractIdList.contains("177") || contractIdList.contains("17363");
	}

	public boolean hasSpecificCode() {
		if (contractIds == null) return false;
		List<String> contractIdList = Arrays.asList(contractIds.split(","));
		return contractIdList.contains("4589");

	}

	/**
	 * Searches the list as last loaded, without reloading first. Only when a match is found does
	 * it ask UserPrefs to remove the given object and then reload.
	 */
	public void removePartner(final Object partner) {
		boolean exists = false;
		for (final Object other : new ArrayList<>(partners)) {
			if ((partner instanceof PelviFen && other instanceof PelviFen
				&& ((PelviFen) other).getId().equals(((PelviFen) partner).getId()))
				|| (partner instanceof ResMedPartner && other instanceof ResMedPartner
				&& ((ResMedPartner) other).getId().equals(((ResMedPartner) partner).getId()))) {
				exists = true;
				break;
			}
		}
		if (exists) {
			UserPrefs.removeSavedEntity(partner);
			reloadPartners();
		}
	}

	/**
	 * Needs primaryBeneficiaryId set and the selected id present in beneficiaryMap, since both are
	 * dereferenced. If the selected beneficiary is the primary one, it gets every refund;
	 * otherwise it gets only refunds whose beneficiary id equals the selected id. With refunds for
	 * P, C and C, selecting C keeps two refunds and selecting P keeps all three.
	 */
	public void filterRefundsByBeneficiary() {
		if (!selectedRefunds.isEmpty()) {
			selectedRefunds.clear();
		}
		if (primaryBeneficiaryId.equals(beneficiaryMap.get(selectedBeneficiaryId).getIdentifier())) {
			selectedRefunds.addAll(allRefunds);
		}
		else {
			for (final Refund refund : allRefunds) {
				if (selectedBeneficiaryId.equals(refund.getBeneficiaryId())) {
					selectedRefunds.add(refund);
				}
			}
		}
		// Rebuilt after each refill, so the per-type counts follow the new selection.
		recountRefundsByType();
	}

	/**
	 * Returns the live list after a reload, so later reloads change what the caller holds.
	 */
	public List<Object> getPartners() {
		reloadPartners();
		return partners;
	}

	/**
	 * Every beneficiary goes into the map before any contract is attached, because attachContract
	 * links only beneficiaries already present.
	 */
	public void registerBeneficiariesAndContracts(final List<Beneficiary> beneficiaries,
	                                              final List<Contract> contracts) {
		for (final Beneficiary beneficiary : beneficiaries) {
			putBeneficiary(beneficiary);
		}
		for (final Contract contract : contracts) {
			attachContract(contract);
		}
	}

	/**
	 * Does nothing when the selected id is not in the map. The beneficiary is put again under its
	 * own identifier, which is the same key when it was registered through putBeneficiary.
	 */
	public void updateSelectedBeneficiaryDetails(BankAccountDetails bankAccountDetail,
	                                             PostalAndMobileDetails postalAndMobileDetail, CountTransmissionMode countTransmissionMode) {
		Beneficiary beneficiary = beneficiaryMap.get(selectedBeneficiaryId);
		if (beneficiary != null) {
			beneficiary.setBankAccountDetails(bankAccountDetail);
			beneficiary.setPostalAndMobileDetails(postalAndMobileDetail);
			beneficiary.setCountTransmissionMode(countTransmissionMode);
			beneficiaryMap.put(beneficiary.getIdentifier(), beneficiary);
		}
	}

	/**
	 * Scans top-level documents, group documents and sub-group documents, skipping null lists and
	 * null indexes, and keeps the largest index. Indexes 2 at the top, 7 in a group and 4 in a
	 * sub-group give 7; a tree with no indexed document gives -1.
	 */
	public int getMaxDocumentIndex() {
		int maxIndex = -1;
		if (documentsLiveData != null && documentsLiveData.getValue() != null) {
			for (Documents documents : documentsLiveData.getValue()) {
				if (documents.getDocuments() != null) {
					for (Document document : documents.getDocuments()) {
						if (document.getIndex() != null && document.getIndex() > maxIndex) {
							maxIndex = document.getIndex();
						}
					}
				}
				if (documents.getDocumentGroups() != null) {
					for (DocumentGroup documentGroup : documents.getDocumentGroups()) {
						if (documentGroup.getDocuments() != null) {
							for (Document document : documentGroup.getDocuments()) {
								if (document.getIndex() != null && document.getIndex() > maxIndex) {
									maxIndex = document.getIndex();
								}
							}
						}
						if (documentGroup.getSubGroups() != null) {
							for (Sub1DocumentGroup subDocumentGroup : documentGroup.getSubGroups()) {
								if (subDocumentGroup.getDocuments() != null) {
									for (Document document : subDocumentGroup.getDocuments()) {
										if (document.getIndex() != null && document.getIndex() > maxIndex) {
											maxIndex = document.getIndex();
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return maxIndex;
	}

	public List<GenericKeyValueItem> getCertificateLanguages() {
		if (certificateLanguages == null) {
			Log.e(AppSession.class.getSimpleName(), "Empty membership certificate languages table!");
		}
		return certificateLanguages;
	}

	/**
	 * A null list is stored as an empty string, not null, so the code checks fail on the token
	 * test rather than on the null guard. The ids are joined with bare commas, which the split in
	 * those checks relies on.
	 */
	public void setContractIds(List<String> contractIdList) {
		this.contractIds = contractIdList != null ? TextUtils.join(",", contractIdList) : "";
	}

	/**
	 * Checks the five consumption slots in order and returns the first whose id equals the
	 * argument. A null response, a null id or no match gives null.
	 */
	public PackageConsumption findPackageConsumption(final String id) {
		if (packageConsumptionResponse != null) {
			PackageConsumption first = packageConsumptionResponse.getFirstConsumption();
			PackageConsumption second = packageConsumptionResponse.getSecondConsumption();
			PackageConsumption third = packageConsumptionResponse.getThirdConsumption();
			PackageConsumption fourth = packageConsumptionResponse.getFourthConsumption();
			PackageConsumption fifth = packageConsumptionResponse.getFifthConsumption();
			if (first != null && first.getId() != null && first.getId().equals(id)) {
				return first;
			}
			if (second != null && second.getId() != null && second.getId().equals(id)) {
				return second;
			}
			if (third != null && third.getId() != null && third.getId().equals(id)) {
				return third;
			}
			if (fourth != null && fourth.getId() != null && fourth.getId().equals(id)) {
				return fourth;
			}
			if (fifth != null && fifth.getId() != null && fifth.getId().equals(id)) {
				return fifth;
			}

		}
		return null;
	}

	public ReferenceTable getReferenceTable() {
		if (referenceTable == null) {
			Log.e(AppSession.class.getSimpleName(), "Empty reference table!");
		}
		return referenceTable;
	}

	/**
	 * Saves through UserPrefs first and then reloads, so the in-memory list reflects what was
	 * stored.
	 */
	public void addPartner(final Object partner) {
		UserPrefs.saveEntity(partner);
		reloadPartners();
	}

	/**
	 * True when a beneficiary on the selected beneficiary's first contract was born strictly
	 * between 28 and 18 years ago. A 20-year-old matches; a 17- or 30-year-old does not, and birth
	 * dates exactly on either bound are excluded.
	 */
	public boolean hasAdultBeneficiary() {
		LocalDateTime maxDate = LocalDateTime.now().minusYears(28);
		LocalDateTime minDate = LocalDateTime.now().minusYears(18);
		List<Beneficiary> beneficiaries = getFirstContractBeneficiaries();
		if (beneficiaries != null) {
			for (Beneficiary beneficiary : beneficiaries) {
				if (beneficiary.getBirthDate() != null && beneficiary.getBirthDate().isAfter(maxDate) && beneficiary.getBirthDate().isBefore(minDate)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * True when any beneficiary on the selected beneficiary's first contract has a non-null
	 * getSurComplementaryCoverEnd. Each link in that chain is null-checked first.
	 */
	public boolean hasBeneficiaryWithAttribute() {
		if (getSelectedBeneficiary() != null
			&& getSelectedBeneficiary().getContracts() != null
			&& getSelectedBeneficiary().getContracts().size() > 0
			&& getSelectedBeneficiary().getContracts().get(0) != null
			&& getSelectedBeneficiary().getContracts().get(0).getBeneficiaries() != null
			&& getSelectedBeneficiary().getContracts().get(0).getBeneficiaries().size() > 0) {
			for (Beneficiary beneficiary : getSelectedBeneficiary().getContracts().get(0).getBeneficiaries()) {
				if (beneficiary.getSurComplementaryCoverEnd() != null) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Copies the given refunds only while allRefunds is empty, so a later call keeps the first
	 * list until clearCaches empties it. The filter runs only once a primary beneficiary id is
	 * set.
	 */
	public void initRefunds(final List<Refund> allRefunds) {
		if (this.allRefunds.isEmpty()) {
			this.allRefunds.addAll(allRefunds);
		}
		if (StringUtils.isNotEmpty(primaryBeneficiaryId)) {
			filterRefundsByBeneficiary();
		}
	}

	/**
	 * Reads the beneficiaries list, not the map, and returns its first entry with relationship
	 * Gender.AF, or null. setBeneficiaries must have run first.
	 */
	public Beneficiary findPrimaryBeneficiary() {
		for (Beneficiary beneficiary : beneficiaries) {
			if (beneficiary.getRelationship() == Gender.AF) {
				return beneficiary;
			}
		}
		return null;
	}

	public void setLabels(final String primary, final String secondary) {
		this.primaryLabel = primary;
		this.secondaryLabel = secondary;
	}

	/**
	 * Starts from the selected beneficiary and replaces it with each entry whose formatted name
	 * equals the argument. With duplicates, the last match in map insertion order wins, and no
	 * match returns the selected beneficiary. name must not be null.
	 */
	public Beneficiary findBeneficiaryByDisplayName(String name) {
		Beneficiary selectedBeneficiary = getSelectedBeneficiary();
		for (Map.Entry<String, Beneficiary> entry : beneficiaryMap.entrySet()) {
			if (name.equals(entry.getValue().formatName(true))) {
				selectedBeneficiary = entry.getValue();
			}
		}
		return selectedBeneficiary;
	}

	/**
	 * Builds id and "first last" label items for beneficiaries with relationship Gender.EN. When
	 * none match, it returns a single item with empty code and label, so the result is never
	 * empty.
	 */
	public List<GenericKeyValueItem> buildBeneficiaryItems() {
		List<GenericKeyValueItem> data = new ArrayList<>();
		for (Beneficiary beneficiary : beneficiaries) {
			if (beneficiary.getRelationship() == Gender.EN) {
				GenericKeyValueItem itemToAdd = new GenericKeyValueItem();
				itemToAdd.setCode(beneficiary.getIdentifier());
				itemToAdd.setLabel(beneficiary.getFirstName() + " " + beneficiary.getLastName());
				data.add(itemToAdd);
			}
		}
		if (data.size() == 0) {
			GenericKeyValueItem itemToAdd = new GenericKeyValueItem();
			itemToAdd.setCode("");
			itemToAdd.setLabel("");
			data.add(itemToAdd);
		}
		return data;
	}

	/**
	 * Joins the selected beneficiary's non-empty contract names with bare commas: names A, empty
	 * and B give "A,B". Without a selected beneficiary the builder is empty; with one, its
	 * contract list and each name must be non-null.
	 */
	public StringBuilder joinContractNames() {
		StringBuilder sb = new StringBuilder();
		if (getSelectedBeneficiary() != null) {
			for (Contract contract : getSelectedBeneficiary().getContracts()
			) {
				if (!contract.getName().isEmpty()) {
					if (sb.toString().isEmpty()) {
						sb.append(contract.getName());
					}
					else {
						sb.append(",").append(contract.getName());
					}
				}
			}
		}
		return sb;
	}

	/**
	 * Country entries are passed to the lookup as GenericKeyValueItem values, and a null table
	 * becomes an empty list, so the lookup runs on nothing instead of failing.
	 */
	public GenericKeyValueItem findCountryItem(final String id) {
		final List<GenericKeyValueItem> items = countries != null
			? new ArrayList<>(countries)
			: new ArrayList<>();
		return KeyValueLookup.find(items, id);
	}

	/**
	 * Unlike findCountryItem, this needs countries to be set; copying a null list throws. Like
	 * ReferenceTable.findByLabel, it matches the label: its callers pass the country spinners' text.
	 */
	public GenericKeyValueItem findCountryItemByLabel(final String label) {
		return ReferenceTable.findByLabel(new ArrayList<>(countries), label);
	}

	public void setDonnees(List<Donnee> donnees) {
		AppSession.donnees = donnees;
	}

	/**
	 * Keyed by identifier. A repeated identifier replaces the earlier beneficiary, and the
	 * LinkedHashMap keeps the entry's original insertion position.
	 */
	private void putBeneficiary(final Beneficiary beneficiary) {
		beneficiaryMap.put(beneficiary.getIdentifier(), beneficiary);
	}

	/**
	 * Only the first contract decides, and a selected beneficiary must have a non-empty contract
	 * list.
	 */
	public boolean hasActiveContract() {
		return getSelectedBeneficiary() != null && getSelectedBeneficiary().getContracts().get(0).isActive();
	}

	/**
	 * Resolves the id on each call, so it follows setSelectedBeneficiaryId immediately and returns
	 * null when the id matches no registered beneficiary.
	 */
	public Beneficiary getSelectedBeneficiary() {
		return beneficiaryMap.get(selectedBeneficiaryId);
	}

	public void setSelectedBeneficiaryId(final String selectedBeneficiaryId) {
		this.selectedBeneficiaryId = selectedBeneficiaryId;
	}

	public void setPrimaryBeneficiaryId(final String primaryBeneficiaryId) {
		this.primaryBeneficiaryId = primaryBeneficiaryId;
	}

	public String getSelectedBeneficiaryId() {
		return selectedBeneficiaryId;
	}

	public String getPrimaryBeneficiaryId() {
		return primaryBeneficiaryId;
	}

	public String getMemberNumber() {
		return memberNumber;
	}

	public void setMemberNumber(final String memberNumber) {
		this.memberNumber = memberNumber;
	}

	public Authorizations getAuthorizations() {
		return authorizations;
	}

	public void setAuthorizations(final Authorizations authorizations) {
		this.authorizations = authorizations;
	}

	/**
	 * This check and the ones below return false while authorizations is null, for example after
	 * resetUserData; otherwise they delegate to the Authorizations object.
	 */
	public boolean isAuthorizationEnabled() {
		return authorizations != null && authorizations.isEnabled();
	}

	/**
	 * Compares the insurer with a fixed name, with the constant first, so a null insurer gives
	 * false.
	 */
	public boolean isSpecificInsurer() {
		return authorizations != null && "AXA".equals(authorizations.getInsurer());
	}

	public boolean hasSpecialAuthorization() {
		return authorizations != null && authorizations.hasSpecialAuthorization();
	}

	public boolean hasReimbursementAuthorization() {
		return authorizations != null && authorizations.hasReimbursementAuthorization();
	}

	public boolean hasTravelAuthorization() {
		return authorizations != null && authorizations.hasTravelAuthorization();
	}

	public boolean hasDirectPaymentAuthorization() {
		return authorizations != null && authorizations.hasDirectPaymentAuthorization();
	}

	public boolean hasCareAuthorization() {
		return authorizations != null && authorizations.hasCareAuthorization();
	}

	public boolean hasNetworkAuthorization() {
		return authorizations != null && authorizations.hasNetworkAuthorization();
	}

	public boolean hasRefundAuthorization() {
		return authorizations != null && authorizations.hasRefundAuthorization();
	}

	public boolean hasDocumentAuthorization() {
		return authorizations != null && authorizations.hasDocumentAuthorization();
	}

	public boolean hasPrescriptionAuthorization() {
		return authorizations != null && authorizations.hasPrescriptionAuthorization();
	}

	public boolean hasHospitalAuthorization() {
		return authorizations != null && authorizations.hasHospitalAuthorization();
	}

	public boolean hasAppointmentAuthorization() {
		return authorizations != null && authorizations.hasAppointmentAuthorization();
	}

	public boolean hasTeleconsultAuthorization() {
		return authorizations != null && authorizations.hasTeleconsultAuthorization();
	}

	public boolean hasMessagingAuthorization() {
		return authorizations != null && authorizations.hasMessagingAuthorization();
	}

	public boolean hasSecondOpinionAuthorization() {
		return authorizations != null && authorizations.hasSecondOpinionAuthorization();
	}

	public boolean hasPaperlessAuthorization() {
		return authorizations != null && authorizations.hasPaperlessAuthorization();
	}

	/**
	 * Returns the live map, so changes made through it affect every lookup here.
	 */
	public Map<String, Beneficiary> getBeneficiaryMap() {
		return beneficiaryMap;
	}

	public int getBeneficiaryCount() {
		return beneficiaryMap.size();
	}

	public Beneficiary getBeneficiary(final String beneficiaryId) {
		return beneficiaryMap.get(beneficiaryId);
	}

	public void setProfile(final FormBuilder profile) {
		this.profile = profile;
	}

	public FormBuilder getProfile() {
		return profile;
	}

	public List<PelviFen> getNetworkCares() {
		return networkCares;
	}

	/**
	 * Appends, so repeated calls accumulate until clearNetworkCares or clearCaches empties the
	 * list.
	 */
	public void addNetworkCares(List<PelviFen> pelviFen) {
		networkCares.addAll(pelviFen);
	}

	public void clearNetworkCares() {
		networkCares.clear();
	}

	public Object getRefundExtra(final RefundFieldKey key) {
		return refundExtras.get(key);
	}

	public Map<RefundFieldKey, Object> getRefundExtras() {
		return refundExtras;
	}

	public void clearRefundExtras() {
		refundExtras.clear();
	}

	public List<DispatchedCares> getDispatchedCares() {
		return dispatchedCares;
	}

	public String getInsuranceCompany() {
		return insuranceCompany;
	}

	public void setInsuranceCompany(final String insuranceCompany) {
		this.insuranceCompany = insuranceCompany;
	}

	/**
	 * Live map that the refund filter rebuilds, so edits by callers are lost on the next recount.
	 */
	public Map<String, Integer> getRefundCountByType() {
		return refundCountByType;
	}

	public String getGroupNumber() {
		return groupNumber;
	}

	public void setGroupNumber(final String groupNumber) {
		this.groupNumber = groupNumber;
	}

	public String getPolicyHolderId() {
		return policyHolderId;
	}

	public void setPolicyHolderId(final String policyHolderId) {
		this.policyHolderId = policyHolderId;
	}

	public String getPrimaryLabel() {
		return primaryLabel;
	}

	public String getSecondaryLabel() {
		return secondaryLabel;
	}

	public String getContractIds() {
		return contractIds;
	}

	public void setReferenceTable(final ReferenceTable referenceTable) {
		this.referenceTable = referenceTable;
	}

	public void setCountries(final List<Country> countries) {
		this.countries = countries;
	}

	public void setResidenceCountries(final List<Country> residenceCountries) {
		this.residenceCountries = residenceCountries;
	}

	public List<Country> getResidenceCountries() {
		return residenceCountries;
	}

	public List<Attachment> getAttachments() {
		return attachments;
	}

	public MutableLiveData<List<Documents>> getDocumentsLiveData() {
		return documentsLiveData;
	}

	public void setSelectedItem(final GenericKeyValueItem selectedItem) {
		this.selectedItem = selectedItem;
	}

	public void setPartnerSpeciality(final ResMedNetworkPartnerTypeSpeciality selectedPartnerSpeciality) {
		this.partnerSpeciality = selectedPartnerSpeciality;
	}

	public void setSelectedCountry(final Country selectedCountry) {
		this.selectedCountry = selectedCountry;
	}

	public List<Refund> getSelectedRefunds() {
		return selectedRefunds;
	}

	public List<Refund> getPendingRefunds() {
		return pendingRefunds;
	}

	/**
	 * Replaces the reference, so a list fetched earlier through getPendingRefunds is no longer the
	 * session's list.
	 */
	public void setPendingRefunds(List<Refund> pendingRefunds) {
		this.pendingRefunds = pendingRefunds;
	}

	public List<CountryEmbargo> getCountryEmbargoes() {
		return countryEmbargoes;
	}

	public void setCountryEmbargoes(List<CountryEmbargo> countryEmbargoes) {
		this.countryEmbargoes = countryEmbargoes;
	}

	public List<CountryFortRisque> getCountryRisks() {
		return countryRisks;
	}

	public void setCountryRisks(List<CountryFortRisque> countryRisks) {
		this.countryRisks = countryRisks;
	}

	public BankDetailFieldListResponse getBankDetailFields() {
		return bankDetailFields;
	}

	public ResMedResponse getResMedResponse() {
		return resMedResponse;
	}

	public String getLanguageCode() {
		return languageCode;
	}

	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String fullName) {
		this.customerName = fullName;
	}

	public List<CustomerServiceAuthorization> getCustomerServiceAuthorizations() {
		return customerServiceAuthorizations;
	}

	public void setCustomerServiceAuthorizations(final List<CustomerServiceAuthorization> customerServiceAuthorizations) {
		this.customerServiceAuthorizations = customerServiceAuthorizations;
	}

	public void setBankDetailFields(final BankDetailFieldListResponse bankDetailFields) {
		this.bankDetailFields = bankDetailFields;
	}

	public void setUser(final User user) {
		this.user = user;
	}

	public User getUser() {
		return user;
	}

	public List<Beneficiary> getBeneficiaries() {
		return beneficiaries;
	}

	public void setBeneficiaries(final List<Beneficiary> beneficiaries) {
		this.beneficiaries = beneficiaries;
	}

	public PackageConsumptionResponse getPackageConsumptionResponse() {
		return packageConsumptionResponse;
	}

	public void setPackageConsumptionResponse(final PackageConsumptionResponse packageConsumptionResponse) {
		this.packageConsumptionResponse = packageConsumptionResponse;
	}

	public void setCertificateLanguages(final List<GenericKeyValueItem> certificateLanguages) {
		this.certificateLanguages = certificateLanguages;
	}

	public int getSessionCount() {
		return sessionCount;
	}

	public void setSessionCount(final int sessionCount) {
		this.sessionCount = sessionCount;
	}

	public int getSessionLimit() {
		return sessionLimit;
	}

	public void setSessionLimit(int sessionLimit) {
		this.sessionLimit = sessionLimit;
	}

	/**
	 * Returns the static list shared by all callers: whatever setDonnees last stored, possibly
	 * null.
	 */
	public List<Donnee> getDonnees() {
		return donnees;
	}
}
