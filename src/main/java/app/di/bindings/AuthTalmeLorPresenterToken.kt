package app.di.bindings

import app.talmelor.TalmeLorPresenterImpl
import h8.y_2

/**
 * Type argument TalmeLorPresenterImpl; the class body is empty.
 */
class AuthTalmeLorPresenterToken : y_2<TalmeLorPresenterImpl>()
