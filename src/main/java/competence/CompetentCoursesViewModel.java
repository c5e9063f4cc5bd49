/*
 * Exposes competent-course results to the UI as LiveData, and is created by its nested factory
 * from a StatisticsNewRepository and an Executor. mutableResult and result refer to one object, so
 * a value set on mutableResult is what observers of result receive.
 */
package competence;

import app.repository.StatisticsNewRepository;
import app.state.Result;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class CompetentCoursesViewModel extends ViewModel {

    public final StatisticsNewRepository repository;
    public final Executor executor;
    public final MutableLiveData<Result<ArrayList<CompetentCourse>>> mutableResult;
    public final LiveData<Result<ArrayList<CompetentCourse>>> result;

    public CompetentCoursesViewModel(StatisticsNewRepository competentCoursesRepository, Executor executor) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(competentCoursesRepository, "competentCoursesRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(executor, "executor");
        this.repository = competentCoursesRepository;
        this.executor = executor;
        this.mutableResult = new MutableLiveData<>();
        this.result = this.mutableResult;
    }


    public final static class ViewModelFactory implements ViewModelProvider.Factory {
        /**
         * Passed unchanged to every view model this factory creates, so all of them share the same
         * repository and executor instances.
         */
        public final StatisticsNewRepository repository;
        public final Executor executor;
        public ViewModelFactory(StatisticsNewRepository repository, Executor executor) {
            this.repository = repository;
            this.executor = executor;
        }
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            if (modelClass.isAssignableFrom(CompetentCoursesViewModel.class)) {
                CompetentCoursesViewModel viewModel = new CompetentCoursesViewModel(repository, executor);
                return (T) viewModel;
            } else {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
        }
    }
}
