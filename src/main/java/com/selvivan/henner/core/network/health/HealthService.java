package com.selvivan.henner.core.network.health;

import com.selvivan.henner.core.models.utilsInformation.NewsItem;
import com.selvivan.henner.core.models.utilsInformation.QuizzItem;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Health news and quizzes of the content API, read at the full urls the caller gives.
 */
public interface HealthService {

  @GET
  Call<List<NewsItem>> getNews(@Url String url);

  @GET
  Call<List<QuizzItem>> getQuizz(@Url String url);
}
