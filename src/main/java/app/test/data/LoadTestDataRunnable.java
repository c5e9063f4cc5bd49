/*
 * Fetches one test's details on the calling thread and reports them through the view model's
 * details LiveData. run calls getTestData synchronously, reads the body, copies the fields of the
 * JSON "result" object into the shared Test and posts it as Result.Success. A failed call, a
 * missing body or a JSONException posts Result.Error instead. Because it uses postValue, run may
 * execute on a background thread.
 */
package app.test.data;

import java.util.Map;

import app.model2.Test;
import app.state.Result;
import app.instrument.InstrumentManager;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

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
            // These checks throw before any request when the view model, query map or test is
            // null; the outer catch rethrows that exception rather than posting an Error.
            Intrinsics.checkNotNullParameter(localVm, "this$0");
            Intrinsics.checkNotNullParameter(queryString, "$queryParameter");
            Intrinsics.checkNotNullParameter(localTest, "$test");

            TestQuestionParser repository = localVm.testRepository;
            Response<ResponseBody> response;
            try {
                // execute blocks until the response arrives; the saved key and testId are sent
                // together with the query map.
                response = repository.service.getWebApi().getTestData("JsonTls.getTestData", "", repository.service.getSavedKey(), 1, localTestId, queryString).execute();
            } catch (Throwable e) {
                result = new Result.Error(e);
                localVm.mutableDetails.postValue(result);
                return;
            }

            // dataLoaded stays false unless every field below is read.
            localTest.dataLoaded = false;
            String json;
            try {
                ResponseBody body = response.body();
                // A non-success HTTP status gives a null body, which checkNotNull turns into an
                // exception and so into an Error on details.
                Intrinsics.checkNotNull(body);
                json = body.string();
            } catch (Throwable e) {
                result = new Result.Error(e);
                localVm.mutableDetails.postValue(result);
                return;
            }

            try {
                // getJSONObject throws JSONException when "result" is missing or is not an object;
                // that posts an Error, and the Test keeps dataLoaded false.
                JSONObject resultJson = new JSONObject(json).getJSONObject("result");
                if (resultJson != null) {
                    localTest.id = InstrumentManager.optInt(resultJson, "testID");
                    localTest.name = InstrumentManager.optString(resultJson, "nazivTesta");
                    localTest.expectedDuration = InstrumentManager.optString(resultJson, "predvidjenoVremeTrajanja");
                    localTest.questionCount = InstrumentManager.optInt(resultJson, "brojPitanja");
                    localTest.maxPoints = InstrumentManager.optInt(resultJson, "vrediPoena");
                    localTest.achieved = InstrumentManager.optInt(resultJson, "osvojenoPoena");
                    // percentEarned defaults to 0 when "procenatOsvojen" is missing.
                    localTest.percentEarned = InstrumentManager.optIntOr(resultJson, "procenatOsvojen", 0);
                    localTest.openCount = InstrumentManager.optInt(resultJson, "brojOtvaranja");
                    localTest.maxOpenCount = InstrumentManager.optInt(resultJson, "maxBrojOtvaranja");
                    localTest.workAllowed = InstrumentManager.optBoolean(resultJson, "dozvoljenRad");
                    // locked is true only when the value is exactly 1; any other number, such as 0
                    // or 2, leaves it false.
                    localTest.locked = InstrumentManager.optInt(resultJson, "nijeZaTabletUredjaje") == 1;
                    InstrumentManager.optInt(resultJson, "IDIstorijaNastavniModul");
                    localTest.moduleId = InstrumentManager.optInt(resultJson, "IDIstorijaTestoviModul");
                    localTest.dataLoaded = true;
                }
            } catch (JSONException e) {
                result = new Result.Error(e);
                localVm.mutableDetails.postValue(result);
                return;
            }

            // The Test instance passed in is filled and posted as the same object, so observers
            // see the caller's object changed in place.
            result = new Result.Success<>(localTest);
            localVm.mutableDetails.postValue(result);
        } catch (Throwable thrown) {
            // Anything not caught above, such as a null argument, leaves run through sneakyThrow
            // instead of being posted.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable, checked or not, is
        // thrown unchanged; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
