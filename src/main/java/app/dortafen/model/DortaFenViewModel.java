package app.dortafen.model;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.q;

import app.state.Result;
import app.notes.NotesRepository;

import java.util.concurrent.Executor;

import y.d_2;

/**
 * paymentResultLive and paymentResult are the same object, and so are priceLive and priceData.
 * Posting to one is visible through the other. extendResult is a separate object.
 */
public final class DortaFenViewModel extends ViewModel {
    public final q<Result<ExtendPaymentData>> priceLive;
    public final q<Result<ExtendPaymentData>> priceData;
    public final NotesRepository repository;
    public final q<Result<ExtendPaymentResponse>> extendResult;
    public final Executor executor;
    public final q<Result<ExtendPaymentResponse>> paymentResultLive;
    public final q<Result<ExtendPaymentResponse>> paymentResult;

    /**
     * Starts null until a price is chosen.
     */
    public ExtendPaymentData.Price selectedPrice;

    public DortaFenViewModel(NotesRepository repository, Executor executor) {
        super();
        d_2.j(repository, "dortaFenRepository");
        d_2.j(executor, "executor");
        this.repository = repository;
        this.executor = executor;

        this.paymentResult = new q<>();
        this.paymentResultLive = this.paymentResult;

        this.extendResult = new q<>();
        this.priceData = new q<>();
        this.priceLive = this.priceData;
    }

    /**
     * Every model this factory creates shares the factory's repository and executor.
     */
    public static final class DortaFenViewModelFactory implements ViewModelProvider.Factory {
        public final NotesRepository repository;
        public final Executor executor;

        public DortaFenViewModelFactory(NotesRepository dortaFenRepository, Executor executor) {
            this.repository = dortaFenRepository;
            this.executor = executor;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            d_2.j(modelClass, "modelClass");
            // isAssignableFrom also accepts supertypes. A request for ViewModel itself therefore
            // gets an DortaFenViewModel.
            if (modelClass.isAssignableFrom(DortaFenViewModel.class)) {
                return (T) new DortaFenViewModel(this.repository, this.executor);
            }
            // Any unrelated class is rejected here rather than returning null.
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
