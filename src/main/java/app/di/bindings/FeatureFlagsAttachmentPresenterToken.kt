/*
 * Subclass of TypeReference with type argument AttachmentPresenter; empty body.
 */
package app.di.bindings

import app.attachment2.AttachmentPresenter
import h8.TypeReference

class FeatureFlagsAttachmentPresenterToken : TypeReference<AttachmentPresenter>()
