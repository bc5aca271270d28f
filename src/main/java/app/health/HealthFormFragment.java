/*
 * Base for health add/edit forms. It binds the save and delete buttons to this fragment, and each
 * click logs an analytics event before calling the abstract onSave or onDelete. Set editMode
 * before bindButtons, which branches on it, and set the ActionType through setCategory before any
 * save click, since the save handler reads its label. In add mode bindButtons calls onAdd instead
 * of restyling the delete button.
 */
package app.health;

import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.selvivan.henner.core.views.widgets.LoaderButton;

import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenType;
import app.resources.R;

public abstract class HealthFormFragment extends BaseHealthFragment implements View.OnClickListener {

    private boolean editMode;
    private ActionType category;

    /**
     * Returns true to signal an error. The check looks at the error argument, not at the field's
     * text: validateField(field, "") puts the mandatory-field message on the field and returns
     * true, while any non-empty string clears the field's error and returns false.
     */
    boolean validateField(EditText editText, String error) {
        boolean returnValue = false;

        String errorMandatory = getString(R.string.error_mandatory);

        if (error.isEmpty()) {
            editText.setError(errorMandatory);
            returnValue = true;
        } else {
            editText.setError(null);
        }

        return returnValue;
    }

    public void bindButtons(View view) {
        LoaderButton saveButton = view.findViewById(R.id.btn_save);
        LoaderButton deleteButton = view.findViewById(R.id.btn_delete);
        saveButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        // In edit mode the delete button is relabelled and turned dark red. In add mode its layout
        // text and colour stay as they are and the subclass's onAdd runs.
        if (editMode) {
            deleteButton.setText(getString(R.string.gohw_delete));
            deleteButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dark_red));
        } else {
            onAdd();
        }
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    protected abstract void onSave();

    protected abstract void onDelete();

    protected abstract void onAdd();

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.btn_save) {
            // The conditional applies only to the second part: edit mode logs just "Éditer", while
            // add mode logs "Ajouter " plus the item type, for example "Ajouter traitement".
            AnalyticsTracker.logEvent(getActivity(), ScreenType.Health.getLabel(), category.getLabel(),
                    editMode ? "Éditer" : "Ajouter " + getItemType());
            onSave();
        } else if (viewId == R.id.btn_delete) {
            // Delete always logs with ActionType.Delete, whatever category was set.
            AnalyticsTracker.logEvent(getActivity(), ScreenType.Health.getLabel(),
                    ActionType.Delete.getLabel(), "Supprimer " + getItemType());
            onDelete();
        }
    }

    public void setCategory(ActionType category) {
        this.category = category;
    }
}
