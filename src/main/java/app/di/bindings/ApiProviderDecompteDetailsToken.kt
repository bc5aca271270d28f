/*
 * Subclass of TypeReference with type argument DecompteDetailsPresenterImpl; declares nothing
 * else.
 */
package app.di.bindings

import decompte.details.DecompteDetailsPresenterImpl
import h8.TypeReference

class ApiProviderDecompteDetailsToken : TypeReference<DecompteDetailsPresenterImpl>()
