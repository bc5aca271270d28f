/*
 * Lazily builds one shared client for the "beapi_" backend and uses it to fetch FAQ, glossary,
 * news and quiz lists and to build page URLs. Its settings come from string resources keyed by
 * "beapi_" plus the platform plus a suffix, read by NetworkConfig and by the path fields here.
 * getInstance runs initRetrofit before publishing the instance, so the three service proxies exist
 * before any fetch method can run. Fetch results go through ListCallback, which hands the parsed
 * body to the caller unchanged. Some URL getters embed the configured credentials and others do
 * not.
 */
package app.api;

import android.content.Context;
import android.util.Log;

import app.util.StringUtils;

import com.selvivan.henner.core.models.utilsInformation.FAQItem;
import com.selvivan.henner.core.models.utilsInformation.GlossaryItem;
import com.selvivan.henner.core.models.utilsInformation.NewsItem;
import com.selvivan.henner.core.models.utilsInformation.QuizzItem;
import com.selvivan.henner.core.network.faq.FAQService;
import com.selvivan.henner.core.network.glossary.GlossaryService;
import com.selvivan.henner.core.network.health.HealthService;

import java.util.List;

public final class BeApiClient extends NetworkConfig {

    private FAQService faqService;
    private GlossaryService glossaryService;
    private HealthService healthService;

    /**
     * Field initializers run after the NetworkConfig constructor, so getPlatform() is already set
     * here; a missing resource leaves the path null.
     */
    private final String showcasePath = getStringResource("beapi_" + getPlatform() + "_showcase_path");
    private final String publicCguPath = getStringResource("beapi_" + getPlatform() + "_public_cgu_path");
    private final String memberCguPath = getStringResource("beapi_" + getPlatform() + "_member_cgu_path");
    private final String faqPath = getStringResource("beapi_" + getPlatform() + "_faq_path");
    private final String gdprPath = getStringResource("beapi_" + getPlatform() + "_gdpr_path");
    private final String newsPath = getStringResource("beapi_" + getPlatform() + "_news_path");
    private final String quizzPath = getStringResource("beapi_" + getPlatform() + "_quizz_path");

    /**
     * Volatile so that a thread skipping the lock in getInstance sees a fully initialized client,
     * services included.
     */
    private static volatile BeApiClient instance;


    private BeApiClient(Context context) {
        super(context, "beapi_");
    }

    /**
     * Double-checked locking; once an instance exists, the context passed here is ignored.
     */
    public static BeApiClient getInstance(Context context) {

        if (instance == null) {

            synchronized (BeApiClient.class) {
                if (instance == null) {
                    BeApiClient client = new BeApiClient(context);
                    // Runs only when no instance exists, so later calls reuse the same services.
                    client.initRetrofit(context.getApplicationContext(), "BE_NET_API");
                    instance = client;
                }
            }
        }

        return instance;
    }

    /**
     * The super call must come first because it assigns the retrofit field that the services are
     * created from.
     */
    @Override
    void initRetrofit(Context context, String s) {

        super.initRetrofit(context, s);

        glossaryService = retrofit.create(GlossaryService.class);
        faqService = retrofit.create(FAQService.class);
        healthService = retrofit.create(HealthService.class);
    }

    public String withCredentials(String url) {

        // Reads the credentials from this client.
        if (StringUtils.isEmpty(getCredentials())) {
            return url;
        }

        // Add credentials if provided
        String[] urlSplit = url.split("//");
        return urlSplit[0] + "//" + getCredentials() + "@" + urlSplit[1];
    }

    // REST API ---------------------------------------------------------------------------------------------------------------------------------------------

    public void fetchFaq(Callback<List<FAQItem>> callback) {

        faqService.getFAQ(getFaqUrl())
                .enqueue(new ListCallback<>(getContext(), 200, "/faq", callback));
    }

    public void fetchGlossary(Callback<List<GlossaryItem>> callback) {

        // Unlike the other fetches, this passes the configured api path rather than a full URL
        // built from the api url.
        glossaryService.getGlossary(getApiPath())
                .enqueue(new ListCallback<>(getContext(), 200, "/glossary", callback));
    }

    public void fetchNews(Callback<List<NewsItem>> callback) {

        // News and quiz share healthService; the method labels are used only for logging.
        healthService.getNews(getNewsUrl())
                .enqueue(new ListCallback<>(getContext(), 200, "/posts", callback));
    }

    public void fetchQuizz(Callback<List<QuizzItem>> callback) {

        healthService.getQuizz(getQuizzUrl())
                .enqueue(new ListCallback<>(getContext(), 200, "/quizz", callback));
    }



    /**
     * Clears the singleton so the next getInstance builds a new client, rereading resources and
     * Retrofit.
     */
    public static void reset() {
        instance = null;
    }

    //region Getters
    public String getFaqUrl() {
        return getApiUrl() + faqPath;
    }

    /**
     * GDPR, both CGU pages and the showcase carry credentials; the FAQ, news and quiz URLs do not.
     */
    public String getGdprUrl() {
        return withCredentials(getApiUrl() + gdprPath);
    }

    public String getMemberCguUrl() {
        return withCredentials(getApiUrl() + memberCguPath);
    }

    public String getNewsUrl() {
        return getApiUrl() + newsPath;
    }

    public String getPublicCguUrl() {
        return withCredentials(getApiUrl() + publicCguPath);
    }

    public String getQuizzUrl() {
        return getApiUrl() + quizzPath;
    }

    public String getShowcaseUrl() {
        return withCredentials(getApiUrl() + showcasePath);
    }
    //endregion

    private static class ListCallback<V> extends BaseCallback<V> {

        ListCallback(Context context, int successCode, String method, Callback<V> callback) {
            super(context, successCode, method, callback);
        }

        @Override
        public void handleResponse(V response) {
            Log.d(this.getClass().getSimpleName(), "Successful call for the '" + method + "' method!");
            delegate.onResult(response, "");
        }
    }
}
