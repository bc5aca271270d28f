package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.contract.Contract;
import com.selvivan.henner.core.models.user.Authorizations;
import com.selvivan.henner.core.models.user.Beneficiary;
import com.selvivan.henner.core.models.user.CustomerServiceAuthorization;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps MemberInformationsResponse to and from its JSON object, including three nested lists and
 * one nested object whose element mappers are looked up once per class load.
 */
public final class MemberInformationsResponse$$JsonObjectMapper extends JsonMapper<MemberInformationsResponse> {
    private static final JsonMapper<CustomerServiceAuthorization> COM_SELVIVAN_HENNER_CORE_MODELS_USER_CUSTOMERSERVICEAUTHORIZATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(CustomerServiceAuthorization.class);
    private static final JsonMapper<Beneficiary> COM_SELVIVAN_HENNER_CORE_MODELS_USER_BENEFICIARY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Beneficiary.class);
    private static final JsonMapper<Authorizations> COM_SELVIVAN_HENNER_CORE_MODELS_USER_AUTHORIZATIONS__JSONOBJECTMAPPER = LoganSquare.mapperFor(Authorizations.class);
    private static final JsonMapper<Contract> COM_SELVIVAN_HENNER_CORE_MODELS_CONTRACT_CONTRACT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Contract.class);

    @Override
    public MemberInformationsResponse parse(JsonParser jsonParser) throws IOException {
        MemberInformationsResponse instance = new MemberInformationsResponse();
        // Only advance when the parser has not started yet, so a caller positioned on the opening
        // brace is not moved past it.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value, JSON null included, is skipped and yields null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass moves from a key to its value before dispatch; skipChildren then consumes any
        // unknown object or array so the loop resumes on the next key.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(MemberInformationsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("ayantsDroit".equals(fieldName)) {
            // A missing array, JSON null or any non-array value all set the list to null, while
            // "[]" gives an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Beneficiary> collection1 = new ArrayList<Beneficiary>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // The element mapper returns null for a non-object element, and that null is
                    // kept in the list.
                    Beneficiary instance2 = COM_SELVIVAN_HENNER_CORE_MODELS_USER_BENEFICIARY__JSONOBJECTMAPPER.parse(jsonParser);
                    collection1.add(instance2);
                }
                instance.setBeneficiaries(collection1);
            } else {
                instance.setBeneficiaries(null);
            }
        } else if ("contrats".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Contract> collection1 = new ArrayList<Contract>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    Contract instance2 = COM_SELVIVAN_HENNER_CORE_MODELS_CONTRACT_CONTRACT__JSONOBJECTMAPPER.parse(jsonParser);
                    collection1.add(instance2);
                }
                instance.setContracts(collection1);
            } else {
                instance.setContracts(null);
            }
        } else if ("habilitationServiceClient".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<CustomerServiceAuthorization> collection1 = new ArrayList<CustomerServiceAuthorization>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    CustomerServiceAuthorization instance2 = COM_SELVIVAN_HENNER_CORE_MODELS_USER_CUSTOMERSERVICEAUTHORIZATION__JSONOBJECTMAPPER.parse(jsonParser);
                    collection1.add(instance2);
                }
                instance.setCustomerServiceAuthorizations(collection1);
            } else {
                instance.setCustomerServiceAuthorizations(null);
            }
        } else if ("habilitations".equals(fieldName)) {
            // Returns null when the value is not an object, so a JSON null clears the
            // authorizations.
            instance.setAuthorizations(COM_SELVIVAN_HENNER_CORE_MODELS_USER_AUTHORIZATIONS__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("libelleModeReglementPrestations".equals(fieldName)) {
            // getValueAsString returns null for JSON null, objects and arrays, and the text form
            // for numbers and booleans.
            instance.setPaymentModeLabel(jsonParser.getValueAsString(null));
        } else if ("libellePaysExpatriation".equals(fieldName)) {
            instance.setExpatriationCountryLabel(jsonParser.getValueAsString(null));
        } else if ("libellePaysOrigine".equals(fieldName)) {
            instance.setOriginCountryLabel(jsonParser.getValueAsString(null));
        } else if ("telephoneCrcPostMarchePourContratIndividuel".equals(fieldName)) {
            instance.setCustomerServicePhonePostMarketIndividualContract(jsonParser.getValueAsString(null));
        } else if ("telephoneCrcPourContratCollectif".equals(fieldName)) {
            instance.setCustomerServicePhoneCollectiveContract(jsonParser.getValueAsString(null));
        } else if ("telephoneCrcPourContratIndividuel".equals(fieldName)) {
            instance.setCustomerServicePhoneIndividualContract(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(MemberInformationsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false only the fields are written, for a caller that already
        // opened the enclosing object.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        List<Beneficiary> lista = object.getBeneficiaries();
        // A null list is omitted entirely, while an empty list is written as "[]".
        if (lista != null) {
            jsonGenerator.writeFieldName("ayantsDroit");
            jsonGenerator.writeStartArray();

            for (Beneficiary lista1 : lista) {
                // Null elements are dropped, so a list parsed with null entries comes back shorter
                // when written.
                if (lista1 != null) {
                    COM_SELVIVAN_HENNER_CORE_MODELS_USER_BENEFICIARY__JSONOBJECTMAPPER.serialize(lista1, jsonGenerator, true);
                }
            }

            jsonGenerator.writeEndArray();
        }

        List<Contract> lista2 = object.getContracts();
        if (lista2 != null) {
            jsonGenerator.writeFieldName("contrats");
            jsonGenerator.writeStartArray();

            for (Contract lista3 : lista2) {
                if (lista3 != null) {
                    COM_SELVIVAN_HENNER_CORE_MODELS_CONTRACT_CONTRACT__JSONOBJECTMAPPER.serialize(lista3, jsonGenerator, true);
                }
            }

            jsonGenerator.writeEndArray();
        }

        List<CustomerServiceAuthorization> lista4 = object.getCustomerServiceAuthorizations();
        if (lista4 != null) {
            jsonGenerator.writeFieldName("habilitationServiceClient");
            jsonGenerator.writeStartArray();

            for (CustomerServiceAuthorization lista5 : lista4) {
                if (lista5 != null) {
                    COM_SELVIVAN_HENNER_CORE_MODELS_USER_CUSTOMERSERVICEAUTHORIZATION__JSONOBJECTMAPPER.serialize(lista5, jsonGenerator, true);
                }
            }

            jsonGenerator.writeEndArray();
        }

        // The nested mapper writes its own braces because it is passed true.
        if (object.getAuthorizations() != null) {
            jsonGenerator.writeFieldName("habilitations");
            COM_SELVIVAN_HENNER_CORE_MODELS_USER_AUTHORIZATIONS__JSONOBJECTMAPPER.serialize(object.getAuthorizations(), jsonGenerator, true);
        }

        if (object.getPaymentModeLabel() != null) {
            jsonGenerator.writeStringField("libelleModeReglementPrestations", object.getPaymentModeLabel());
        }

        if (object.getExpatriationCountryLabel() != null) {
            jsonGenerator.writeStringField("libellePaysExpatriation", object.getExpatriationCountryLabel());
        }

        if (object.getOriginCountryLabel() != null) {
            jsonGenerator.writeStringField("libellePaysOrigine", object.getOriginCountryLabel());
        }

        if (object.getCustomerServicePhonePostMarketIndividualContract() != null) {
            jsonGenerator.writeStringField("telephoneCrcPostMarchePourContratIndividuel", object.getCustomerServicePhonePostMarketIndividualContract());
        }

        if (object.getCustomerServicePhoneCollectiveContract() != null) {
            jsonGenerator.writeStringField("telephoneCrcPourContratCollectif", object.getCustomerServicePhoneCollectiveContract());
        }

        if (object.getCustomerServicePhoneIndividualContract() != null) {
            jsonGenerator.writeStringField("telephoneCrcPourContratIndividuel", object.getCustomerServicePhoneIndividualContract());
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
