/*
 * Holds the LiveData for the course extension flow: price options in priceData and the extension
 * outcome in extendResult, both filled by background work that calls the repository's web API.
 * getDortaFenPrice and DortaFenTask read the shared repository and publish with postValue, so they
 * can run on the executor thread. priceLive and paymentResultLive are the same objects as
 * priceData and paymentResult, exposed under a second name. The nested factory builds the
 * ViewModel from the repository and executor it was given.
 */
package app.dortafen.model;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import app.state.Result;
import app.notes.NotesRepository;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

public final class DortaFenViewModel extends ViewModel {
    public final MutableLiveData<Result<ExtendPaymentData>> priceLive;
    public final MutableLiveData<Result<ExtendPaymentData>> priceData;
    public final NotesRepository repository;
    public final MutableLiveData<Result<ExtendPaymentResponse>> extendResult;
    public final Executor executor;
    public final MutableLiveData<Result<ExtendPaymentResponse>> paymentResultLive;
    public final MutableLiveData<Result<ExtendPaymentResponse>> paymentResult;

    public ExtendPaymentData.Price selectedPrice;

    /**
     * Both arguments are checked for null here. The factory passes its own unchecked fields, so a
     * factory built with null only fails when create() runs.
     */
    public DortaFenViewModel(NotesRepository repository, Executor executor) {
        super();
        Intrinsics.checkNotNullParameter(repository, "dortaFenRepository");
        Intrinsics.checkNotNullParameter(executor, "executor");
        this.repository = repository;
        this.executor = executor;

        // Each alias is assigned after its LiveData is created, so both names point to one object
        // and never to null.
        this.paymentResult = new MutableLiveData<>();
        this.paymentResultLive = this.paymentResult;

        this.extendResult = new MutableLiveData<>();
        this.priceData = new MutableLiveData<>();
        this.priceLive = this.priceData;
    }

    /**
     * Fetches the paid extension periods into priceData. Runs on the executor: execute() blocks.
     */
    public final void getDortaFenPrice() {
        Result result;
        try {
            retrofit2.Response<app.base.ApiResult<ExtendPaymentData>> response = repository.apiClient.getWebApi()
                    .getExtendPaymentData("ProduzenjeKursevaServis.getExtendPaymentData", "", repository.apiClient.getSavedKey(), 1)
                    .execute();
            app.base.ApiResult<ExtendPaymentData> body = response.body();
            // A body with null data counts as an error carrying the server's error field. A null
            // body, as Retrofit returns for a non-2xx response, gives an ApiError built from null.
            if (body != null && body.data != null) {
                result = new Result.Success<>(body.data);
            } else {
                result = new Result.Error(new app.state.ApiError(body != null ? body.error : null));
            }
        } catch (Throwable e) {
            // Transport and parsing failures, including those from getWebApi(), become
            // Result.Error, so every call posts exactly one value.
            result = new Result.Error(e);
        }
        // postValue hands the value to the main thread, so this is safe to call from the executor.
        // If two posts land before that runs, observers see only the last one.
        priceData.postValue(result);
    }

    public static final class DortaFenViewModelFactory implements ViewModelProvider.Factory {
        public final NotesRepository repository;
        public final Executor executor;

        /**
         * Stores both values without checks. DortaFenViewModel's constructor rejects nulls later,
         * at create() time.
         */
        public DortaFenViewModelFactory(NotesRepository dortaFenRepository, Executor executor) {
            this.repository = dortaFenRepository;
            this.executor = executor;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            // isAssignableFrom also accepts supertypes. A request for ViewModel itself therefore
            // gets an DortaFenViewModel.
            if (modelClass.isAssignableFrom(DortaFenViewModel.class)) {
                return (T) new DortaFenViewModel(this.repository, this.executor);
            }
            // Any class that is neither DortaFenViewModel nor one of its supertypes ends up here.
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
