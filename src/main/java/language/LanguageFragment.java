package language;

import app.attachment.AuthenticationFragment;

/**
 * The FR app's language screen: the core language list (AuthenticationFragment) as it is. The FR
 * activities open it under this name.
 */
public class LanguageFragment extends AuthenticationFragment {
}
