/*
 * Type token for Application, looked up when building the ApplicationDelegate under BE_NET_API.
 */
package app.api

import android.app.Application
import h8.TypeReference

class ApplicationTypeToken : TypeReference<Application>() {
}
