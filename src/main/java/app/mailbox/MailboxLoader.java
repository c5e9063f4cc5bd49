/*
 * Runs one of two blocking API requests, chosen by type, and posts the outcome to a view model's
 * LiveData. Type 0 loads the messages of the type given in key into
 * MailboxViewModel.mutableMessages. Any other value loads the modules of the competence given in
 * key into CompetentModulesViewModel.mutableResult. The viewModel argument must match the type, or
 * the cast in run() throws ClassCastException. Both branches turn a thrown call into Result.Error,
 * a missing body or missing data into an ApiError, and present data into Result.Success.
 */
package app.mailbox;

import androidx.lifecycle.ViewModel;

import app.base.ApiResult;
import app.model2.Mail;
import app.notes.NotesRepository;
import app.state.ApiError;
import app.state.Result;

import competence.CompetentModule;
import competence.CompetentModulesViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public final class MailboxLoader implements Runnable {
    public final int type;
    /**
     * Stored as Object because its concrete class depends on type.
     */
    public final Object viewModel;
    public final int key;

    public MailboxLoader(ViewModel viewModel, int key, int type) {
        this.type = type;
        this.viewModel = viewModel;
        this.key = key;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        switch (type) {
            case 0: {
                MailboxViewModel mailboxViewModel = (MailboxViewModel) this.viewModel;
                int messageType = this.key;
                Intrinsics.checkNotNullParameter(mailboxViewModel, "this$0");
                NotesRepository notesRepository = mailboxViewModel.mailboxRepository;
                Objects.requireNonNull(notesRepository);
                Response<ApiResult<List<Mail>>> response;
                Result result;
                try {
                    // execute() blocks the current thread, and postValue lets the result be
                    // delivered from whatever thread run() is on.
                    response = notesRepository.apiClient.getWebApi().messageByTypeTask("JsonPregledPoruka.getPorukeTip", "", notesRepository.apiClient.getSavedKey(), 1, messageType).execute();
                } catch (Throwable e) {
                    result = new Result.Error(e);
                    mailboxViewModel.mutableMessages.postValue(result);
                    return;
                }
                ApiResult body = response.body();
                List data = body != null ? (List) body.data : null;
                ApiResult errorBody;
                // A null body or null data gives Result.Error wrapping an ApiError with the body's
                // error, or with null when there is no body at all. An empty list still counts as
                // Success.
                result = data == null ? new Result.Error(new ApiError((errorBody = response.body()) != null ? errorBody.error : null)) : new Result.Success(data);
                mailboxViewModel.mutableMessages.postValue(result);
                return;
            }
            default: {
                // Same flow as the message branch, with the competence id as the key.
                CompetentModulesViewModel modulesViewModel = (CompetentModulesViewModel) this.viewModel;
                int competenceId = this.key;
                Intrinsics.checkNotNullParameter(modulesViewModel, "this$0");
                NotesRepository notesRepository = modulesViewModel.repository;
                Objects.requireNonNull(notesRepository);
                Response<ApiResult<ArrayList<CompetentModule>>> response;
                Result result;
                try {
                    response = notesRepository.apiClient.getWebApi().competentModules("KompetencijeServis.getModuliKompetencije", "", notesRepository.apiClient.getSavedKey(), 1, competenceId).execute();
                } catch (Throwable e) {
                    result = new Result.Error(e);
                    modulesViewModel.mutableResult.postValue(result);
                    return;
                }
                ApiResult body = response.body();
                ArrayList data = body != null ? (ArrayList) body.data : null;
                ApiResult errorBody;
                result = data == null ? new Result.Error(new ApiError((errorBody = response.body()) != null ? errorBody.error : null)) : new Result.Success(data);
                modulesViewModel.mutableResult.postValue(result);
                return;
            }
        }
    }
}
