/*
 * Provides a row layout with a switch that shows an action button when on and hides it when off,
 * plus title, subtitle, price, date and icon views that subclasses fill through the getters.
 * onCreateView only inflates and stores the layout. setUpViews then finds the views and wires the
 * listeners, so it must run after onCreateView. Button clicks are forwarded to onActionClicked.
 */
package app.attachment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.selvivan.henner.core.views.widgets.CustomSwitch;

import app.health.BaseHealthFragment;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public abstract class ToggleActionFragment extends BaseHealthFragment {

    private View rootView;
    private ImageView iconView;
    private CustomFontTextView subtitleView;
    private CustomFontTextView priceView;
    private CustomFontTextView dateView;
    private CustomFontTextView titleView;


    @Override
    public void setUpViews() {

        // Requires rootView, which only onCreateView sets; called earlier, this throws
        // NullPointerException.
        final CustomSwitch toggleSwitch = rootView.findViewById(ViewIds.toggle_switch);
        final Button actionButton = rootView.findViewById(ViewIds.action_button);
        titleView = rootView.findViewById(ViewIds.title_text);
        priceView = rootView.findViewById(ViewIds.price_text);
        subtitleView = rootView.findViewById(ViewIds.subtitle_text);
        dateView = rootView.findViewById(ViewIds.date_text);
        iconView = rootView.findViewById(ViewIds.icon_image);

        // Before the first toggle, the button's visibility comes from the layout; afterwards it is
        // shown only while the switch is checked.
        toggleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton switchView, boolean isChecked) {

                toggleSwitch.applyCheckedStyle(isChecked);
                actionButton.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View actionButton) {
                onActionClicked(actionButton);
            }
        });
    }


    /**
     * These view getters return null until setUpViews has run.
     */
    public CustomFontTextView getPriceView() {
        return priceView;
    }


    public CustomFontTextView getDateView() {
        return dateView;
    }


    public ImageView getIconView() {
        return iconView;
    }


    public CustomFontTextView getTitleView() {
        return titleView;
    }


    public CustomFontTextView getSubtitleView() {
        return subtitleView;
    }


    public abstract void onActionClicked(View actionButton);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(LayoutIds.fragment_toggle_action, container, false);
        return rootView;
    }
}
