/*
 * Views and data meet in the conversations list. onViewCreated fills it from the repository's
 * cached conversations. onResume and onFragmentUpdate both call loadConversations, whose states
 * refill the list through showConversations. The click and delete handlers read rows from that
 * same list by position. Every subscription goes into disposables, which onDestroyView clears
 * before releasing the swipe and touch-guard managers. The PresenterMessageView methods at the end
 * only forward to the injected MessageView.
 */
package demands;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.selvivan.android.mvp.BasePresenter;
import com.selvivan.henner.core.activities.BaseHennerActivity;
import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.ErrorState;
import com.selvivan.henner.core.models.SuccessState;
import com.selvivan.henner.core.models.UiState;
import com.selvivan.henner.core.models.messaging.Conversation;
import com.selvivan.henner.core.models.messaging.Message;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenLabel;
import app.api.Callback;
import app.api.HennerNetApi;
import app.attachment.UpdatableFragment;
import app.conversation.ConversationRepository;
import app.resources.MessageView;
import app.resources.PresenterMessageView;
import app.resources.R;
import app.ui.holders.ActionItemHolder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import listeners.ConversationListener;
import obradex.presenter.ObradexPresenter;
import services.MyDemandsHeaderAdapter;

/**
 * "My demands": the demand menu grid and the unread count in the header, then the member's
 * conversations, newest first. A tap on a conversation opens its messages; its delete button
 * deletes it on the server (messagerie/supprimer-message) and removes it from the list. The
 * e-claim tile of the menu starts the e-claim flow, which reports its messages through this
 * screen. A sent demand's "fragmentUpdater" broadcast (to the home page, 0, which opens this
 * screen) reloads the conversations.
 */
public class MyDemandsFragment extends UpdatableFragment implements ConversationListener, PresenterMessageView<BasePresenter> {

    @Inject
    private ConversationRepository conversationRepository;
    @Inject
    private ObradexPresenter obradexPresenter;
    @Inject
    private MessageView messageView;

    /**
     * Final and refilled in place: each fetch clears and re-adds here rather than assigning a new
     * list, and the item callbacks index into it by position.
     */
    private final List<Conversation> conversations = new ArrayList<>();
    /**
     * Holds the conversation fetches and the e-claim flow's subscription; clearing it in
     * onDestroyView disposes them, so no result reaches a view that is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private MyDemandsHeaderAdapter adapter;
    private RecyclerViewSwipeManager swipeManager;
    private RecyclerViewTouchActionGuardManager touchGuardManager;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_demands, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.my_demands_recycler_view);

        // Conversations known from an earlier fetch are shown at once, the fetch in onResume
        // refreshes them.
        showConversations(conversationRepository.getConversations());
        // Built after the first showConversations, whose notify is skipped while adapter is still
        // null.
        adapter = new MyDemandsHeaderAdapter(getContext(), conversations, this);
        adapter.setExpandListener(new ActionItemHolder.ItemActionListener() {
            @Override
            public void onItemRemove(int position) {
            }

            @Override
            public void onItemClick(int position, View itemView) {
                // The adapter position is used directly as the index into conversations.
                openConversation(conversations.get(position));
            }

            @Override
            public void onCustomAction(int position, View itemView, String action) {
                // Only the "delete" action does anything; any other action name is ignored.
                if ("delete".equals(action)) {
                    deleteConversation(conversations.get(position));
                }
            }
        });

        // While a swipe animation runs, the guard intercepts vertical scrolling so the list does
        // not scroll under it.
        touchGuardManager = new RecyclerViewTouchActionGuardManager();
        touchGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        touchGuardManager.setEnabled(true);
        swipeManager = new RecyclerViewSwipeManager();
        SimpleItemAnimator animator = new SwipeDismissItemAnimator();
        animator.setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The RecyclerView gets the swipe manager's wrapper around adapter, not adapter itself;
        // the notify calls on adapter reach the list through that wrapper.
        recyclerView.setAdapter(swipeManager.createWrappedAdapter(adapter));
        recyclerView.setItemAnimator(animator);
        touchGuardManager.attachRecyclerView(recyclerView);
        swipeManager.attachRecyclerView(recyclerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.logScreen(getActivity(), ScreenLabel.MyDemands.getLabel());
        loadConversations();
    }

    @Override
    public void onDestroyView() {
        // Disposing first stops a fetch or delete-free callback from touching the list during
        // teardown; the managers are nulled after release so a later call finds nothing left to
        // release.
        disposables.clear();
        if (swipeManager != null) {
            swipeManager.release();
            swipeManager = null;
        }
        if (touchGuardManager != null) {
            touchGuardManager.release();
            touchGuardManager = null;
        }
        super.onDestroyView();
    }

    @Override
    protected int getTitleResWhenOnTop() {
        return R.string.main_toolbar_my_demands_title;
    }

    @Override
    public int getFragmentNo() {
        return 0;
    }

    @Override
    public void onFragmentUpdate(int fragmentNo) {
        // The fragment number passed in is not checked; any update call reloads.
        loadConversations();
    }

    private void loadConversations() {
        // The fetch runs on the io scheduler, and its states come back on the main thread because
        // their handlers change views and the list.
        disposables.add(conversationRepository.fetchConversations()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onConversationsState, this::onConversationsError));
    }

    private void onConversationsState(UiState<List<Conversation>> state) {
        // Progress is shown only under a BaseHennerActivity; when the fragment is detached,
        // getContext() is null and the instanceof test skips it.
        if (getContext() instanceof BaseHennerActivity) {
            ((BaseHennerActivity) getContext()).showProgress(state.isLoading());
        }
        // A state that is neither success nor error, such as loading, only sets the progress
        // indicator.
        if (state instanceof SuccessState) {
            showConversations(((SuccessState<List<Conversation>>) state).getData());
        } else if (state instanceof ErrorState && getContext() != null) {
            Toast.makeText(getContext(), ((ErrorState<List<Conversation>>) state).getError().getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs when the stream itself fails rather than emitting an ErrorState; after onError no state
     * follows, so progress is turned off here.
     */
    private void onConversationsError(Throwable throwable) {
        if (getContext() instanceof BaseHennerActivity) {
            ((BaseHennerActivity) getContext()).showProgress(false);
        }
        if (getContext() != null) {
            Toast.makeText(getContext(), throwable.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * fetched must not be null, since it is iterated directly. Example: three conversations whose
     * messages are null, empty and [m1] give one row.
     */
    private void showConversations(List<Conversation> fetched) {
        conversations.clear();
        // A conversation without messages has nothing to show in its row.
        for (Conversation conversation : fetched) {
            if (conversation.getMessages() != null && !conversation.getMessages().isEmpty()) {
                conversations.add(conversation);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void openConversation(Conversation conversation) {
        // The messages are copied into a new ArrayList before they are handed to the messaging
        // screen.
        if (getContext() instanceof MainActivity2) {
            ((MainActivity2) getContext()).showMessaging(new ArrayList<Message>(conversation.getMessages()));
        }
    }

    /**
     * The server deletes the conversation that holds the given message, so its last message is
     * sent.
     */
    private void deleteConversation(final Conversation conversation) {
        List<Message> messages = conversation.getMessages();
        // Example: messages with ids 10, 11 and 12 send 12; a conversation with a null or empty
        // message list sends its own id instead.
        long messageId = messages == null || messages.isEmpty() ? conversation.getId() : messages.get(messages.size() - 1).getId();
        HennerNetApi.getInstance(getContext()).deleteConversation(messageId, new Callback<String>() {
            @Override
            public void onError(int code, String message) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onResult(String result, String message) {
                // Also dropped from the repository, so the cached list that onViewCreated shows
                // first does not bring it back.
                conversationRepository.remove(conversation.getId());
                conversations.remove(conversation);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // A null result, or a fragment that is no longer attached, removes the row without
                // a toast.
                if (getContext() != null && result != null) {
                    Toast.makeText(getContext(), result, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void openObradex() {
        // Starts the e-claim flow with this fragment as its message view; the subscription ends
        // with the view through disposables.
        disposables.add(obradexPresenter.start(this));
    }

    @Override
    public void showCancelableMessage(int messageRes) {
        // Each message method from here down forwards unchanged to the injected MessageView.
        messageView.showCancelableMessage(messageRes);
    }

    @Override
    public void showMessageDialog(@NonNull String message) {
        messageView.showMessageDialog(message);
    }

    @Override
    public void showMessageDialogRes(int messageRes) {
        messageView.showMessageDialogRes(messageRes);
    }

    @Override
    public void showError(@NonNull String errorMessage) {
        messageView.showError(errorMessage);
    }

    @Override
    public void showErrorRes(int errorRes) {
        messageView.showErrorRes(errorRes);
    }

    @Override
    public void setTagEnabled(@NonNull String tag, boolean enabled) {
        messageView.setTagEnabled(tag, enabled);
    }

    @Override
    public void showToast(@NonNull String message) {
        messageView.showToast(message);
    }

    @Override
    public void showToastRes(int messageRes) {
        messageView.showToastRes(messageRes);
    }
}
