/*
 * Turns a JSON array of attachment objects into Attachment2 models, and holds the WebApiManager
 * that the course-detail loaders use to reach the web API. getInstance creates one shared instance
 * lazily.
 */
package app.coursedetails;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.base.WebApiManager;
import app.instrument.InstrumentManager;
import app.model2.Attachment2;
import app.remote.tasks.CourseInfoTask;

public final class AttachmentParser
{
    public static final String TAG = CourseInfoTask.class.getSimpleName();

    public static AttachmentParser instance;
    public static final AttachmentParser EMPTY = null;

    public final WebApiManager api;

    public AttachmentParser(WebApiManager api, kotlin.jvm.internal.DefaultConstructorMarker marker) { this.api = api; }

    public static final AttachmentParser getInstance(WebApiManager alpha) {
        // Lazy creation is not synchronized. Only the first call's WebApiManager is kept, and the
        // arguments of later calls are ignored.
        if(AttachmentParser.instance == null) AttachmentParser.instance = new AttachmentParser(alpha, null);
        AttachmentParser it = AttachmentParser.instance;
        Intrinsics.checkNotNull(it);
        return it;
    }

    /**
     * Elements that are not JSON objects are skipped, so the result can be shorter than the array.
     * An empty array yields an empty list.
     */
    public final List<Attachment2> parseAttachments(JSONArray attachCollection) {
        ArrayList<Attachment2> attachments = new ArrayList<>();
        int length = attachCollection.length();
        for(int i = 0; i < length; i++) {
            JSONObject json = attachCollection.optJSONObject(i);
            if(json != null) {
                Attachment2 obj = new Attachment2();
                InstrumentManager.optInt(json, "id");
                obj.extension = InstrumentManager.optString(json, "fileType");
                InstrumentManager.optInt(json, "idKorisnikUneo");
                InstrumentManager.optString(json, "imageUrl");
                obj.fileName = InstrumentManager.optString(json, "naziv");
                obj.title = InstrumentManager.optString(json, "opis");
                obj.label = InstrumentManager.optString(json, "typeNaziv");
                obj.storageKey = InstrumentManager.optString(json, "UID");
                attachments.add(obj);
            }
        }
        return attachments;
    }
}
