/*
 * Converts ReferenceTable objects to and from JSON through Jackson's streaming parser and
 * generator, in the shape LoganSquare's JsonMapper defines. parse checks that the input starts an
 * object. It then walks the fields one at a time and hands each value to parseField, which matches
 * the field name and fills the instance through its setters and add methods. Array fields are read
 * element by element through the nested mappers held in the static fields, so each element type
 * keeps its own JSON rules. serialize writes the same field names back in the same order and
 * leaves out any list or string that is null.
 */
package com.selvivan.henner.core.models.referenceTable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.GenericKeyValueItem;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ReferenceTable$$JsonObjectMapper extends JsonMapper<ReferenceTable> {
  /**
   * Each nested mapper is looked up once, when this class is initialized, and every parse and
   * serialize call shares it. Each array element is handed to one of these mappers, never read
   * inline here.
   */
  private static final JsonMapper<CountryFortRisque> COM_SELVIVAN_HENNER_CORE_MODELS_REFERENCETABLE_COUNTRYFORTRISQUE__JSONOBJECTMAPPER = LoganSquare.mapperFor(CountryFortRisque.class);
  private static final JsonMapper<Country> COM_SELVIVAN_HENNER_CORE_MODELS_REFERENCETABLE_COUNTRY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Country.class);
  private static final JsonMapper<CountryEmbargo> COM_SELVIVAN_HENNER_CORE_MODELS_REFERENCETABLE_COUNTRYEMBARGO__JSONOBJECTMAPPER = LoganSquare.mapperFor(CountryEmbargo.class);
  private static final JsonMapper<GenericKeyValueItem> COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(GenericKeyValueItem.class);

  /**
   * Returns a new ReferenceTable filled from the object at the parser's position. It returns null
   * when the value there is not an object, for example JSON null or an array.
   */
  @Override
  public ReferenceTable parse(JsonParser jsonParser) throws IOException {
    ReferenceTable instance = new ReferenceTable();
    // A parser that has never been advanced has no current token, so it is moved onto the first
    // one. A parser already standing on a token is used as it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value is skipped whole. For an array input, the parser ends on that array's
    // closing token, so a caller can go on reading past it, and the result is null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each turn starts on a FIELD_NAME token. The name is read, the parser steps onto the value's
    // first token, and parseField consumes whatever it recognises.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For a field that parseField does not handle, the parser still stands on the value's start
      // token. skipChildren jumps over a whole object or array, so the next nextToken lands on the
      // following field name. After a handled array the parser is already on END_ARRAY, and for a
      // scalar there is nothing to skip, so this call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Dispatches on the field name. A name that matches no branch is ignored, and parse then skips
   * its value. The parser must already stand on the value's first token when this is called.
   */
  @Override
  public void parseField(ReferenceTable instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("categoriesPartenairesReseauCarteBlanche".equals(fieldName)) {
      // Only an array fills the set. Any other token, including JSON null, is passed on as a null
      // set instead.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        
        // Elements first go into a HashSet, so duplicates by the item's own equality collapse
        // here. They are then merged into the instance's label-ordered set, where two elements
        // with equal labels also end up as one. Which of those survives depends on the HashSet's
        // iteration order.
        Set<GenericKeyValueItem> collection1 = new HashSet<GenericKeyValueItem>();
        // The loop relies on the nested mapper leaving the parser on each element's last token.
        // Then the next nextToken lands on the following element's start, or on END_ARRAY, and
        // ends the loop. An empty array [] ends it at once and passes an empty set on.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          GenericKeyValueItem item1 = COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.addCategoriesPartenairesReseauCarteBlanche(collection1);
      } else {
        instance.addCategoriesPartenairesReseauCarteBlanche(null);
      }
    } else if ("categoriesPartenairesReseauItelis".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        
        Set<GenericKeyValueItem> collection1 = new HashSet<GenericKeyValueItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          GenericKeyValueItem item1 = COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.addCategoriesPartenairesReseauItelis(collection1);
      } else {
        instance.addCategoriesPartenairesReseauItelis(null);
      }

    } else if ("categoriesPartenairesReseauResmed".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        
        Set<GenericKeyValueItem> collection1 = new HashSet<GenericKeyValueItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          GenericKeyValueItem item1 = COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.addCategoriesPartenairesReseauResmed(collection1);
      } else {
        instance.addCategoriesPartenairesReseauResmed(null);
      }
    } else if ("categoriesPartenairesReseauViamedis".equals(fieldName)) {
        // Read the same way as the other category sets. The set handed to the add method is merged
        // into what the instance already holds, so calling parseField again on the same instance
        // keeps the earlier entries.
        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {

          Set<GenericKeyValueItem> collection1 = new HashSet<GenericKeyValueItem>();
          while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            GenericKeyValueItem item1 = COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.parse(jsonParser);
            collection1.add(item1);
          }
          instance.addCategoriesPartenairesReseauViamedis(collection1);
        } else {
          instance.addCategoriesPartenairesReseauViamedis(null);
        }
    } else if ("categoriesPrestatairesHorsReseau".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        
        Set<GenericKeyValueItem> collection1 = new HashSet<GenericKeyValueItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          GenericKeyValueItem item1 = COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.addCategoriesPrestatairesHorsReseau(collection1);
      } else {
        instance.addCategoriesPrestatairesHorsReseau(null);
      }

    } else if ("civilites".equals(fieldName)) {
      // List fields keep the JSON order and any duplicates, and the setter replaces the previous
      // list. A non-array value such as JSON null sets the field to null, not to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<GenericKeyValueItem> collection1 = new java.util.ArrayList<GenericKeyValueItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          GenericKeyValueItem item1 = COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setCivilites(collection1);
      } else {
        instance.setCivilites(null);
      }

    } else if ("devises".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<GenericKeyValueItem> collection1 = new java.util.ArrayList<GenericKeyValueItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          GenericKeyValueItem item1 = COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setDevises(collection1);
      } else {
        instance.setDevises(null);
      }

    } else if ("famillesActesSoins".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<GenericKeyValueItem> collection1 = new java.util.ArrayList<GenericKeyValueItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          GenericKeyValueItem item1 = COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setFamillesActesSoins(collection1);
      } else {
        instance.setFamillesActesSoins(null);
      }

    } else if ("languesCertificatsAffiliation".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<GenericKeyValueItem> collection1 = new java.util.ArrayList<GenericKeyValueItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          GenericKeyValueItem item1 = COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setLanguesCertificatsAffiliation(collection1);
      } else {
        instance.setLanguesCertificatsAffiliation(null);
      }

    } else if ("messagePaysFortRisque".equals(fieldName)) {
      // getValueAsString gives the text of a string value, the textual form of a number or
      // boolean, and the null default for JSON null, an object or an array. An object or array is
      // then skipped by parse.
      instance.setMessagePaysFortRisque(jsonParser.getValueAsString(null));

    } else if ("messagePaysSousEmbargo".equals(fieldName)) {
      instance.setMessagePaysSousEmbargo(jsonParser.getValueAsString(null));

    } else if ("pays".equals(fieldName)) {
      // pays, paysFortRisque and paysSousEmbargo read their elements with their own mappers. Every
      // other list here uses the GenericKeyValueItem mapper.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<Country> collection1 = new java.util.ArrayList<Country>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Country item1 = COM_SELVIVAN_HENNER_CORE_MODELS_REFERENCETABLE_COUNTRY__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setPays(collection1);
      } else {
        instance.setPays(null);
      }

    } else if ("paysFortRisque".equals(fieldName)) {
      // Same array handling as pays, with the CountryFortRisque mapper for each element.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<CountryFortRisque> collection1 = new java.util.ArrayList<CountryFortRisque>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          CountryFortRisque item1 = COM_SELVIVAN_HENNER_CORE_MODELS_REFERENCETABLE_COUNTRYFORTRISQUE__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setPaysFortRisque(collection1);
      } else {
        instance.setPaysFortRisque(null);
      }

    } else if ("paysSepa".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<GenericKeyValueItem> collection1 = new java.util.ArrayList<GenericKeyValueItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          GenericKeyValueItem item1 = COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setPaysSepa(collection1);
      } else {
        instance.setPaysSepa(null);
      }

    } else if ("paysSousEmbargo".equals(fieldName)) {
      // Same array handling again, with the CountryEmbargo mapper for each element.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<CountryEmbargo> collection1 = new java.util.ArrayList<CountryEmbargo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          CountryEmbargo item1 = COM_SELVIVAN_HENNER_CORE_MODELS_REFERENCETABLE_COUNTRYEMBARGO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setPaysSousEmbargo(collection1);
      } else {
        instance.setPaysSousEmbargo(null);
      }

    } else if ("pecHospitaliereRaisonsAdmission".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<GenericKeyValueItem> collection1 = new java.util.ArrayList<GenericKeyValueItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          GenericKeyValueItem item1 = COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setPecHospitaliereRaisonsAdmission(collection1);
      } else {
        instance.setPecHospitaliereRaisonsAdmission(null);
      }

    } else if ("statutsDemandesRemboursement".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<GenericKeyValueItem> collection1 = new java.util.ArrayList<GenericKeyValueItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          GenericKeyValueItem item1 = COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setStatutsDemandesRemboursement(collection1);
      } else {
        instance.setStatutsDemandesRemboursement(null);
      }

    }
  }

  /**
   * Writes the fields in the same order that parseField tests them. Passing false for
   * writeStartAndEnd lets a caller add these fields to an object it has already opened and will
   * close itself.
   */
  @Override
  public void serialize(ReferenceTable object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

        // The five category getters return ReferenceTable's final TreeSets, which are never null.
        // These five arrays are therefore written even when empty, and in label order, because a
        // TreeSet iterates in its comparator's order.
        Set<GenericKeyValueItem> lCategoriesPartenairesReseauCarteBlanche = object.getCategoriesPartenairesReseauCarteBlanche();
    if (lCategoriesPartenairesReseauCarteBlanche != null) {
      jsonGenerator.writeFieldName("categoriesPartenairesReseauCarteBlanche");
      jsonGenerator.writeStartArray();
      for (GenericKeyValueItem item : lCategoriesPartenairesReseauCarteBlanche) {
        // Null elements are left out, so the written array can be shorter than the collection.
        // Passing true makes each element come out as a complete object with its own braces.
        if (item != null) {
          COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

        Set<GenericKeyValueItem> lCategoriesPartenairesReseauItelis = object.getCategoriesPartenairesReseauItelis();
        if (lCategoriesPartenairesReseauItelis != null) {
            jsonGenerator.writeFieldName("categoriesPartenairesReseauItelis");
            jsonGenerator.writeStartArray();
            for (GenericKeyValueItem item : lCategoriesPartenairesReseauItelis) {
                if (item != null) {
                    COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        Set<GenericKeyValueItem> lCategoriesPartenairesReseauResmed = object.getCategoriesPartenairesReseauResmed();
    if (lCategoriesPartenairesReseauResmed != null) {
      jsonGenerator.writeFieldName("categoriesPartenairesReseauResmed");
      jsonGenerator.writeStartArray();
      for (GenericKeyValueItem item : lCategoriesPartenairesReseauResmed) {
        if (item != null) {
          COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    Set<GenericKeyValueItem> lCategoriesPartenairesReseauViamedis = object.getCategoriesPartenairesReseauViamedis();
        if (lCategoriesPartenairesReseauViamedis != null) {
            jsonGenerator.writeFieldName("categoriesPartenairesReseauViamedis");
            jsonGenerator.writeStartArray();
            for (GenericKeyValueItem item : lCategoriesPartenairesReseauViamedis) {
                if (item != null) {
                    COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }

        Set<GenericKeyValueItem> lCategoriesPrestatairesHorsReseau = object.getCategoriesPrestatairesHorsReseau();
    if (lCategoriesPrestatairesHorsReseau != null) {
      jsonGenerator.writeFieldName("categoriesPrestatairesHorsReseau");
      jsonGenerator.writeStartArray();
      for (GenericKeyValueItem item : lCategoriesPrestatairesHorsReseau) {
        if (item != null) {
          COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // A null list writes no field at all. Because parse leaves an absent field untouched, that
    // value reads back as null. An empty list writes [] and reads back as an empty list.
    List<GenericKeyValueItem> lcivilites = object.getCivilites();
    if (lcivilites != null) {
      jsonGenerator.writeFieldName("civilites");
      jsonGenerator.writeStartArray();
      for (GenericKeyValueItem item : lcivilites) {
        if (item != null) {
          COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<GenericKeyValueItem> ldevises = object.getDevises();
    if (ldevises != null) {
      jsonGenerator.writeFieldName("devises");
      jsonGenerator.writeStartArray();
      for (GenericKeyValueItem item : ldevises) {
        if (item != null) {
          COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<GenericKeyValueItem> lfamillesActesSoins = object.getFamillesActesSoins();
    if (lfamillesActesSoins != null) {
      jsonGenerator.writeFieldName("famillesActesSoins");
      jsonGenerator.writeStartArray();
      for (GenericKeyValueItem item : lfamillesActesSoins) {
        if (item != null) {
          COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<GenericKeyValueItem> llanguesCertificatsAffiliation = object.getLanguesCertificatsAffiliation();
    if (llanguesCertificatsAffiliation != null) {
      jsonGenerator.writeFieldName("languesCertificatsAffiliation");
      jsonGenerator.writeStartArray();
      for (GenericKeyValueItem item : llanguesCertificatsAffiliation) {
        if (item != null) {
          COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // The two message strings are written only when non-null. The getter is called twice, once for
    // the test and once for the write.
    if (object.getMessagePaysFortRisque() != null) {
      jsonGenerator.writeStringField("messagePaysFortRisque", object.getMessagePaysFortRisque());
    }
    if (object.getMessagePaysSousEmbargo() != null) {
      jsonGenerator.writeStringField("messagePaysSousEmbargo", object.getMessagePaysSousEmbargo());
    }
    // Country elements go through their own mapper, so their JSON shape follows that mapper's
    // rules rather than the GenericKeyValueItem mapper's.
    List<Country> lpays = object.getPays();
    if (lpays != null) {
      jsonGenerator.writeFieldName("pays");
      jsonGenerator.writeStartArray();
      for (Country item : lpays) {
        if (item != null) {
          COM_SELVIVAN_HENNER_CORE_MODELS_REFERENCETABLE_COUNTRY__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<CountryFortRisque> lpaysFortRisque = object.getPaysFortRisque();
    if (lpaysFortRisque != null) {
      jsonGenerator.writeFieldName("paysFortRisque");
      jsonGenerator.writeStartArray();
      for (CountryFortRisque item : lpaysFortRisque) {
        if (item != null) {
          COM_SELVIVAN_HENNER_CORE_MODELS_REFERENCETABLE_COUNTRYFORTRISQUE__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Written with the GenericKeyValueItem mapper, as in parseField.
    List<GenericKeyValueItem> lpaysSepa = object.getPaysSepa();
    if (lpaysSepa != null) {
      jsonGenerator.writeFieldName("paysSepa");
      jsonGenerator.writeStartArray();
      for (GenericKeyValueItem item : lpaysSepa) {
        if (item != null) {
          COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // CountryEmbargo elements use their own mapper, matching how parseField reads this field back.
    List<CountryEmbargo> lpaysSousEmbargo = object.getPaysSousEmbargo();
    if (lpaysSousEmbargo != null) {
      jsonGenerator.writeFieldName("paysSousEmbargo");
      jsonGenerator.writeStartArray();
      for (CountryEmbargo item : lpaysSousEmbargo) {
        if (item != null) {
          COM_SELVIVAN_HENNER_CORE_MODELS_REFERENCETABLE_COUNTRYEMBARGO__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<GenericKeyValueItem> lpecHospitaliereRaisonsAdmission = object.getPecHospitaliereRaisonsAdmission();
    if (lpecHospitaliereRaisonsAdmission != null) {
      jsonGenerator.writeFieldName("pecHospitaliereRaisonsAdmission");
      jsonGenerator.writeStartArray();
      for (GenericKeyValueItem item : lpecHospitaliereRaisonsAdmission) {
        if (item != null) {
          COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Last field written; its position matches the last branch in parseField.
    List<GenericKeyValueItem> lstatutsDemandesRemboursement = object.getStatutsDemandesRemboursement();
    if (lstatutsDemandesRemboursement != null) {
      jsonGenerator.writeFieldName("statutsDemandesRemboursement");
      jsonGenerator.writeStartArray();
      for (GenericKeyValueItem item : lstatutsDemandesRemboursement) {
        if (item != null) {
          COM_SELVIVAN_HENNER_CORE_MODELS_GENERICKEYVALUEITEM__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Paired with the writeStartObject above, so a call closes the object only if it opened it.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
