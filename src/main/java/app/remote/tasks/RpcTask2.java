/*
 * Base for the app's background RPC calls: subclasses build a GET query, call fetchBody on the
 * worker thread and parse the JSON reply themselves. It holds a process-wide request counter and
 * reads the session pk from shared preferences through the subclass's getContext. It also strips
 * JSONP wrapping from replies and keeps an errorMessage field that subclasses fill when the server
 * refuses an action.
 */
package app.remote.tasks;

import app.binding.UrlBuilder;
import static app.instrument.InstrumentManager.optInt;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.selmetec.dls.DlsApp;
import com.selmetec.iss.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class RpcTask2<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

	public static final String TAG = RpcTask2.class.getSimpleName();

	public static ForumApi client;

	public String errorMessage;

	/**
	 * Strips the callback wrapper, then reads the optional id, time and result. A result that is
	 * the string false clears result.result and copies the error text into errorMessage; any other
	 * result must be a JSON object. Parse errors are logged, and the partly filled RpcResponse is
	 * still returned.
	 */
	public RpcResponse parseResponse(String s) {
		RpcResponse result = new RpcResponse();
		try {
			s = stripCallback(s);
			if (s != null && s.length() > 0) {
				int id = 0, time = 0;
				JSONObject jo = new JSONObject(s);

				if (jo.has("id")) {
					Object o = jo.get("id");
					if (o instanceof JSONObject) {
						id = optInt(jo, "id");
					} else if (o instanceof JSONArray) {
						JSONArray aid = (JSONArray) o;
						if (aid.length() > 0) {
							id = Integer.parseInt((String) aid.get(0));
						}
					} else if (o instanceof String) {
						id = Integer.parseInt((String) o);
					}
				}
				if (jo.has("time")) {
					time = optInt(jo, "time");
				}

				if (jo.has("result")) {
					String value2 = jo.getString("result");
					if (value2.equalsIgnoreCase("false")) {
						result.result = null;
						errorMessage = jo.getString("error");
					} else {
						result.result = jo.getJSONObject("result");
					}
				}
			}
		} catch (JSONException e) {
			Log.e(TAG, "getDlsResponse: ", e);
		}
		return result;
	}

	/**
	 * The counter is static, so every task in the process draws from one sequence; the first id
	 * handed out is 1.
	 */
	public static int requestCounter = 0;

	public int nextRequestId() {
		requestCounter++;
		return requestCounter;
	}

	/**
	 * Returns "" when no pk has been stored, and that empty value then goes into queries as it is.
	 */
	public String getPk() {
		Context c = getContext();
		SharedPreferences preferences = c.getSharedPreferences("web_preferences", Context.MODE_PRIVATE);
		return preferences.getString("web_preferences_pk", "");
	}

	public abstract Context getContext();

	/**
	 * For a task whose caller doesn't wait for its answer and that returns its request's failure
	 * (an IOException, or the unsuccessful response): tells the user that the change didn't reach
	 * the server.
	 */
	public final void toastFailure(Object failure) {
		if (failure != null) {
			Toast.makeText(getContext(), failure instanceof IOException ? R.string.error_message_internet_connection : R.string.error_unknown, Toast.LENGTH_SHORT).show();
		}
	}

	public DlsApp getApplication2() {
		return (DlsApp)getContext().getApplicationContext();
	}

	public String getCallbackPrefix() {
		return "jsonpCallback";
	}

	// removes a leading line break and the JSONP callback wrapper
	public final String stripCallback(String response) {
		String result = response;
		if (response != null) {
			if (response.startsWith("\r\n")) {
				result = response.substring(2);
			}
			// Both the opening "jsonpCallback(" and the closing ");" must be present. For example,
			// jsonpCallback({"a":1}); becomes {"a":1}, while a reply missing either end is
			// returned unchanged.
			if (result.startsWith(getCallbackPrefix() + "(") && result.endsWith(");")) {
				result = result.substring((getCallbackPrefix() + "(").length(), result.length() - 2);
			}
		}
		return result;
	}

	public static ForumApi getClient() {
		if (client == null) {
			client = new ForumApi();
		}
		return client;
	}

	/**
	 * Sends a GET to the address UrlBuilder.serverUrl derives from the given string and joins the
	 * body's lines without line breaks before stripping the callback. An IOException is logged and
	 * yields null, and an opened connection is disconnected in either case.
	 */
	public String fetchBody(String url) {
		HttpURLConnection connection = null;
		String response = null;
		try {
			connection = (HttpURLConnection) new URL(UrlBuilder.serverUrl(url)).openConnection();
			connection.setRequestMethod("GET");

			StringBuilder sb = new StringBuilder();
			BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
			String line;
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
			br.close();
			response = stripCallback(sb.toString());
		} catch (IOException e) {
			Log.e(TAG, "getDlsResponseBody: ", e);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return response;
	}
}
