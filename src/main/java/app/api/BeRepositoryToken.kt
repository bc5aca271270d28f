/*
 * Type token for ApplicationDelegate, wrapped with the lambda that builds it.
 */
package app.api

import app.network.error.ApplicationDelegate
import h8.TypeReference

class BeRepositoryToken : TypeReference<ApplicationDelegate>() {
}
