package app.remote.tasks;

import org.json.JSONObject;

/**
 * A parsed RPC reply (RpcTask2.parseResponse): its "result" object, or null when the server
 * answered false or sent none.
 */
public class RpcResponse {
    public JSONObject result;
}
