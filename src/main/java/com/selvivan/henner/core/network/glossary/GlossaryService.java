package com.selvivan.henner.core.network.glossary;

import com.selvivan.henner.core.models.utilsInformation.GlossaryItem;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Glossary of the content API, read at the url (or path) the caller gives.
 */
public interface GlossaryService {

  @GET
  Call<List<GlossaryItem>> getGlossary(@Url String url);
}
