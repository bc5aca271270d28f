package app.reimbursement;

import com.selvivan.henner.core.models.GenericKeyValueItem;
import com.selvivan.henner.core.models.referenceTable.Country;
import com.selvivan.henner.core.models.user.Beneficiary;

/**
 * What the refund and e-claim screens read from the session. Declared in Java so that callers may
 * read its getters as properties (isObradexActive, beneficiary) as well as call them.
 */
public interface ReimbursementInformationProvider {
    Country findCountry(String countryCode);

    GenericKeyValueItem getDefaultCurrency();

    boolean isObradexAvailable();

    boolean isReimbursementEnabled();

    String getReimbursementInfo();

    /**
     * Unlike findCountry, callers treat the result as present; both repositories expose these
     * members through delegation.
     */
    GenericKeyValueItem findCurrency(String currencyCode);

    Beneficiary getBeneficiary();

    boolean isObradexActive();
}
