package app.diary;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import app.state.Result;
import app.tasks.TaskRunnable;

/**
 * Holds the learning-diary courses. TaskRunnable (caller 12) posts the load's Result to result;
 * liveData gives the courses it holds, or none when the load failed or found nothing.
 */
public final class LearningDiaryViewModel extends ViewModel {
    public final LearningDiaryRepository repository;
    public final Executor executor;
    public final MutableLiveData<Result<Object>> result = new MutableLiveData<>();
    public final LiveData<List<LearningDiary>> liveData = Transformations.map(result, LearningDiaryViewModel::coursesOf);

    public LearningDiaryViewModel(LearningDiaryRepository repository, Executor executor) {
        this.repository = repository;
        this.executor = executor;
    }

    @SuppressWarnings("unchecked")
    private static List<LearningDiary> coursesOf(Result<Object> result) {
        return result instanceof Result.Success ? (List<LearningDiary>) ((Result.Success) result).data : Collections.<LearningDiary>emptyList();
    }

    /** Loads the diaries; blocks, so it runs on the executor. */
    public void loadDiaries() {
        new TaskRunnable(this, 12).run();
    }

    public static final class ViewModelFactory implements ViewModelProvider.Factory {
        public final LearningDiaryRepository repository;
        public final Executor executor;

        public ViewModelFactory(LearningDiaryRepository repository, Executor executor) {
            this.repository = repository;
            this.executor = executor;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(Class<T> modelClass) {
            if (modelClass.isAssignableFrom(LearningDiaryViewModel.class)) {
                return (T) new LearningDiaryViewModel(this.repository, this.executor);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
