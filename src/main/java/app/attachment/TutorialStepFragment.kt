/*
 * Renders one tutorial step. The step index comes from the fragment arguments and is used both to
 * choose the drawable and to index the title and description string arrays. The access button
 * always leaves the tutorial, but it is only visible on the last step. rootView is lateinit, so
 * bindTutorialStep can only run after onCreateView has inflated it.
 */
package app.attachment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.core.settings.UserPrefs
import app.resources.Arrays2
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ViewIds
import com.selvivan.henner.core.activities.AuthentActivity
import com.selvivan.henner.core.views.widgets.CustomButton
import com.selvivan.henner.core.views.widgets.CustomFontTextView

class TutorialStepFragment : Fragment() {

    private lateinit var rootView: View

    private fun bindTutorialStep(stepNumber: Int) {
        val stepImage = rootView.findViewById<ImageView>(ViewIds.iv_tutorial)
        val stepTitle = rootView.findViewById<CustomFontTextView>(ViewIds.cftv_title)
        val stepBody = rootView.findViewById<CustomFontTextView>(ViewIds.cftv_description)
        val skipButton = rootView.findViewById<CustomButton>(ViewIds.cbtn_app_access)

        // Both arrays are indexed by the step number, so each one needs an entry for every step
        // from 0 to 3.
        val stepTitles = requireContext().resources.getStringArray(Arrays2.tutorial_array_title)
        val stepBodies = requireContext().resources.getStringArray(Arrays2.tutorial_array_descritpion)

        // The listener is set on every step, but the button can only be reached on step 3, where
        // it is visible.
        skipButton.setOnClickListener { dismissTutorial() }

        // Steps 0 to 2 pass 8 (View.GONE) to hide the button, and step 3 passes 0 (View.VISIBLE)
        // to show it. Any other step number matches no branch, so the views keep their values from
        // the layout.
        when (stepNumber) {
            0 -> {
                bindStepViews(stepImage, stepTitle, stepTitles, stepBody, stepBodies, skipButton, ResourceIds.tutorial_step_1, stepNumber, 8)
            }
            1 -> {
                bindStepViews(stepImage, stepTitle, stepTitles, stepBody, stepBodies, skipButton, ResourceIds.tutorial_step_2, stepNumber, 8)
            }
            2 -> {
                bindStepViews(stepImage, stepTitle, stepTitles, stepBody, stepBodies, skipButton, ResourceIds.tutorial_step_3, stepNumber, 8)
            }
            3 -> {
                bindStepViews(stepImage, stepTitle, stepTitles, stepBody, stepBodies, skipButton, ResourceIds.tutorial_step_4, stepNumber, 0)
            }
        }
    }

    companion object {
        /**
         * Arguments key holding the zero-based step index, read in onCreateView.
         */
        internal const val ARG_POSITION = "position"
    }

    /**
     * Binds one step's drawable and texts and sets the button visibility. The same stepNumber
     * selects entries from both arrays, so step 2 shows stepTitles[2] and stepBodies[2].
     */
    private fun bindStepViews(
        stepImage: ImageView,
        stepTitle: CustomFontTextView,
        stepTitles: Array<String>,
        stepBody: CustomFontTextView,
        stepBodies: Array<String>,
        skipButton: CustomButton,
        drawableId: Int,
        stepNumber: Int,
        skipButtonVisibility: Int
    ) {
        val stepDrawable = drawableId
        stepImage.setImageResource(stepDrawable)
        stepTitle.text = stepTitles[stepNumber]
        stepBody.text = stepBodies[stepNumber]
        skipButton.visibility = skipButtonVisibility
    }

    /**
     * Leaves the tutorial: clears the first access flag, hides the toolbar and shows the authentication screen
     */
    private fun dismissTutorial() {
        UserPrefs.clearAppFirstAccess()
        (context as AuthentActivity?)?.toolbar2?.visibility = View.GONE
        (context as AuthentActivity?)?.showBasicAuthFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(LayoutIds.fragment_tutorial, container, false)
        // With no arguments, or no value under the key, the first step is shown.
        val step = arguments?.getInt(ARG_POSITION) ?: 0
        bindTutorialStep(step)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
