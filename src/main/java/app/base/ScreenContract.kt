/*
 * Screen contract with no members of its own, fixed to ScreenState as its state type.
 */
package app.base

import app.contract.BaseContract
import app.model.ScreenState

interface ScreenContract : BaseContract<ScreenState> {

}
