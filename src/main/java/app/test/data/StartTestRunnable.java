/*
 * Starts a test on the calling thread and reports its questions through the view model's result
 * LiveData. run calls startTest synchronously with the test id and limit, rebuilds the Test's
 * questions from the "zadaci" array of the JSON "result" object, and posts the Test as
 * Result.Success. A failed call or a missing body posts Result.Error. A JSONException only logs
 * and still posts Success, with no questions. Like the details loader, it uses postValue, so it
 * may run off the main thread.
 */
package app.test.data;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import app.model2.Question;
import app.model2.Test;
import app.state.Result;
import app.instrument.InstrumentManager;
import app.util.KeyBuilder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class StartTestRunnable implements Runnable {
    public final int testId;
    public final int limit;
    public final Test test;
    public final TestDetailsViewModel viewModel;
    public final Map queryParameters;

    public StartTestRunnable(TestDetailsViewModel viewModel, int testId, int limit, Map queryParameters, Test test) {
        this.viewModel = viewModel;
        this.testId = testId;
        this.limit = limit;
        this.queryParameters = queryParameters;
        this.test = test;
    }

    @Override
    public final void run() {
        try {
            TestDetailsViewModel localVm = this.viewModel;
            int localTestId = this.testId;
            int localLimit = this.limit;
            Map localQueryParameter = this.queryParameters;
            Test localTest = this.test;

            Result result;
            // A null view model, map or test throws here and is rethrown by the outer catch, so
            // nothing is posted.
            Intrinsics.checkNotNullParameter(localVm, "this$0");
            Intrinsics.checkNotNullParameter(localQueryParameter, "$queryParameter");
            Intrinsics.checkNotNullParameter(localTest, "$test");

            TestQuestionParser repository = localVm.testRepository;
            Response<ResponseBody> response;
            try {
                // Only failures in building or executing the call become Result.Error. For a
                // non-success HTTP status, Retrofit's body() is null, and an Error is posted
                // below.
                response = repository.service.getWebApi().startTest("JsonTls.startTest", "", repository.service.getSavedKey(), 1, localTestId, localLimit, localQueryParameter).execute();
            } catch (Throwable e) {
                result = new Result.Error(e);
                localVm.mutableResult.postValue(result);
                return;
            }

            // The questions are cleared before the body is checked, so an Error for a missing body
            // also leaves the Test with an empty list.
            localTest.questions.clear();
            ResponseBody body = response.body();
            if (body == null) {
                // For a 404 response, the posted error message reads "HTTP 404".
                result = new Result.Error(new IllegalStateException("HTTP " + response.code()));
                localVm.mutableResult.postValue(result);
                return;
            }
            // An IOException while reading the body is not caught here; it reaches the outer catch
            // and leaves run with nothing posted.
            String json = body.string();

            // Shortens the image values in a copy of the response
            int index = 0;
            String shortened = json;
            while (true) {
                index = StringsKt.indexOf(shortened, "\"slika\":\"", index, false);
                if (index == -1) {
                    break;
                }
                index += 9;
                int end = StringsKt.indexOf(shortened, "\"", index + 1, false);
                if (end == -1) {
                    break;
                }
                String head = shortened.substring(0, index);
                String tail = shortened.substring(end);
                shortened = KeyBuilder.concat(head, "...", tail);
            }

            try {
                JSONObject resultJson = new JSONObject(json).getJSONObject("result");
                if (resultJson != null) {
                    localTest.currentPage = InstrumentManager.optInt(resultJson, "IDTestIstorijaTemp");
                    // getJSONArray throws JSONException when "zadaci" is missing, which leads to
                    // the log-and-clear path below.
                    JSONArray tasks = resultJson.getJSONArray("zadaci");
                    if (tasks != null) {
                        localTest.questions.clear();
                        int length = tasks.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject task = tasks.getJSONObject(i);
                            // Each task's "tip" picks its parser. For tips [1, 7, 4], the list
                            // gets a RadioQuestion from the first task and a MatchQuestion from
                            // the third, and the 7 is skipped by continue. A task without "tip"
                            // throws JSONException.
                            int type = task.getInt("tip");
                            // "url_slika" defaults to an empty string when absent; that value is
                            // stored in question.text after the parser has run.
                            String imageUrl = InstrumentManager.optStringOr(task, "url_slika", "");
                            Question question;
                            if (type == 1) {
                                question = repository.parseTextQuestion(task);
                            } else if (type == 8) {
                                question = repository.parseChoiceQuestion(task);
                            } else if (type == 3) {
                                question = repository.parseScoredQuestion(task);
                            } else if (type == 4) {
                                question = repository.parseMatchQuestion(task);
                            } else if (type == 5) {
                                question = repository.parseMultiAnswerQuestion(task);
                            } else {
                                continue;
                            }
                            question.text = imageUrl;
                            localTest.questions.add(question);
                        }
                    }
                }
            } catch (JSONException e) {
                // A parse error partway through the array drops the questions already built, yet
                // Success is still posted below, so an empty question list can mean a parse
                // failure.
                Log.e(TestQuestionParser.TAG, "loadItems: ", e);
                localTest.questions.clear();
            }

            result = new Result.Success<>(localTest);
            localVm.mutableResult.postValue(result);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // This is the same erased cast as in the details loader: the original Throwable is thrown
        // unchanged.
        throw (T) thrown;
    }
}
