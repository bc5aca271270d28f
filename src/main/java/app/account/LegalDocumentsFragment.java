/*
 * Shows the legal documents as a fixed list of four links, in the order returned by
 * getLegalDocuments. The list is styled with dividers in the background colour. When hosted by
 * AuthentActivity, onResume also sets the toolbar title and colours.
 */
package app.account;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.selvivan.henner.core.activities.AuthentActivity;
import com.selvivan.henner.core.models.MenuItem2;

import java.util.ArrayList;
import java.util.List;

import app.adapters.LinkListAdapter;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenLabel;
import app.attachment.BaseRefundFragment;
import app.core.settings.UserPrefs;
import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import app.resources.ViewIds;

public class LegalDocumentsFragment extends BaseRefundFragment {

    private void initList(View view) {
        final ListView documentsList = view.findViewById(ViewIds.legalDocumentsList);
        documentsList.setDivider(new ColorDrawable(ContextCompat.getColor(getActivity(), ColorRes.legalBackground)));
        // Converts 8.3dp to pixels and truncates the result. For example, at a display density of
        // 2.0 this gives 16.6, so the divider is 16 pixels high.
        documentsList.setDividerHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.3f, getResources().getDisplayMetrics()));
        this.setupAdapter(documentsList);
    }

    /**
     * Builds a new list on each call with four entries, in display order: showcase, member terms,
     * public terms, cookie policy.
     */
    public List<MenuItem2> getLegalDocuments() {

        List<MenuItem2> menuItems = new ArrayList<MenuItem2>();
        menuItems.add(MenuItem2.HENNER_SHOWCASE);
        menuItems.add(MenuItem2.HENNER_CGU_ADHERENT);
        menuItems.add(MenuItem2.HENNER_CGU_PUBLIC);
        menuItems.add(MenuItem2.POLICY_COOKIE);

        return menuItems;
    }

    /**
     * Protected so subclasses can swap the adapter. It wraps the document list in an anonymous
     * LinkListAdapter subclass.
     */
    protected void setupAdapter(ListView listView) {
        listView.setAdapter(new LinkListAdapter(getActivity(), this.getLegalDocuments()) {});
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragmentLegalDocuments, container, false);
        UserPrefs.init(this.getContext(), null);

        view.setBackgroundColor(ContextCompat.getColor(getContext(), ColorRes.legalBackground));

        this.initList(view);
        return view;
    }

    @Override
    public void onResume() {
        // The screen is logged before super.onResume runs.
        AnalyticsTracker.logScreen(getActivity(), ScreenLabel.Dispatch.getLabel());

        super.onResume();

        // Toolbar styling and cookie views apply only under AuthentActivity; other hosts keep
        // their own toolbar.
        if (getActivity() instanceof AuthentActivity) {
            ((AuthentActivity) getActivity())
                    .setCookieViewsVisible(true);
            ((AuthentActivity) getActivity()).setToolbarText(getString(ResourceIds2.legalDocumentsTitle));
            ((AuthentActivity) getActivity()).setToolbarColor(ContextCompat.getColor(getActivity(), ColorRes.toolbarBackground));
            ((AuthentActivity) getActivity()).setToolbarTextColor(ContextCompat.getColor(getActivity(), ColorRes.toolbarText));
        }
    }

    /**
     * Returns the same title resource that onResume sets on the toolbar.
     */
    @Override
    protected int getTitleResWhenOnTop() {
        return ResourceIds2.legalDocumentsTitle;
    }
}
