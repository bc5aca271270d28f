/*
 * Expandable list of PelviFen entries. Entry rows use PelviFenHolder and the header uses
 * PelviFenCountHolder, both inflated from their layouts and given the base class's context.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.selvivan.henner.core.models.pelviFen.PelviFen;

import java.util.List;

import app.resources.LayoutIds;
import app.ui.holders.PelviFenCountHolder;
import app.ui.holders.PelviFenHolder;

import app.ui.expandable.ExpandableHeader;

/**
 * Adapter for the list of carePartners.
 */
public class PelviFenAdapter extends ExpandableItemAdapter<PelviFen, PelviFenCountHolder, PelviFenHolder> {

    /**
     * Constructor.
     *
     * @param context the context
     */
    public PelviFenAdapter(Context context, List<PelviFen> items) {
        super(context, items, 2);
    }

    @Override
    protected PelviFenHolder createItemViewHolder(ViewGroup parent) {
        return new PelviFenHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.pelviFenHolderLayout, parent, false), context);
    }

    /**
     * Nothing in the header depends on the count, so nothing is bound here.
     */
    public void bindHeaderHolder(ExpandableHeader header, int count) {
        //Nothing to bind
    }

    @Override
    public PelviFenCountHolder createHeaderViewHolder(ViewGroup parent) {
        return new PelviFenCountHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.pelviFenCountLayout, parent, false), context);
    }
}
