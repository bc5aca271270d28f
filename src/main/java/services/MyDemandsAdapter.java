/*
 * Customises the demand menu built by DemandMenuAdapter. The menu maps a category title resource
 * to a map from demand title resource to form file. Category 3 gets its own title. The TP_CARD
 * category is filled only for sessions with second-opinion authorization. The document step adds a
 * membership-bulletin download to ASK_DOCUMENTS and a foreign-cover form to MORE_SERVICES.
 */
package services;

import android.content.Context;

import com.selvivan.henner.core.models.AppSession;

import fr.henner.R;

import java.util.HashMap;
import java.util.Map;

import app.adapters.DemandMenuAdapter;
import app.model.demands.DemandType;
import app.model.demands.ServiceCategory;

import listeners.ConversationListener;

public class MyDemandsAdapter extends DemandMenuAdapter {

    @Override
    protected int resolveTitle(int categoryPosition, int itemPosition) {
        if( categoryPosition == 3 ){
            return R.string.my_demands_grid_other_demands;
        }

        return super.resolveTitle(categoryPosition, itemPosition);
    }

    @Override
    protected void addIfNotEmpty(Map<Integer, Map<Integer, String>> demandTypes, Map<Integer, String> source){
        // The source map is stored only when it is non-empty and the session holds second-opinion
        // authorization.
        if(AppSession.getInstance().hasSecondOpinionAuthorization() && !source.isEmpty()){
            demandTypes.put(ServiceCategory.TP_CARD.getTitleResId(), source);
        }
    }

    @Override
    protected void addDocumentOptions(Map<Integer, Map<Integer, String>> demandTypes) {
        // The parent runs first because the two category maps read below are taken from what it
        // has built.
        super.addDocumentOptions(demandTypes);

        // Get sector "ASK_DOCUMENTS"
        Map<Integer, String> documents = demandTypes.get(ServiceCategory.ASK_DOCUMENTS.getTitleResId());
        documents.put(DemandType.DOWNLOAD_MEMBERSHIP_BULLETIN.getTitleResId(), DemandType.DOWNLOAD_MEMBERSHIP_BULLETIN.getFormFile());
        demandTypes.put(ServiceCategory.ASK_DOCUMENTS.getTitleResId(), documents);

        //Add foreign cover in this sector
        Map<Integer, String> moreServices = demandTypes.get(ServiceCategory.MORE_SERVICES.getTitleResId());
        Map<Integer, String> moreServicesWithForeignCover = new HashMap<>();
        moreServicesWithForeignCover.put(DemandType.FOREIGN_COVER.getTitleResId(), DemandType.FOREIGN_COVER.getFormFile());
        // These entries are copied after the foreign-cover entry, so a clashing key keeps the
        // MORE_SERVICES form. As this is a HashMap, insertion order does not fix display order.
        moreServicesWithForeignCover.putAll(moreServices);

        demandTypes.put(ServiceCategory.MORE_SERVICES.getTitleResId(), moreServicesWithForeignCover);
    }

    MyDemandsAdapter(Context context, ConversationListener callback) {
        super(context, callback);
    }
}
