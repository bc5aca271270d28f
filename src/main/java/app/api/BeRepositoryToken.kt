package app.api

import app.network.error.ApplicationDelegate
import h8.y_2

/**
 * Paired in BeNetModule with the factory that builds ApplicationDelegate.
 */
class BeRepositoryToken : y_2<ApplicationDelegate>() {
}
