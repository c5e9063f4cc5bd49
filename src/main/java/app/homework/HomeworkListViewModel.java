/*
 * Holds the homework list state for one screen. It keeps a repository and an executor and exposes
 * the loaded result as read-only LiveData backed by a mutable copy, which DispatchRunnable type 0
 * fills by calling the repository and posting the value. The nested factory is how
 * ViewModelProvider builds it with those two dependencies.
 */
package app.homework;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.selmetec.dls.features.homework.Homework;
import com.selmetec.dls.features.homework.wrappers.HWResponse;

import java.util.List;
import java.util.concurrent.Executor;

import app.repository.StatisticsNewRepository;
import app.state.Result;

public final class HomeworkListViewModel extends ViewModel
{
    public final StatisticsNewRepository repository;
    public final Executor executor;
    public final MutableLiveData<Result<HWResponse<List<Homework>>>> mutableResult;
    /**
     * The same object as mutableResult, typed as LiveData so that observers cannot post values
     * themselves.
     */
    public final LiveData<Result<HWResponse<List<Homework>>>> result;
    
    public HomeworkListViewModel(final StatisticsNewRepository repository, final Executor executor) {
        super();
        this.repository = repository;
        this.executor = executor;
        this.mutableResult = new MutableLiveData<Result<HWResponse<List<Homework>>>>();
        this.result = this.mutableResult;
    }
    
    public static final class ViewModelFactory implements ViewModelProvider.Factory
    {
        public final StatisticsNewRepository repository;
        public final Executor executor;
        
        public ViewModelFactory(final StatisticsNewRepository repository, final Executor executor) {
            this.repository = repository;
            this.executor = executor;
        }
        
        @Override
        public <T extends ViewModel> T create(final Class<T> clazz) {
            // This is true for HomeworkListViewModel and for any of its supertypes, such as
            // ViewModel. Any other requested class throws IllegalArgumentException.
            if (clazz.isAssignableFrom(HomeworkListViewModel.class)) {
                return (T)new HomeworkListViewModel(this.repository, this.executor);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
