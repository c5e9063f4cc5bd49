/*
 * Connects the API call to GradesViewModel: a successful response is set as the new gradesData
 * value, and an error reported through showError replaces it with null, which observers of the
 * grades LiveData receive as the failure signal.
 */
package grades;

import app.base.ApiCallback;

public final class GradesCallback extends ApiCallback<GradesInfoCollectionWrapper> {
    public final GradesViewModel viewModel;

    public GradesCallback(GradesViewModel gradesViewModel) {
        super(null);
        this.viewModel = gradesViewModel;
    }

    @Override
    // app.base.ApiCallback
    public void onSuccess(GradesInfoCollectionWrapper gradesInfoCollectionWrapper) {
        GradesInfoCollectionWrapper gradesInfoCollectionWrapper2 = gradesInfoCollectionWrapper;
        this.viewModel.gradesData.setValue(gradesInfoCollectionWrapper2);
    }

    // app.base.ApiCallback
    public void showError(int i, String str, Throwable th) {
        this.viewModel.gradesData.setValue(null);
    }
}
