package app.di.bindings

import app.talmelor.TalmeLorPresenterImpl
import h8.TypeReference

/**
 * Type argument TalmeLorPresenterImpl; the class body is empty.
 */
class AuthTalmeLorPresenterToken : TypeReference<TalmeLorPresenterImpl>()
