package com.selvivan.henner.core.models.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bluelinelabs.logansquare.LoganSquare;

import org.joda.time.LocalDateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The beneficiary as the member backend sends it (#17), read and written back through its mapper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BeneficiaryMapperTest {

    private static final String JSON = "{\"identifiant\":\"1002\",\"nom\":\"MARTIN\",\"prenom\":\"Léa\","
            + "\"codeLienParente\":\"EN\",\"dateNaissance\":\"2012-03-04T00:00:00\",\"unknownField\":{\"a\":[1,2]},"
            + "\"produits\":[{\"produit\":\"P1\",\"dateDebutEffet\":\"2020-01-01\",\"libelleStructureProduit\":\"Santé\"},"
            + "{\"produit\":\"P2\",\"dateDebutEffet\":\"2021-06-15T08:30:00\"}],"
            + "\"contracts\":null}";

    @Test
    public void parsesAndWritesBackNestedListsAndDates() throws Exception {
        Beneficiary parsed = LoganSquare.parse(JSON, Beneficiary.class);
        Beneficiary again = LoganSquare.parse(LoganSquare.serialize(parsed), Beneficiary.class);

        for (Beneficiary beneficiary : new Beneficiary[] {parsed, again}) {
            assertEquals("1002", beneficiary.getIdentifier());
            assertEquals("Léa", beneficiary.getFirstName());
            assertEquals(Gender.EN, beneficiary.getRelationship());
            assertEquals(new LocalDateTime(2012, 3, 4, 0, 0), beneficiary.getBirthDate());
            assertEquals(2, beneficiary.getProducts().size());
            assertEquals("P1", beneficiary.getProducts().get(0).getProductCode());
            assertEquals(new LocalDateTime(2020, 1, 1, 0, 0), beneficiary.getProducts().get(0).getEffectiveDate());
            assertEquals(new LocalDateTime(2021, 6, 15, 8, 30), beneficiary.getProducts().get(1).getEffectiveDate());
            assertNull(beneficiary.getProducts().get(1).getStructureLabel());
            assertTrue(beneficiary.getContracts().isEmpty());
        }
    }
}
