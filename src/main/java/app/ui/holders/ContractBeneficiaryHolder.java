/*
 * Fills one contract row for a beneficiary with a colored circle, a label that combines the
 * contract's status with its name, and the time of the last update. bindItem runs the three public
 * setters in turn, and each one can also be called alone to refresh its own part.
 */
package app.ui.holders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds2;
import app.resources.ViewIds;

import com.selvivan.henner.core.models.contract.Contract;
import com.selvivan.henner.core.models.user.Beneficiary;
import com.selvivan.henner.core.models.user.Gender;
import com.selvivan.henner.core.views.widgets.CircleRelativeLayout;

import org.joda.time.LocalDateTime;

public class ContractBeneficiaryHolder extends RecyclerView.ViewHolder {

    private final Context context;
    private final CircleRelativeLayout circle;
    private final TextView nameText, timeText;

    public ContractBeneficiaryHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        circle = itemView.findViewById(ViewIds.beneficiaryCircle);
        nameText = itemView.findViewById(ViewIds.contractLabel);
        timeText = itemView.findViewById(ViewIds.lastUpdateText);
    }

    public void bindItem(Contract contract, Beneficiary beneficiary, LocalDateTime lastUpdate) {
        setColor(beneficiary.getRelationship());
        setStatusLabel(beneficiary.isComplementaryContract(), beneficiary.isSurComplementaryContract(), contract.isDeleted(), contract.getLabel());
        setTime(lastUpdate);
    }

    /**
     * A null lastUpdate clears timeText.
     */
    public void setTime(LocalDateTime lastUpdate) {
        if (lastUpdate != null) {
            // The prefix and the date are joined by one space, and the date is formatted with the
            // pattern held in a string resource.
            final String text = context.getString(ResourceIds2.lastUpdatePrefix) + " " + lastUpdate.toString(context.getString(ResourceIds2.lastUpdateDatePattern));
            timeText.setText(text);
        } else {
            timeText.setText("");
        }
    }

    /**
     * The complementary status applies only to a contract that is not deleted. Otherwise the
     * sur-complementary flag decides, and the default status is used when neither applies.
     * Example: complementary, deleted and sur-complementary gives the sur-complementary status,
     * while complementary and deleted alone gives the default. The status text and the label are
     * then passed as the two arguments of the format resource.
     */
    public void setStatusLabel(boolean isComplementary, boolean isSurComplementary, boolean isDeleted, String contractLabel) {
        int statusRes = ResourceIds2.contractStatusDefault;
        if (isComplementary && !isDeleted) {
            statusRes = ResourceIds2.contractStatusComplementary;
        } else if (isSurComplementary) {
            statusRes = ResourceIds2.contractStatusSurComplementary;
        }
        nameText.setText(context.getString(ResourceIds2.contractLabelFormat, context.getString(statusRes), contractLabel));
    }

    public void setColor(Gender gender) {
        // getColorRes gives a color resource id, which is resolved to a color value through the
        // holder's context before the circle is painted.
        int color = ContextCompat.getColor(context, gender.getColorRes());
        circle.setColor(color);
    }
}
