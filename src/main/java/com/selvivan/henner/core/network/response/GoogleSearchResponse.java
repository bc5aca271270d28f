package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * Google Places search envelope: a page of results of type T, the token of the next page and the
 * request status.
 */
@JsonObject
public class GoogleSearchResponse<T> {

    @JsonField(name = "next_page_token")
    private String nextPageToken;
    @JsonField
    private List<T> results;
    @JsonField
    private String status;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

    public List<T> getResults() {
        return results;
    }

    public void setResults(List<T> results) {
        this.results = results;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
