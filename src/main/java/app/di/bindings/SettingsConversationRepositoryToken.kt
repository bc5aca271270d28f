package app.di.bindings

import app.conversation.ConversationRepository
import h8.y_2

/**
 * ConversationRepository token, fifth argument to DashboardPresenter in SettingsProvider.
 */
class SettingsConversationRepositoryToken : y_2<ConversationRepository>()
