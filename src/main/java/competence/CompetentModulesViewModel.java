/*
 * Exposes competent-module results to the UI as LiveData, and is created by its nested factory
 * from a NotesRepository and an Executor. mutableResult and result are one object under two types,
 * so observers of result receive whatever is set on mutableResult.
 */
package competence;

import app.notes.NotesRepository;
import app.state.Result;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class CompetentModulesViewModel extends ViewModel {

    public final NotesRepository repository;
    public final Executor executor;
    public final MutableLiveData<Result<ArrayList<CompetentModule>>> mutableResult;
    public final LiveData<Result<ArrayList<CompetentModule>>> result;

    public CompetentModulesViewModel(NotesRepository competentModulesRepository, Executor executor) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(competentModulesRepository, "competentModulesRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(executor, "executor");
        this.repository = competentModulesRepository;
        this.executor = executor;
        this.mutableResult = new MutableLiveData<>();
        this.result = this.mutableResult;
    }


    public final static class ViewModelFactory implements ViewModelProvider.Factory {
        /**
         * Passed unchanged to each view model this factory creates, so all of them share the same
         * repository and executor.
         */
        public final NotesRepository repository;
        public final Executor executor;
        public ViewModelFactory(NotesRepository repository, Executor executor) {
            this.repository = repository;
            this.executor = executor;
        }
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            if (modelClass.isAssignableFrom(CompetentModulesViewModel.class)) {
                CompetentModulesViewModel viewModel = new CompetentModulesViewModel(repository, executor);
                return (T) viewModel;
            } else {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
        }
    }
}
