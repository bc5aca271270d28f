package app.di.bindings

import app.attachment2.AttachmentPresenter
import h8.y_2

/**
 * Type argument AttachmentPresenter from app.attachment2; the class body is empty.
 */
class FeatureFlagsAttachmentPresenterToken : y_2<AttachmentPresenter>()
