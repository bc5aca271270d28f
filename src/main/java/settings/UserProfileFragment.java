package settings;

import app.contract.termination.BankDetailsFragment;

/**
 * The FR app's profile screen (contact, postal and bank details, photo): the core profile screen
 * as it is, with its "editMode" / "editPhotoOnlyMode" arguments.
 */
public class UserProfileFragment extends BankDetailsFragment {
}
