/*
 * Asks the server to delete one wall post, sending the first DeletePostParams' postId and parentId
 * with the licence entries and a request id.
 */
package app.remote.tasks;

import app.remote.tasks.ForumApi.DeletePostParams;

import app.binding.UrlBuilder;

public abstract class DeletePostTask extends RpcTask2 {

    @Override
    public Object doInBackground(Object[] tasks) {
        DeletePostParams params = ((DeletePostParams[]) tasks)[0];
        StringBuilder urlBuilder = UrlBuilder.begin("https://www2.course-platform.example/portal/service/RPCHandler.php", "?data[method]=WallServis.deletePost&data[licence][]=&data[licence][]=");
        urlBuilder.append(getPk());
        urlBuilder.append("&data[id][]=");
        urlBuilder.append(nextRequestId());
        urlBuilder.append("&data[params][post][ID]=");
        urlBuilder.append(String.valueOf(params.postId));
        urlBuilder.append("&data[params][post][IDParent]=");
        urlBuilder.append(String.valueOf(params.parentId));
        // The reply body is discarded and null is returned whatever the server answered.
        fetchBody(urlBuilder.toString());
        return null;
    }
}
