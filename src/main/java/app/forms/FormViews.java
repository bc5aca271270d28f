/*
 * Builds the Android widgets for form rows (dropdowns, spinners, text and date fields, switches,
 * buttons, grids, labels and dividers), each styled from the row's label, mandatory flag, input
 * type and hidden flag. Most factories first call applyDefaultMargins and then attach the single
 * shared fullWidthParams object, so those views all hold one LayoutParams instance with 25-pixel
 * top and bottom margins. Rows with a register key put their views into viewsByKey, and a
 * dependent switch later looks that map up by its own field name to show, hide and clear the
 * listed views. Text fields and switches copy their starting value from the view the session
 * profile keeps under the same field name, and getFieldValue reads a value back out of these
 * widgets.
 */
package app.forms;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.GenericKeyValueItem;
import com.selvivan.henner.core.models.forms.FormContent;
import com.selvivan.henner.core.models.forms.FormRow;
import com.selvivan.henner.core.views.widgets.CustomBetterSpinner;
import com.selvivan.henner.core.views.widgets.CustomEditText;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.selvivan.henner.core.views.widgets.CustomGridView;
import com.selvivan.henner.core.views.widgets.CustomSwitch;
import com.selvivan.henner.core.views.widgets.LoaderButton;

import app.view.ThemedContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

import app.resources.ColorRes;
import app.resources.LayoutResourceIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;

import app.core.settings.FontUtils;
import app.core.settings.DimenUtils;
import app.core.settings.ResourceHelper;

import app.adapters.ColoredItemAdapter;

import formwidgets.SelectSpinner;

import app.util.StringUtils;

/**
 * Creates the views of a form from its rows.
 */
public final class FormViews {

	/**
	 * Tag passed to ResourceHelper.getStringByNameOrLog when grid descriptions are looked up by
	 * name.
	 */
	private static final String logTag = "j";

	/**
	 * Private constructor; the class holds only static factories and the shared view map.
	 */
	private FormViews() {
	}

	// sorted ascending, searched with binarySearch
	private static final int[] rowIds = new int[]{
			21,
			22,
			23,
			24,
			27,
			28
	};

	/**
	 * Parallel to rowIds: the label for rowIds[i] is labelResIds[i], so both arrays must keep the
	 * same order and length. For example, row id 23 sits at index 2 and so uses
	 * beneficiary_details_member_statute.
	 */
	private static final int[] labelResIds = {
			ResourceIds2.register_beneficiary_marital_status_title,
			ResourceIds2.register_beneficiary_contacts_title,
			ResourceIds2.beneficiary_details_member_statute,
			ResourceIds2.register_beneficiary_social_situation_title,
			ResourceIds2.register_beneficiary_payment_title,
			ResourceIds2.beneficiary_details_member_employer,
	};

	/**
	 * Maps a field key to every view registered under it, in registration order. It is static, so
	 * it outlives any single form and is shared by all factories. toggleDependentViews reads it by
	 * a switch row's field name.
	 */
	static final Map<String, List<View>> viewsByKey = new HashMap<>();

	/**
	 * This works only because rowIds stays sorted ascending. For example, 24 is found at index 3,
	 * while 25 yields a negative insertion point and so false.
	 */
	private static boolean isKnownRowId(int id) {
		return Arrays.binarySearch(rowIds, id) >= 0;
	}

	/**
	 * One LayoutParams instance shared by every view the factories size, except the divider.
	 * applyDefaultMargins rewrites its margins before each use, so a change made for one view
	 * applies to every view holding it.
	 */
	private static final LinearLayout.LayoutParams fullWidthParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

	/**
	 * getViewsFor hands back a fresh list for an unseen key, so the put is what stores it. Later
	 * calls append to the same list, and views with the same key accumulate until FormBuilder
	 * starts the next form.
	 */
	static void registerView(View field, String fieldKey) {
		List<View> fieldViews = getViewsFor(fieldKey);
		fieldViews.add(field);
		viewsByKey.put(fieldKey, fieldViews);
	}

	/**
	 * The item at position 0 acts as the hint. getFieldValue later reads the selected
	 * GenericKeyValueItem's code from this spinner.
	 */
	static SelectSpinner createDropdown(final Context context, FormRow row, List<GenericKeyValueItem> values) {
		applyDefaultMargins();
		final SelectSpinner dropdown = new SelectSpinner(context);
		final int spinnerItemLayoutId = LayoutIds.spinner_item;
		// Each item is inflated from spinner_item. The anonymous adapter restyles the collapsed
		// view's font and colors the dropdown rows by their position.
		ArrayAdapter<GenericKeyValueItem> dataAdapter = new ArrayAdapter<GenericKeyValueItem>(context, spinnerItemLayoutId, values) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
				TextView spinnerText = (TextView) v;
				// The text style comes from an integer resource, so the collapsed item's font
				// follows that resource value.
				FontUtils.applyTextStyle(spinnerText, context, context.getResources().getInteger(LayoutResourceIds.spinner_text_style));
				return v;
			}

			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				View v = super.getDropDownView(position, convertView, parent);
				TextView spinnerText = (TextView) v;
				// Position 0 is the hint entry and gets the dropdown_first_item color; every other
				// row gets hint_text.
				if (position != 0) {
					spinnerText.setTextColor(ContextCompat.getColor(context, ColorRes.hint_text));
				} else { // -- First item of Spinner set hint value
					spinnerText.setTextColor(ContextCompat.getColor(context, ColorRes.dropdown_first_item));
				}
				return v;
			}

			// Every position stays selectable, including the hint entry at 0.
			public boolean isEnabled(int position) {
				return true;
			}
		};
		// Dropdown rows use the same layout as the collapsed view.
		dataAdapter.setDropDownViewResource(spinnerItemLayoutId);
		dropdown.setAdapter(dataAdapter);
		dropdown.setLayoutParams(fullWidthParams);
		dropdown.setBackgroundColor(ContextCompat.getColor(context, ColorRes.field_background));
		//-- First item of Spinner set hint value
		dropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View view, int position, long id) {
				// When the hint entry is selected, the collapsed view is tinted hint_text. The
				// view may be null, so it is checked before the cast.
				if (position == 0) {
					if (view != null) {
						((TextView) view).setTextColor(ContextCompat.getColor(context, ColorRes.hint_text));
					}
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		return dropdown;
	}

	/**
	 * A linear scan of rowIds keeps a running index into labelResIds. For rowId 27 the loop stops
	 * at index 4 and formats register_beneficiary_payment_title with "First Last". The method
	 * returns null when rowId is not listed. Any match reads both names from the session's
	 * selected beneficiary, so one must be set.
	 */
	static String getRowLabel(int rowId, Context ctx) {
		int index = 0;
		String label = null;
		for (int id : rowIds) {
			if (id == rowId) {
				label = ctx
						.getString(labelResIds[index], AppSession.getInstance().getSelectedBeneficiary().getFirstName() + " " +
								AppSession.getInstance().getSelectedBeneficiary().getLastName());
				break;
			}
			index++;
		}
		return label;
	}

	/**
	 * Full-width button labelled with the row label, at text size 16, on button_background.
	 */
	static LoaderButton createButton(final Context context, FormRow row) {
		applyDefaultMargins();
		final LoaderButton mandatoryButton = new LoaderButton(context);
		mandatoryButton.setLayoutParams(fullWidthParams);
		mandatoryButton.setTextSize(16);
		mandatoryButton.setText(row.getLabel(context));
		mandatoryButton.setBackgroundColor(ContextCompat.getColor(context, ColorRes.button_background));
		return mandatoryButton;
	}

	/**
	 * Reuses createButton, then lowers the size to 14 and calls applyLayout after the text and
	 * size are set.
	 */
	static LoaderButton createSmallButton(final Context context, FormRow row) {
		LoaderButton smallButton = createButton(context, row);
		smallButton.setTextSize(14);
		smallButton.applyLayout();
		return smallButton;
	}

	/**
	 * The field comes from createEditText, so it is already prefilled and styled. This method then
	 * turns it into a read-only trigger for the date dialog.
	 */
	static CustomEditText createDateField(final Context context, FormRow row) {
		applyDefaultMargins();
		final CustomEditText dateField = createEditText(context, row);
		if (row.getRegisterKey() != null) {
			registerView(dateField, row.getRegisterKey());
		}
		// The dialog opens on today's date. Joda months run from 1 to 12, while DatePickerDialog
		// expects 0 to 11, hence the minus one; for example, March gives 3 - 1 = 2.
		LocalDate now = LocalDate.now();

		// The dialog is themed as a Holo light min-width dialog through ThemedContext, whatever
		// the form's own theme is.
		Context dialogContext = new ThemedContext(context, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
		final DatePickerDialog.OnDateSetListener dateListener =
				(view, year, month, day) ->
						setDateText(row, context, dateField, view, year, month, day);

		final DatePickerDialog dateDialog =
				new DatePickerDialog(
						dialogContext,
						dateListener,
						now.getYear(),
						now.getMonthOfYear() - 1,
						now.getDayOfMonth());

		// TYPE_NULL keeps the soft keyboard from opening, so the text changes only through the
		// date dialog.
		dateField.setInputType(InputType.TYPE_NULL);
		dateField.requestFocus();
		// Every tap reuses the same prebuilt dialog instance.
		dateField.setOnClickListener(v -> showDatePicker(dateDialog, v));
		if (row.isHidden()) {
			dateField.setVisibility(View.GONE);
		}
		return dateField;
	}

	/**
	 * The hint is the row label plus "*" when the row is mandatory, for example "Email*". The
	 * input type starts as numeric, and the row's input type then narrows or replaces it.
	 */
	static CustomEditText createEditText(final Context context, FormRow row) {
		applyDefaultMargins();
		final CustomEditText field = new CustomEditText(context);
		if (row.getRegisterKey() != null) {
			registerView(field, row.getRegisterKey());
		}
		final String label = row.getLabel(context) + (row.isMandatory() ? "*" : "");
		field.setMandatory(row.isMandatory());
		field.setHint(label);
		field.setLayoutParams(fullWidthParams);
		field.setBackgroundColor(ContextCompat.getColor(context, ColorRes.field_background));
		field.setHintTextColor(ContextCompat.getColor(context, ColorRes.hint_text));
		field.setTextSize(14f);
		field.setTextColor(ContextCompat.getColor(context, ColorRes.field_text));
		// This numeric default stays for "phone", "zipCode" and "date" rows.
		field.setInputType(InputType.TYPE_CLASS_NUMBER);
		if ("phone".equals(row.getInputType())) {
			// Phone numbers take at most 10 characters, all of them digits.
			field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
			field.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
		} else if ("zipCode".equals(row.getInputType())) {
			field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
		} else if ("number".equals(row.getInputType())) {
			// A "number" row accepts a decimal point, both in its input type and in its accepted
			// characters.
			field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			field.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
		} else if ("email".equals(row.getInputType())) {
			field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		} else if (!"date".equals(row.getInputType())) {
			field.setInputType(InputType.TYPE_CLASS_TEXT);
		}
		// For multiline rows this block replaces any earlier input type with multi-line text, four
		// lines, top-start gravity and no enter action on the keyboard.
		if (row.isMultiline()) {
			field.setHorizontallyScrolling(false);
			field.setGravity(Gravity.START | Gravity.TOP);
			field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			field.setLines(4);
			field.setSingleLine(false);
			field.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
		}
		// Only the first content item is used, as an end-side drawable, so a non-null contents
		// list must hold at least one item.
		List<FormContent> contents = row.getContents();
		if (contents != null) {
			field.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, contents.get(0).getDrawable(context), null);
		}
		// Prefills from the view with this field name in the last form the session kept. That view
		// must be a CustomEditText, or the cast throws.
		if (AppSession.getInstance().getProfile() != null &&
				AppSession.getInstance().getProfile().getFieldViews().get(row.getFieldName()) != null) {
			field.setText(((CustomEditText) AppSession.getInstance().getProfile().
					getFieldViews().get(row.getFieldName())).getText());
		}
		// Hidden rows are still built, registered and prefilled, but they take no space.
		if (row.isHidden()) {
			field.setVisibility(View.GONE);
		}
		return field;
	}

	/**
	 * Sets the shared params' margins in pixels, and every view holding fullWidthParams sees the
	 * result.
	 */
	private static void applyDefaultMargins() {
		fullWidthParams.setMargins(0, 25, 0, 25);
	}

	/**
	 * DatePicker months are 0-based, so month + 1 is stored; picking year 1990, month 0, day 5
	 * gives 5 January 1990. Fields named dateOfBirth and desiredMembershipDate use
	 * date_format_numeric_year, and all others use date_format_numeric. row.getFieldName must be
	 * non-null here.
	 */
	private static void setDateText(FormRow row, Context context, CustomEditText dateField, DatePicker view, int year, int month, int day) {
		dateField.setText(
				new org.joda.time.LocalDate(year, month + 1, day)
						.toString(context.getString(
								row.getFieldName().equals("dateOfBirth") || row.getFieldName().equals("desiredMembershipDate")
										? ResourceIds2.date_format_numeric_year : ResourceIds2.date_format_numeric))
		);
	}

	/**
	 * Shows the dialog; the clicked view is not read.
	 */
	private static void showDatePicker(DatePickerDialog dateDialog, View button) {
		dateDialog.show();
	}

	/**
	 * Returns a vertical layout with a styled title above a two-column grid of the row's contents.
	 * The four lists are filled in one pass, so index i of each describes the same content item;
	 * ColoredItemAdapter receives them together with gridName.
	 */
	static LinearLayout createGridLayout(Context context, FormRow row, String gridName) {
		applyDefaultMargins();
		final LinearLayout layout = new LinearLayout(context);
		final CustomGridView grid = new CustomGridView(context);
		// Null text makes the title take the row label, plus "*" for mandatory rows. The title is
		// also registered under the row's register key, if the row has one.
		final CustomFontTextView titleView = createStyledLabel(context,
				null, ContextCompat.getColor(context, ColorRes.field_text),
				row.isMandatory(), row);

		List<Integer> titles = new ArrayList<>();
		List<String> descriptions = new ArrayList<>();
		List<Drawable> drawables = new ArrayList<>();
		List<String> codes = new ArrayList<>();

		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setLayoutParams(fullWidthParams);
		layout.setBackgroundColor(ContextCompat.getColor(context, ColorRes.label_background));

		// The later STRETCH_COLUMN_WIDTH call replaces this mode, so the columns stretch rather
		// than the spacing.
		grid.setStretchMode(GridView.STRETCH_SPACING_UNIFORM);
		grid.setLayoutParams(fullWidthParams);
		grid.setScrollContainer(false);
		grid.setMandatory(row.isMandatory());
		grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		grid.setNumColumns(2);
		grid.setMandatory(row.isMandatory());

		// getContents must be non-null here; createEditText checks it, but this loop does not.
		for (FormContent content : row.getContents()) {
			titles.add(content.getValueRes(context));
			descriptions.add(ResourceHelper.getStringByNameOrLog(context, content.getValueKey(), logTag));
			drawables.add(content.getDrawable(context));
			codes.add(content.getValue());
		}

		ColoredItemAdapter adapter = new ColoredItemAdapter(context, titles, descriptions, drawables, codes, gridName);
		grid.setAdapter(adapter);
		grid.setHorizontalSpacing(5);
		grid.setClipToPadding(false);
		grid.setClickable(true);
		layout.addView(titleView);
		layout.addView(grid);
		return layout;
	}

	/**
	 * A size-14 label that is not registered. Null or blank text falls back to the row label when
	 * a row is given. With a null row the text is shown as passed, and the label stays visible.
	 */
	public static CustomFontTextView createLabel(Context context, String text, int color, boolean isMandatory, FormRow row) {
		applyDefaultMargins();
		final CustomFontTextView labelView = new CustomFontTextView(context);
		if (row != null && !StringUtils.isNotBlank(text)) {
			text = row.getLabel(context);
		}
		labelView.setLayoutParams(fullWidthParams);
		labelView.setTextSize(14f);
		labelView.setTextColor(color);
		labelView.setText(text);
		labelView.setBackgroundColor(ContextCompat.getColor(context, ColorRes.label_background));
		labelView.setVisibility(row != null && row.isHidden() ? View.GONE : View.VISIBLE);
		return labelView;
	}

	/**
	 * Its height is 1 dp converted to pixels. It uses its own LayoutParams, so applyDefaultMargins
	 * never changes it. The margins are set after setLayoutParams, but on the same object, so they
	 * still apply at layout.
	 */
	public static View createDivider(Context context) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(context, 1.0F));
		View divider = new View(context);
		divider.setLayoutParams(params);
		params.setMargins(0, 26, 0, 18);
		divider.setBackgroundColor(ContextCompat.getColor(context, ColorRes.divider));
		return divider;
	}

	/**
	 * Builds an autocomplete-style spinner over plain strings. For a row id listed in rowIds with
	 * field name "contrat", it starts with spinnerDefaultText and every pick runs the contract
	 * restriction check. Other rows just keep the picked text.
	 */
	static CustomBetterSpinner createSpinnerField(final Context pContext, final FormRow row, List<String> items, final int idRes, String spinnerDefaultText, Fragment fragment) {
		applyDefaultMargins();
		final CustomBetterSpinner spinner = new CustomBetterSpinner(pContext);
		spinner.setOnItemClickListener((parent, v, i, l) -> onSpinnerItemClick(idRes, row, pContext, spinner, parent, v, i, l));
		spinner.setAdapter(new ArrayAdapter<>(pContext, LayoutIds.spinner_dropdown_item, items));
		if (isKnownRowId(idRes) && "contrat".equals(row.getFieldName())) {
			spinner.setText(spinnerDefaultText);
		}
		spinner.setHint(row.getLabel(pContext) + (row.isMandatory() ? "*" : ""));
		spinner.setLayoutParams(fullWidthParams);
		spinner.setBackgroundColor(ContextCompat.getColor(pContext, ColorRes.field_background));
		spinner.setTextSize(14f);
		spinner.setHintTextColor(ContextCompat.getColor(pContext, ColorRes.hint_text)); // hint des autocompleteTextView
		spinner.setTextColor(ContextCompat.getColor(pContext, ColorRes.field_text));
		return spinner;
	}

	/**
	 * The checked state is copied from the profile's view with the same field name, which must
	 * then be a CustomSwitch or the cast throws.
	 */
	static CustomSwitch createSwitch(final Context context, final FormRow row) {
		applyDefaultMargins();
		final CustomSwitch cs = new CustomSwitch(context);
		cs.setLayoutParams(fullWidthParams);
		cs.setTextColor(ContextCompat.getColor(context, ColorRes.field_text));
		cs.setMandatory(row.isMandatory());
		cs.setTextSize(16);
		cs.setText(row.getLabel(context) + (row.isMandatory() ? "*" : ""));
		if (AppSession.getInstance().getProfile() != null &&
				AppSession.getInstance().getProfile().getFieldViews().get(row.getFieldName()) != null) {
			cs.setChecked(((CustomSwitch) AppSession.getInstance().
					getProfile().getFieldViews().get(row.getFieldName())).isChecked());
		}
		// The listener is attached after the prefill, so copying a checked state fires no toggle
		// and leaves dependent views unchanged. Only dependent rows get a listener.
		if (row.isDependent()) {
			cs.setOnCheckedChangeListener((buttonView, isChecked) -> onSwitchToggled(cs, context, row, buttonView, isChecked));
		}

		return cs;
	}

	/**
	 * A size-16 label using the label_text_style resource. It is registered under the row's
	 * register key so a dependent switch can hide it. The star is appended to the text once it is
	 * chosen; with null text and no row, the shown text becomes "null" or "null*".
	 */
	public static CustomFontTextView createStyledLabel(Context context, String text, int color, boolean isMandatory, FormRow row) {
		applyDefaultMargins();
		final CustomFontTextView labelView = new CustomFontTextView(context);
		if (row != null) {
			if (!StringUtils.isNotBlank(text)) {
				text = row.getLabel(context);
			}
			if (row.getRegisterKey() != null) {
				registerView(labelView, row.getRegisterKey());
			}
		}
		labelView.setLayoutParams(fullWidthParams);
		labelView.setTextSize(16f);
		labelView.setTextStyle(context.getResources().getInteger(LayoutResourceIds.label_text_style));
		text = text +
				(isMandatory ? "*" : "");
		labelView.setTextColor(color);
		labelView.setText(text);
		labelView.setBackgroundColor(ContextCompat.getColor(context, ColorRes.label_background));
		labelView.setVisibility(row != null && row.isHidden() ? View.GONE : View.VISIBLE);
		return labelView;
	}

	/**
	 * Never returns null. An unknown key gives a new empty list, and that list is stored only when
	 * registerView puts it.
	 */
	static List<View> getViewsFor(String fieldKey) {
		List<View> fieldViews = viewsByKey.get(fieldKey);
		return fieldViews != null ? fieldViews : new ArrayList<>();
	}

	/**
	 * v is cast to CustomFontTextView, so spinner_dropdown_item must inflate that view type. The
	 * same isKnownRowId check guards the call, so getRowLabel always finds a label here.
	 */
	private static void onSpinnerItemClick(int idRes, FormRow row, Context pContext, CustomBetterSpinner spinner, AdapterView<?> parent, View v, int i, long l) {
		String spinnerText = ((CustomFontTextView) v).getText().toString();
		if (isKnownRowId(idRes) && "contrat".equals(row.getFieldName())) {
			FormValidator.showContractRestriction(pContext, spinnerText, spinner, FormViews.getRowLabel(idRes, pContext));
		}
	}

	/**
	 * Restyles the switch and, when it is turned on, moves focus to its LinearLayout parent. It
	 * then shows or hides the views registered under this row's field name.
	 */
	private static void onSwitchToggled(CustomSwitch cs, Context context, FormRow row, CompoundButton buttonView, boolean isChecked) {
		cs.applyCheckedStyle(isChecked);
		if (isChecked && cs.getParent() instanceof LinearLayout) {
			((LinearLayout) cs.getParent()).requestFocus();
		}
		toggleDependentViews(context, row, isChecked);
	}

	/**
	 * Dependent views are found under the switch row's field name, which must equal the register
	 * key that the other rows used. When a view that is still visible gets hidden, the keyboard is
	 * closed, so the context must then be a MainActivity2. Every EditText is cleared on both show
	 * and hide, so text typed before a toggle is discarded.
	 */
	private static void toggleDependentViews(Context context, FormRow row, boolean isVisible) {
		List<View> dependentViews = viewsByKey.get(row.getFieldName());
		if (dependentViews != null) {
			for (View view : dependentViews) {
				if (view != null) {
					if (!isVisible && view.getVisibility() == View.VISIBLE) {
						((MainActivity2) context).hideKeyboard();
					}
					view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
					if (view instanceof EditText) {
						((EditText) view).setText(null);
					}
				}
			}
		}
	}

	/**
	 * Reads a field's value: the selected item's code for a SelectSpinner, the text for a
	 * CustomBetterSpinner or CustomEditText, and "1" or "0" for a switch. Grids and unhandled
	 * types give an empty string, and unhandled types are also logged.
	 */
	public static String getFieldValue(View field) {
		String value = "";
		if (field instanceof SelectSpinner) {
			value = ((GenericKeyValueItem) (((SelectSpinner) field)).getSelectedItem()).getCode();
		} else if (field instanceof CustomBetterSpinner) {
			value = ((CustomBetterSpinner) field).getText().toString();
		} else if (field instanceof CustomEditText) {
			value = ((CustomEditText) field).getText().toString();
		} else if (field instanceof CustomGridView) {
			// grids give an empty value here
		} else if (field instanceof CustomSwitch) {
			value = ((CustomSwitch) field).isChecked() ?
					"1" : "0";
		} else {
			Log.w(FormViews.class.getSimpleName() + " checkMandatoryFields", "field type not managed - " + field);
		}
		return value;
	}
}
