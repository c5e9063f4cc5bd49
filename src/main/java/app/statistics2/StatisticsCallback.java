/*
 * Feeds the result of a statistics request into the view model's LiveData, and sets null on error,
 * so observers must handle null.
 */
package app.statistics2;

import app.base.ApiCallback;

public final class StatisticsCallback extends ApiCallback<GradesStatisticsWrapper> {

    public final GradesStatisticsViewModel owner;

    public StatisticsCallback(GradesStatisticsViewModel owner) {
        super(null);
        this.owner = owner;
    }

    @Override
    public void onSuccess(GradesStatisticsWrapper data) {
        // setValue must run on the main thread.
        this.owner.mutableStatistics.setValue(data);
    }

    @Override
    public void showError(int statusCode, String errorMessage, Throwable throwable) {
        this.owner.mutableStatistics.setValue(null);
    }


}
