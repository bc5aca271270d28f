/*
 * ConversationRepository token, fifth argument to DashboardPresenter in SettingsProvider.
 */
package app.di.bindings

import app.conversation.ConversationRepository
import h8.TypeReference

class SettingsConversationRepositoryToken : TypeReference<ConversationRepository>()
