package app.conversation

import app.network.error.ResponseStateMapper
import app.provider.SettingsProvider
import app.provider.UserInformationProvider
import com.selvivan.henner.core.network.ConversationApi

/**
 * Passes UserInformationProvider and SettingsProvider members through to the injected providers,
 * so callers can use this repository for both.
 */
class ConversationRepository(
    private val conversationApi: ConversationApi,
    private val networkResultHandler: ResponseStateMapper,
    private val userInformationProvider: UserInformationProvider,
    private val settingsProvider: SettingsProvider
) : UserInformationProvider by userInformationProvider, SettingsProvider by settingsProvider
