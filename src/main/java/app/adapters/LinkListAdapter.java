/*
 * Lists menu links, each with a label and either a colored avatar with an icon or, for the
 * showcase entry, only the right-hand image. Tapping a row sends the user to a screen of the
 * hosting activity chosen by menu entry, after logging an analytics click and, for every entry but
 * the showcase, a screen view. Nothing happens unless the context is a BaseHennerActivity. The
 * terms, cookie and data-charter entries also require the authentication activity.
 */
package app.adapters;

import android.content.Context;
import android.view.View;

import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenLabel;
import app.analytics2.ScreenType;
import app.api.BeApiClient;
import app.resources.LayoutIds;
import app.ui.holders.AvatarPairHolder;
import com.selvivan.henner.core.activities.AuthentActivity;
import com.selvivan.henner.core.activities.BaseHennerActivity;
import com.selvivan.henner.core.models.MenuItem2;

import java.util.List;

public abstract class LinkListAdapter extends InflatingArrayAdapter<MenuItem2> {

    protected LinkListAdapter(Context context, List<MenuItem2> items) {
        super(context, items, LayoutIds.layoutLinkListItem);
    }

    @Override
    protected View bindView(View convertView, final int position, final boolean isNew) {
        // A holder is built on each bind over the row view, only to reach its child views.
        AvatarPairHolder holder = new AvatarPairHolder(convertView);

        final MenuItem2 item = getItem(position);
        holder.getNameText().setText(item.getLabel(getContext()));
        // The showcase row hides the avatar and left icon with INVISIBLE, so they still take up
        // space; other rows remove the right image entirely with GONE.
        if (item == MenuItem2.HENNER_SHOWCASE) {
            holder.getRightImage().setVisibility(View.VISIBLE);
            holder.getAvatarLayout().setVisibility(View.INVISIBLE);
            holder.getLeftImage().setVisibility(View.INVISIBLE);
        } else {
            holder.getRightImage().setVisibility(View.GONE);
            holder.getAvatarLayout().setVisibility(View.VISIBLE);
            holder.getLeftImage().setVisibility(View.VISIBLE);
            holder.getAvatarLayout().setColor(item.getColor(getContext()));
            holder.getLeftImage().setImageDrawable(item.getIcon(getContext()));
        }
        // The item is captured at bind time, so a reused row opens the entry it was last bound to.
        holder.itemView.setOnClickListener(view -> onItemClick(item, view));
        return convertView;
    }

    private void onItemClick(MenuItem2 item, View clickedView) {
        openLink(item);
    }

    /**
     * Subclasses may override this; entries missing from the switch do nothing.
     */
    protected void openLink(MenuItem2 item) {

        if (getContext() instanceof BaseHennerActivity) {
            switch (item) {

                // Both terms entries open the terms screen with a URL from the API client, one for
                // members and one for the public.
                case HENNER_CGU_ADHERENT:
                    if (getContext() instanceof AuthentActivity) {
                        AnalyticsTracker.logEvent(getContext(), ScreenType.Authent.getLabel(), ActionType.Click.getLabel(), "Liens - CG adhérent");

                        AnalyticsTracker.logScreen(((BaseHennerActivity) getContext()), ScreenLabel.CGUMember.getLabel());

                        ((BaseHennerActivity) getContext()).showFragmentCgu(BeApiClient.getInstance(getContext()).getMemberCguUrl());
                    }
                    break;
                case HENNER_CGU_PUBLIC:
                    if (getContext() instanceof AuthentActivity) {
                        AnalyticsTracker.logEvent(getContext(), ScreenType.Authent.getLabel(), ActionType.Click.getLabel(), "Liens - CG publique");

                        AnalyticsTracker.logScreen(((BaseHennerActivity) getContext()), ScreenLabel.CGUPublic.getLabel());

                        ((BaseHennerActivity) getContext()).showFragmentCgu(BeApiClient.getInstance(getContext()).getPublicCguUrl());
                    }
                    break;
                // Unlike the other cases, this one does not check for AuthentActivity and logs no
                // screen view.
                case HENNER_SHOWCASE:
                    AnalyticsTracker.logEvent(getContext(), ScreenType.Authent.getLabel(), ActionType.Click.getLabel(), "Liens - Présentation");

                    ((BaseHennerActivity) getContext()).showGlossaryFragment();
                    break;
                // Opens the cookie settings screen, which only AuthentActivity provides.
                case POLICY_COOKIE:
                    if (getContext() instanceof AuthentActivity) {
                        AnalyticsTracker.logEvent(getContext(), ScreenType.Authent.getLabel(), ActionType.Click.getLabel(), "Politique de gestion des cookies");

                        AnalyticsTracker.logScreen(((BaseHennerActivity) getContext()), ScreenLabel.CookiePolicy.getLabel());

                        ((AuthentActivity) getContext()).showCookiePersonalization();
                    }
                    break;

                case CHARTER_GDPR:
                    if (getContext() instanceof AuthentActivity) {
                        AnalyticsTracker.logEvent(getContext(), ScreenType.Authent.getLabel(), ActionType.Click.getLabel(), "Charte RGPD");

                        AnalyticsTracker.logScreen(((BaseHennerActivity) getContext()), ScreenLabel.GDPRCharter.getLabel());

                        ((AuthentActivity) getContext()).showGdprCharter(BeApiClient.getInstance(getContext()).getGdprUrl());
                    }
                    break;
            }

        }

    }
}
