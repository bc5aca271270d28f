/*
 * Builds the services card of a care-network list. setupAdapter reads the session's authorizations
 * and, flag by flag, reveals partner rows, a teleconsultation block, a call button and a dashboard
 * badge. It then fills a grid with one cell per authorized provider, followed by a closing Other
 * cell. Click handlers turn taps into dialer intents built from string resources, or into calls on
 * the host activity held in context3. Every flag is read from the AppSession singleton at bind
 * time, so a change in authorizations shows only after the holder is bound again.
 */
package services;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.activities.BaseHennerActivity;
import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;

import fr.henner.R;

import java.util.ArrayList;
import java.util.List;

import pelvifen.ui.PelviFenProvider;

import app.adapters.PelviFenPartnersAdapter;
import app.adapters.PelviFenListAdapter;

import app.ui.holders.DetailsHolder;

import listeners.NetworkCareListener;

public class ServicesAdapter extends PelviFenListAdapter {

    /**
     * This must be the hosting activity. The click handlers cast it to MainActivity2 or
     * BaseHennerActivity, and any other Context throws ClassCastException there.
     */
    private final Context context3;

    public ServicesAdapter(Context context, List<Object> data, NetworkCareListener pelviFenListener) {
        super( context,data, pelviFenListener);
        this.context3 = context;
    }

    @Override
    protected void setupAdapter(DetailsHolder cardTitleViewHolder) {

        // colors, titles, drawables and target are index-aligned. Each provider branch appends
        // exactly one entry to each of them, so entry i in every list describes the same grid
        // cell.
        ArrayList<String> titles = new ArrayList();
        List<Integer> colors = new ArrayList();
        List<Drawable> drawables = new ArrayList<>();
        ArrayList<String> subTitles = new ArrayList();
        List<Integer> target = new ArrayList();

        final boolean directPaymentAuthorization = AppSession.getInstance().hasDirectPaymentAuthorization();
        final boolean itelisAuthorization = AppSession.getInstance().hasNetworkAuthorization();
        final boolean refundAuthorization = AppSession.getInstance().hasRefundAuthorization();
        final boolean reimbursementAuthorization = AppSession.getInstance().hasSpecificCode();
        boolean showDocumentAuthorization = AppSession.getInstance().hasDocumentAuthorization();

        // The badge area shows only when both direct payment and network authorizations hold.
        // Otherwise it is set to GONE, so it takes no layout space.
        if (directPaymentAuthorization && itelisAuthorization) {
            cardTitleViewHolder.getConstraintLayout().setVisibility(View.VISIBLE);
            cardTitleViewHolder.getBadgeText().setOnClickListener((view) -> openServicesDashboard(view));
        } else {
            cardTitleViewHolder.getConstraintLayout().setVisibility(View.GONE);
        }

        // Partner rows are only made visible here, never hidden. A row whose authorization is off
        // keeps the visibility the layout gave it. setupPartner shows the row and fills its title,
        // logo, text and link.
        if (AppSession.getInstance().hasPaperlessAuthorization()) {
            setupPartner(cardTitleViewHolder.getFirstDivider(), R.string.ui_network_hospiway_title, R.drawable.logo_axa, R.string.axa_description_texte, R.string.axa_hospiway_link, (view) -> openHospiwayNetwork(view));
        }
        if (AppSession.getInstance().isAuthorizationEnabled()) {
            setupPartner(cardTitleViewHolder.getSecondRow(), R.string.ui_network_angel_title, 2131231167, R.string.angel_description_texte, R.string.angel_link, (view) -> openAngelNetwork(view));
        }
        if (AppSession.getInstance().hasSpecialAuthorization()) {
            setupPartner(cardTitleViewHolder.getThirdRow(), R.string.ui_network_ima_title, R.drawable.logo_ima, R.string.ima_description_text, R.string.ima_link, (view) -> openImaNetwork(view));
        }
        if( AppSession.getInstance().isSpecificInsurer()){
            View v = cardTitleViewHolder.getEmptyView();
            setupTeleconsultation(v);
        }
        if (reimbursementAuthorization) {
            View v = cardTitleViewHolder.getPlaceholderView();
            setupCallButton(v);
        }
        // Grid order follows these checks: document, refund, reimbursement, direct payment, then
        // Other. Each enabled provider also rewrites the subtitle, so the last enabled one wins.
        // For example, with document and direct payment both on, the subtitle ends as the direct
        // payment text.
        if (showDocumentAuthorization) {
            colors.add(ContextCompat.getColor(this.context3, PelviFenProvider.Kalixia.getColorRes()));
            titles.add(this.context3.getString(PelviFenProvider.Kalixia.getTitleRes()));
            drawables.add(ContextCompat.getDrawable(this.context3, PelviFenProvider.Kalixia.getDrawableRes()));
            target.add(5);
            cardTitleViewHolder.getSubtitleText().setText(this.context3.getString(R.string.network_first_access_content_kalixia));
        }
        if (refundAuthorization) {
            colors.add(ContextCompat.getColor(this.context3, PelviFenProvider.SanteClaire.getColorRes()));
            titles.add(this.context3.getString(PelviFenProvider.SanteClaire.getTitleRes()));
            drawables.add(ContextCompat.getDrawable(this.context3, PelviFenProvider.SanteClaire.getDrawableRes()));
            target.add(4);
            cardTitleViewHolder.getSubtitleText().setText(this.context3.getString(R.string.network_first_access_content_santeclair));
        }
        if (AppSession.getInstance().hasReimbursementAuthorization()) {
            colors.add(ContextCompat.getColor(this.context3, PelviFenProvider.CarteBlanche.getColorRes()));
            titles.add(this.context3.getString(PelviFenProvider.CarteBlanche.getTitleRes()));
            drawables.add(ContextCompat.getDrawable(this.context3, PelviFenProvider.CarteBlanche.getDrawableRes()));
            target.add(1);
            cardTitleViewHolder.getSubtitleText().setText(this.context3.getString(R.string.network_first_access_content_carte_blanche));
        }
        if (directPaymentAuthorization) {
            colors.add(ContextCompat.getColor(this.context3, PelviFenProvider.Itelis.getColorRes()));
            titles.add(this.context3.getString(PelviFenProvider.Itelis.getTitleRes()));
            drawables.add(ContextCompat.getDrawable(this.context3, PelviFenProvider.Itelis.getDrawableRes()));
            target.add(2);
            cardTitleViewHolder.getSubtitleText().setText(this.context3.getString(R.string.network_first_access_content_itelis));
        }
        // The Other cell is added unconditionally, so the grid always has at least one cell. With
        // only direct payment enabled, target becomes [2, 0].
        colors.add(ContextCompat.getColor(this.context3, PelviFenProvider.Other.getColorRes()));
        titles.add(this.context3.getString(PelviFenProvider.Other.getTitleRes()));
        drawables.add(ContextCompat.getDrawable(this.context3, PelviFenProvider.Other.getDrawableRes()));
        target.add(0);
        GridView grid = configureGrid(cardTitleViewHolder);
        PelviFenPartnersAdapter adapter = new PelviFenPartnersAdapter(this.context3, colors, titles, drawables, subTitles, R.dimen.network_care_grid_item_height, target);
        grid.setAdapter(adapter);
    }

    /**
     * Puts the host into a dashboard mode: content shown over the tabs, the toolbar retitled and
     * the bottom bar hidden.
     */
    private void openServicesDashboard(View view) {
        ((MainActivity2)this.context3).setScreenOverTabs(true);
        ((BaseHennerActivity)this.context3).setToolbarTextRes(R.string.my_services_dashboard);
        ((MainActivity2)this.context3).hideBottomBar();
    }

    /**
     * Each call helper sets a tel: URI built from a string resource on the given intent and starts
     * it. ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
     */
    private void callTelecommunicationFrance(Intent intent, View view){
        intent.setData(Uri.parse("tel:" + context3.getResources().getString(R.string.number_telecommunication_france)));
        context3.startActivity(intent);
    }
    private void callTeleconsultationFrance(Intent intent, View view){
        intent.setData(Uri.parse("tel:" + context3.getResources().getString(R.string.teleconsultation_france_number)));
        context3.startActivity(intent);
    }
    private void callOverseas(Intent intent, View view){
        intent.setData(Uri.parse("tel:" + context3.getResources().getString(R.string.teleconsultation_call_from_overseas_number)));
        context3.startActivity(intent);
    }
    private void setupCallButton(View view) {
        view.setVisibility(View.VISIBLE);
        // The intent is created once per bind and reused on every tap; setData overwrites the
        // number each time.
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        View call = view.findViewById(R.id.callButton);
        call.setOnClickListener((v) -> callTelecommunicationFrance(callIntent, v));
    }

    /**
     * view is the row container, and all five child views are looked up inside it. The row layout
     * must contain every id, or findViewById returns null and the setter calls throw.
     */
    private void setupPartner(View view, int titleId, int logoId, int descriptionId, int linkLabelId, View.OnClickListener callback) {
        view.setVisibility(View.VISIBLE);
        View card = view.findViewById(R.id.partner_link);
        AppCompatTextView title = view.findViewById(R.id.partner_title);
        AppCompatImageView logo = view.findViewById(R.id.logo_partner);
        AppCompatTextView descView = view.findViewById(R.id.partner_description);
        AppCompatTextView linkLabelView = view.findViewById(R.id.partner_link_label);

        card.setOnClickListener(callback);
        title.setText(titleId);
        logo.setImageResource(logoId);
        descView.setText(descriptionId);
        linkLabelView.setText(linkLabelId);
    }

    /**
     * Shows the teleconsultation block, settles which of its parts are visible, then wires the two
     * dial buttons.
     */
    private void setupTeleconsultation(View view) {
        view.setVisibility(View.VISIBLE);

        setTeleconsultationVisibility(view);

        // One ACTION_DIAL intent serves both buttons. Each handler sets its own number just before
        // starting the intent, so the tapped button decides the dialled number.
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        view.findViewById(R.id.call_from_france_button).setOnClickListener((v) -> callTeleconsultationFrance(callIntent, v));
        view.findViewById(R.id.call_from_overseas_button).setOnClickListener((v) -> callOverseas(callIntent, v));
    }

    private void setTeleconsultationVisibility(View view) {
        View tc_title = view.findViewById(R.id.teleconsultation_title);
        View how_to_tc = view.findViewById(R.id.how_to_teleconsultation);
        View call_from_france_container = view.findViewById(R.id.call_from_france_container);
        View call_from_overseas_container = view.findViewById(R.id.call_from_overseas_container);

        // With priority code A, the title, instructions and both call containers are hidden while
        // the block itself stays visible. Otherwise all four are shown, so a rebound view is reset
        // either way.
        if( AppSession.getInstance().hasPriorityCodeA() ){
            tc_title.setVisibility(View.GONE);
            how_to_tc.setVisibility(View.GONE);
            call_from_france_container.setVisibility(View.GONE);
            call_from_overseas_container.setVisibility(View.GONE);
        } else {
            tc_title.setVisibility(View.VISIBLE);
            how_to_tc.setVisibility(View.VISIBLE);
            call_from_france_container.setVisibility(View.VISIBLE);
            call_from_overseas_container.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The partner openers delegate to the host activity, so context3 must be a BaseHennerActivity.
     */
    private void openHospiwayNetwork(View view) {
        ((BaseHennerActivity) this.context3).openHospiwayUrl();
    }

    private void openAngelNetwork(View view) {
        ((BaseHennerActivity) this.context3).openHelpLink();
    }

    private void openImaNetwork(View view) {
        ((BaseHennerActivity) this.context3).openTeladocUrl();
    }
}
