package com.selvivan.henner.core.network.affiliateauthorizations;

/**
 * Created by HennerNetApi with the other services; the app calls no route of it (the member's
 * authorizations come with affilie/recuperer-informations).
 */
public interface AffiliateAuthorizationsService {
}
