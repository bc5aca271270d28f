package app.api

import android.app.Application
import h8.y_2

/**
 * Looked up in BeNetModule to hand the Application to ApplicationDelegate.
 */
class ApplicationTypeToken : y_2<Application>() {
}
