package app.test.data;

import java.util.Map;

import app.model2.Test;
import app.state.Result;
import app.util.JsonHelper;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Fills the given Test with its details and posts the outcome to mutableDetails.
 */
public final class LoadTestDataRunnable implements Runnable {
    public final int testId;
    public final Test test;
    public final TestDetailsViewModel viewModel;
    public final Map queryParameters;

    public LoadTestDataRunnable(TestDetailsViewModel viewModel, int testId, Map queryParameters, Test test) {
        this.viewModel = viewModel;
        this.testId = testId;
        this.queryParameters = queryParameters;
        this.test = test;
    }

    @Override
    public final void run() {
        try {
            TestDetailsViewModel localVm = this.viewModel;
            int localTestId = this.testId;
            Map queryString  = this.queryParameters;
            Test localTest = this.test;

            Result result;
            Intrinsics.checkNotNullParameter(localVm, "this$0");
            Intrinsics.checkNotNullParameter(queryString, "$queryParameter");
            Intrinsics.checkNotNullParameter(localTest, "$test");

            TestQuestionParser repository = localVm.testRepository;
            Response<ResponseBody> response;
            try {
                response = repository.service.getApi().getTestData("JsonTls.getTestData", "", repository.service.getToken(), 1, localTestId, queryString).execute();
            } catch (Throwable e) {
                result = new Result.Error(e);
                localVm.mutableDetails.postValue(result);
                return;
            }

            // loaded stays false unless every field below is read.
            localTest.loaded = false;
            ResponseBody body = response.body();
            Intrinsics.checkNotNull(body);
            String json = body.string();

            try {
                // A missing "result" object throws JSONException and posts Error.
                JSONObject resultJson = new JSONObject(json).getJSONObject("result");
                if (resultJson != null) {
                    localTest.id = JsonHelper.optInt(resultJson, "testID");
                    localTest.name = JsonHelper.optString(resultJson, "nazivTesta");
                    localTest.duration = JsonHelper.optString(resultJson, "predvidjenoVremeTrajanja");
                    localTest.questionCount = JsonHelper.optInt(resultJson, "brojPitanja");
                    localTest.totalPoints = JsonHelper.optInt(resultJson, "vrediPoena");
                    localTest.earnedPoints = JsonHelper.optInt(resultJson, "osvojenoPoena");
                    // percentage defaults to 0 when "procenatOsvojen" is missing.
                    localTest.percentage = JsonHelper.optNumber(resultJson, "procenatOsvojen", 0);
                    localTest.openCount = JsonHelper.optInt(resultJson, "brojOtvaranja");
                    localTest.maxOpenCount = JsonHelper.optInt(resultJson, "maxBrojOtvaranja");
                    localTest.workAllowed = JsonHelper.optBoolean(resultJson, "dozvoljenRad");
                    // True only when the value is exactly 1.
                    localTest.notForTablets = JsonHelper.optInt(resultJson, "nijeZaTabletUredjaje") == 1;
                    JsonHelper.optInt(resultJson, "IDIstorijaNastavniModul");
                    localTest.historyId = JsonHelper.optInt(resultJson, "IDIstorijaTestoviModul");
                    localTest.loaded = true;
                }
            } catch (JSONException e) {
                // Unlike the question load, a parse failure here posts Error. Fields read before
                // the failure are already changed on the Test.
                result = new Result.Error(e);
                localVm.mutableDetails.postValue(result);
                return;
            }

            // Success carries the same Test instance that was passed in, now modified.
            result = new Result.Success<>(localTest);
            localVm.mutableDetails.postValue(result);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
