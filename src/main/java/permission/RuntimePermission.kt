package permission

import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * The runtime permission requester the screens use: RxPermissions under the name they import
 * (built on an activity, request(...) emits true once every permission asked is granted).
 */
typealias RuntimePermission = RxPermissions
