/*
 * Converts PelviFen to and from JSON with Jackson's streaming API, handing the nested position to
 * the PelviFenCoordinates mapper. parse loops over one object's fields, and parseField sets each
 * string from its English or French name. A distance may arrive at top level or inside the
 * position, and both branches merge it into the same PelviFenCoordinates, so field order matters.
 * serialize writes English names only, leaves out null fields, and writes distance only inside
 * "coordinates".
 */
package com.selvivan.henner.core.models.pelviFen;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PelviFen$$JsonObjectMapper extends JsonMapper<PelviFen> {
  private static final JsonMapper<PelviFenCoordinates> PELVIFENCOORDINATES_MAPPER = LoganSquare.mapperFor(PelviFenCoordinates.class);

  @Override
  public PelviFen parse(JsonParser jsonParser) throws IOException {
    PelviFen instance = new PelviFen();
    // A fresh parser has no current token, so it is advanced once to reach the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped whole and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that parseField left unread, such as an object under an unknown
      // name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PelviFen instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName) || "identifiant".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    }
    else if ("name".equals(fieldName) || "nom".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    }
    else if ("organismName".equals(fieldName) || "raisonSociale".equals(fieldName)) {
      instance.setOrganismName(jsonParser.getValueAsString(null));
    }
    else if ("firstName".equals(fieldName) || "prenom".equals(fieldName)) {
      instance.setFirstName(jsonParser.getValueAsString(null));
    }
    else if ("lastName".equals(fieldName)) {
      instance.setLastName(jsonParser.getValueAsString(null));
    }
    else if ("speciality".equals(fieldName) || "specialite".equals(fieldName)) {
      instance.setSpeciality(jsonParser.getValueAsString(null));
    }
    else if ("category".equals(fieldName) || "categorie".equals(fieldName)) {
      instance.setCategory(jsonParser.getValueAsString(null));
    }
    else if ("address".equals(fieldName) || "adresse".equals(fieldName)) {
      instance.setAddress(jsonParser.getValueAsString(null));
    }
    else if ("formattedAddress".equals(fieldName) || "adresseFormatee".equals(fieldName)) {
      instance.setFormattedAddress(jsonParser.getValueAsString(null));
    }
    else if ("phone".equals(fieldName) || "telephone".equals(fieldName)) {
      instance.setPhone(jsonParser.getValueAsString(null));
    }
    else if ("customName".equals(fieldName)) {
      instance.setCustomName(jsonParser.getValueAsString(null));
    }
    else if ("coordinates".equals(fieldName) || "localisation".equals(fieldName)) {
      // JSON null or any non-object under this name gives null, which replaces a position created
      // earlier by a lone distance.
      PelviFenCoordinates coordinates = PELVIFENCOORDINATES_MAPPER.parse(jsonParser);
      // A distance of 0 in the new position counts as absent, so one read earlier is kept. For
      // {"distance": 1.5, "coordinates": {"latitude": 48.8}}, the distance branch first stores 1.5
      // in a blank position. The parsed position then has distance 0 and takes 1.5 back from it
      // here.
      if (coordinates != null && coordinates.getDistance() == 0 && instance.getCoordinates() != null) {
        coordinates.setDistance(instance.getCoordinates().getDistance());
      }
      instance.setCoordinates(coordinates);
    }
    else if ("distance".equals(fieldName)) {
      // Search answers may give the distance beside the coordinates: it is kept in them.
      if (instance.getCoordinates() == null) {
        // With no position yet, a blank one is made to hold the distance. Its latitude and
        // longitude stay 0 unless a later position replaces it.
        instance.setCoordinates(new PelviFenCoordinates());
      }
      // Overwrites any distance already in the position, so a top-level distance read after
      // "coordinates" wins. A value that cannot be read as a number gives 0.
      instance.getCoordinates().setDistance(jsonParser.getValueAsDouble());
    }
  }

  @Override
  public void serialize(PelviFen object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getId() != null) {
      jsonGenerator.writeFieldName("id");
      jsonGenerator.writeString(object.getId());
    }
    if (object.getName() != null) {
      jsonGenerator.writeFieldName("name");
      jsonGenerator.writeString(object.getName());
    }
    if (object.getOrganismName() != null) {
      jsonGenerator.writeFieldName("organismName");
      jsonGenerator.writeString(object.getOrganismName());
    }
    if (object.getFirstName() != null) {
      jsonGenerator.writeFieldName("firstName");
      jsonGenerator.writeString(object.getFirstName());
    }
    if (object.getLastName() != null) {
      jsonGenerator.writeFieldName("lastName");
      jsonGenerator.writeString(object.getLastName());
    }
    if (object.getSpeciality() != null) {
      jsonGenerator.writeFieldName("speciality");
      jsonGenerator.writeString(object.getSpeciality());
    }
    if (object.getCategory() != null) {
      jsonGenerator.writeFieldName("category");
      jsonGenerator.writeString(object.getCategory());
    }
    if (object.getAddress() != null) {
      jsonGenerator.writeFieldName("address");
      jsonGenerator.writeString(object.getAddress());
    }
    if (object.getFormattedAddress() != null) {
      jsonGenerator.writeFieldName("formattedAddress");
      jsonGenerator.writeString(object.getFormattedAddress());
    }
    if (object.getPhone() != null) {
      jsonGenerator.writeFieldName("phone");
      jsonGenerator.writeString(object.getPhone());
    }
    if (object.getCustomName() != null) {
      jsonGenerator.writeFieldName("customName");
      jsonGenerator.writeString(object.getCustomName());
    }
    if (object.getCoordinates() != null) {
      jsonGenerator.writeFieldName("coordinates");
      // The position, distance included, is written as a nested object, so the output never has a
      // top-level "distance".
      PELVIFENCOORDINATES_MAPPER.serialize(object.getCoordinates(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
