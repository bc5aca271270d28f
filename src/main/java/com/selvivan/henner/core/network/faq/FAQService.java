package com.selvivan.henner.core.network.faq;

import com.selvivan.henner.core.models.utilsInformation.FAQItem;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * FAQ of the content API, read at the full url the caller gives.
 */
public interface FAQService {

  @GET
  Call<List<FAQItem>> getFAQ(@Url String url);
}
