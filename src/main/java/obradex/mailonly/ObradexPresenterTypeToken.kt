package obradex.mailonly

import h8.y_2

/**
 * Injector key used to resolve ObradexMailOnlyPresenter.
 */
class ObradexPresenterTypeToken : y_2<ObradexMailOnlyPresenter>()
