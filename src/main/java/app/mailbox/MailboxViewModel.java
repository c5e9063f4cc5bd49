/*
 * Holds the mailbox message list as a LiveData whose writable side, mutableMessages, is filled by
 * MailboxLoader with type 0. The nested factory supplies the repository and executor.
 */
package app.mailbox;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.model2.Mail;
import app.notes.NotesRepository;
import app.state.Result;

import java.util.List;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

public final class MailboxViewModel extends ViewModel {
    /**
     * Read by MailboxLoader for the web API client and saved key.
     */
    public final NotesRepository mailboxRepository;
    public final Executor executor;
    public final MutableLiveData<Result<List<Mail>>> mutableMessages;
    public final LiveData<Result<List<Mail>>> messages;

    public MailboxViewModel(NotesRepository mailboxRepository, Executor executor) {
        Intrinsics.checkNotNullParameter(mailboxRepository, "mailboxRepository");
        Intrinsics.checkNotNullParameter(executor, "executor");
        this.mailboxRepository = mailboxRepository;
        this.executor = executor;
        MutableLiveData<Result<List<Mail>>> mutableLiveData = new MutableLiveData<>();
        this.mutableMessages = mutableLiveData;
        // messages and mutableMessages are the same object, exposed read-only to observers.
        this.messages = mutableLiveData;
        new MutableLiveData();
    }

    public static final class MailboxViewModelFactory implements ViewModelProvider.Factory {
        public final NotesRepository repository;
        public final Executor executor;

        /**
         * The same repository and executor are handed to every view model this factory creates.
         */
        public MailboxViewModelFactory(NotesRepository repository, Executor executor) {
            this.repository = repository;
            this.executor = executor;
        }

        @Override // androidx.lifecycle.ViewModelProvider.Factory
        public <T extends ViewModel> T create(Class<T> cls) {
            Intrinsics.checkNotNullParameter(cls, "modelClass");
            // Succeeds for MailboxViewModel or any supertype such as ViewModel and throws
            // IllegalArgumentException otherwise. Each call creates a fresh instance.
            if (cls.isAssignableFrom(MailboxViewModel.class)) {
                return (T) new MailboxViewModel(this.repository, this.executor);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
