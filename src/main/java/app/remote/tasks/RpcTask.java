/*
 * Runs one of several remote RPC calls, chosen by the mode fixed at construction. Each call is a
 * GET query against the same RPCHandler endpoint, carrying the licence value from getPk and a
 * fresh id from nextRequestId. doInBackground dispatches on taskType to save or submit a task,
 * mark a unit, delete or load a message, or load chat sessions, walls, upcoming live classes or
 * archived live classes. Parsing methods read the JSON result into model objects, log any
 * JSONException instead of propagating it, and return whatever was collected. loadClassList,
 * saveTask and getCallbackPrefix also read taskType, so one method can issue different requests
 * depending on the mode.
 */
package app.remote.tasks;

import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.binding.StringUtils;
import app.binding.UrlBuilder;
import app.instrument.InstrumentManager;
import app.model2.Announcement;
import app.model2.ArchivedLiveClass;
import app.model2.ChatSession;
import app.model2.Lesson;
import app.model2.Mail;
import app.model2.Task;
import app.model2.Unit;
import app.model2.Wall;

public abstract class RpcTask extends RpcTask2 {

    /**
     * Mode chosen at construction; because it is final, one instance always issues the same kind
     * of request.
     */
    public final int taskType;


	public RpcTask(int moduleType) {
        taskType = moduleType;
    }


    /**
     * Any taskType not among the MODE_ constants falls to the default and submits a task, so a
     * value of 8, for example, behaves as a submission. MODE_SET_CHECKED_UNIT and
     * MODE_DELETE_MESSAGE return null; the other modes return the loaded object or list.
     */
    @Override
    public Object doInBackground(Object[] params) {
        switch (taskType){
            case MODE_SAVE_TASK:
                return saveTask((Task[]) params);
            case MODE_SET_CHECKED_UNIT:
                setUnitChecked((Unit) params[0]);
                break;
            case MODE_DELETE_MESSAGE:
                deleteMessage((Mail) params[0]);
                return null;
            case MODE_LOAD_CHAT_SESSIONS:
                return loadChatList((Lesson[]) params);
            case MODE_LOAD_MESSAGE:
                return loadMessage((Mail) params[0]);
            // Both live-class modes go through loadClassList, which switches on taskType again to
            // choose between walls and upcoming classes.
            case MODE_LOAD_LIVE_CLASS_WALL:
                return loadClassList();
            case MODE_LOAD_LIVE_CLASS:
                return loadClassList();
            case MODE_LOAD_ARCHIVED_LIVE_CLASS:
                return loadArchivedLiveClasses((Integer[]) params);
            default:
                // Reaches saveTask with a mode other than MODE_SAVE_TASK, so saveTask takes its
                // posaljiTask branch.
                return saveTask((Task[]) params);
        }
        return null;
    }



    /**
     * The mode codes 0 to 7 are all distinct. MODE_LOAD_LIVE_CLASS and
     * MODE_LOAD_ARCHIVED_LIVE_CLASS also select the live-class callback prefix.
     */
    private static final int MODE_LOAD_LIVE_CLASS = 4;
    private static final int MODE_LOAD_LIVE_CLASS_WALL = 2;
    private static final int MODE_LOAD_MESSAGE = 5;
    private static final int MODE_SET_CHECKED_UNIT = 6;
    private static final int MODE_SAVE_TASK = 7;

    private static final int MODE_LOAD_ARCHIVED_LIVE_CLASS = 3;
    private static final int MODE_DELETE_MESSAGE = 1;
    private static final int MODE_LOAD_CHAT_SESSIONS = 0;


    /**
     * In wall mode this returns Wall objects: the course walls from getKursWithWall first, then
     * the subgroup walls appended by loadPodgrupaWalls. In every other mode it returns
     * Announcement objects for upcoming live classes. The list is never null; it is empty when the
     * fetch fails or the reply cannot be parsed.
     */
    public List loadClassList() {
		List<Object> tasksResult = new ArrayList<>();
		String jsonBody;
		switch (taskType) {
			case MODE_LOAD_LIVE_CLASS_WALL:
				jsonBody =fetchBody("https://www2.course-portal.example/dl/service/RPCHandler.php?data[method]=WallServis.getKursWithWall&data[licence][]=&data[licence][]="
						+ getPk() + "&data[id][]=" + nextRequestId());

				if(null!=jsonBody){
					try {
						JSONObject mainJsonRes = new JSONObject(jsonBody);
						JSONArray jsonResult = mainJsonRes.getJSONArray("result");
						for (int i = 0; i < jsonResult.length(); i++) {
							JSONObject oneObject = jsonResult.getJSONObject(i);
							Wall itemToAdd = new Wall();
							itemToAdd.wallId = InstrumentManager.optInt(oneObject, "id_wall");
                            itemToAdd.name = InstrumentManager.optString(oneObject, "nazivWall");
                            itemToAdd.unreadPosts = InstrumentManager.optInt(oneObject, "numberOfUnreadPosts");
                            itemToAdd.subgroup= false;
							tasksResult.add(itemToAdd);
						}
					} catch (JSONException e) {
						Log.e("DlsEduWallGetAllWallTas", "doInBackground: ", e);
					}
				}

				// The extra-data request is skipped when no course walls were parsed, since there
				// is nothing to match it against; subgroup walls are still loaded.
				if(tasksResult.size() > 0){
					loadWallExtraData(tasksResult);
				}
				loadPodgrupaWalls(tasksResult);
				
				break;
			default:
                String r = fetchBody(UrlBuilder.begin("https://www2.course-portal.example/dl/service/RPCHandler.php",
                        "?data[method]=LiveClassServis.getFuturedClassesForUser&data[licence][]=&data[licence][]=")
                        .append(getPk()).append("&data[id][]=").append(nextRequestId()).append("&data[params][]=").toString());
                jsonBody =r;
				if(null!=jsonBody){
					try {
						JSONObject mainJsonObject = new JSONObject(jsonBody);

						if(!mainJsonObject.isNull("result")){
							JSONArray jsonResult = mainJsonObject.getJSONArray("result");
							if(null!=jsonResult){
								for (int i = 0; i < jsonResult.length(); i++) {
									JSONObject oneObject = jsonResult.getJSONObject(i);
									// Announcement fields carry the live-class data: Naziv goes to
									// from, Opis to title, PlayStatus to priority, the RTMP, HTTP
									// and RTSP links to link, author and content, and StreamName
									// to category.
									Announcement itemToAdd = new Announcement();
									InstrumentManager.optString(oneObject, "UID");
									itemToAdd.id = InstrumentManager.optInt(oneObject, "ID");
									itemToAdd.from = InstrumentManager.optString(oneObject, "Naziv");
									itemToAdd.title = InstrumentManager.optString(oneObject, "Opis");
									// DatumOdrzavanja is passed as a string to formatDate instead
									// of being assigned directly.
									itemToAdd.formatDate(InstrumentManager.optString(oneObject, "DatumOdrzavanja"));
									itemToAdd.priority= InstrumentManager.optInt(oneObject,"PlayStatus");
									InstrumentManager.optString(oneObject, "VideoRezolucija");
									itemToAdd.link = InstrumentManager.optString(oneObject, "RTMPLink");
									itemToAdd.author = InstrumentManager.optString(oneObject, "HTTPLink");
									itemToAdd.content = InstrumentManager.optString(oneObject, "RTSPLink");
									InstrumentManager.optString(oneObject, "hash");
									itemToAdd.category = InstrumentManager.optString(oneObject, "StreamName");
									tasksResult.add(itemToAdd);
								}
							}
						}
					} catch (JSONException e) {
						Log.e("DlsGetLiveClassSessions", "doInBackground: ", e);
					}
				}
				break;
		}
        return tasksResult;
    }

    /**
     * In MODE_SAVE_TASK this sends zapamtiIzmene and returns the task untouched, whatever the
     * reply. Otherwise it sends posaljiTask and, only when a body comes back, sets state to 1 and
     * submitted to true. Only the first element of params is used.
     */
    public Task saveTask(Task... params) {
        switch (taskType){
            case MODE_SAVE_TASK:
                Task task2 = params[0];
                StringBuilder saveUrl = UrlBuilder.begin("https://www2.course-portal.example/dl/service/RPCHandler.php",
                        "?data[method]=TaskServis.zapamtiIzmene&data[licence][]=&data[licence][]=");
                saveUrl.append(getPk());
                saveUrl.append("&data[id][]=");
                saveUrl.append(nextRequestId());
                saveUrl.append("&data[params][0][txtContent]=");
                // The answer is percent-encoded with Uri.encode, so characters such as & or =
                // inside it do not split the query.
                StringUtils.appendTo(Uri.encode(task2.answer), saveUrl, "&data[params][0][IDIstorijaTask]=");
                fetchBody(saveUrl.append(task2.id).toString());
                return task2;
            default:
                Task task = params[0];
                StringBuilder url = UrlBuilder.begin("https://www2.course-portal.example/dl/service/RPCHandler.php",
                        "?data[method]=TaskServis.posaljiTask&data[licence][]=&data[licence][]=");
                url.append(getPk());
                url.append("&data[id][]=");
                url.append(nextRequestId());
                url.append("&data[params][0][txtContent]=");
                StringUtils.appendTo(Uri.encode(task.answer), url, "&data[params][0][IDIstorijaTask]=");
                String r = fetchBody(url.append(String.valueOf(task.id)).toString());
                // A non-null body counts as success; its contents are not inspected.
                if(null !=r){
                    task.state = 1;
                    task.submitted = true;
                }
                return task;
        }
    }

    /**
     * Sends the unit id as the single positional parameter; the reply is ignored.
     */
    private void setUnitChecked(Unit unit) {
        fetchBody("https://www2.course-portal.example/dl/service/RPCHandler.php?data[method]=JsonPregledKursa.setPregledanaJedinica&data[licence][]=&data[licence][]="
                + getPk() + "&data[id][]=" + nextRequestId() + "&data[params][]=" + String.valueOf(unit.id));
    }

    /**
     * Requests the message collection for mail.id and copies content and the system flag from the
     * first result entry whose ID matches. The same Mail is returned, unchanged when nothing
     * matches or the fetch fails.
     */
    private Object loadMessage(Mail mail){
        String jsoBody = fetchBody("https://www2.course-portal.example/dl/service/RPCHandler.php?data[method]=JsonPregledPoruka.getPorukaCollection&data[licence][]=&data[licence][]="
                + getPk() + "&data[id][]=" + nextRequestId() + "&data[params][]=" + mail.id);
        if(null !=jsoBody){
            try {
                JSONObject mainJsonObject = new JSONObject(jsoBody);
                JSONArray jsonResult = mainJsonObject.getJSONArray("result");
                for (int i = 0; i < jsonResult.length(); i++) {
                    JSONObject oneObject = jsonResult.getJSONObject(i);

                    if(oneObject.optInt("ID") == mail.id){
                        mail.content = InstrumentManager.optString(oneObject,"Sadrzaj");
                        // JeSistemska is required: a value of 1 sets systemMessage and anything
                        // else clears it. If the key is missing, the exception is logged after
                        // content has already been set.
                        mail.systemMessage = oneObject.getString("JeSistemska").equalsIgnoreCase("1");
                            break;
                            
						}
					}
					
            } catch (JSONException e) {
                Log.e("DlsGetMessageCollection", "doInBackground: ", e);
            }
            
		}
        return mail;
    }

    /**
     * A null or empty params array means no course id. With params {42}, one request goes out with
     * kursIliSeminar=-2 and idKursa=42. With no id, a kursIliSeminar=-1 request goes out and then
     * a -2 request with an empty idKursa, and both result sets are concatenated in that order.
     */
    private Object loadArchivedLiveClasses(Integer[] params) {
		Integer ikt = (params==null || params.length <= 0 ? null : params[0]);

		List<Object> tasksResult = new ArrayList<>();
		// One try covers both requests, so a parse error in the first also prevents the second;
		// entries already added are still returned.
		try {

			// without a course id, the classes from kursIliSeminar=-1 are loaded first
			if(ikt == null){


				String jsonRecentClasses = fetchBody("https://www2.course-portal.example/dl/service/RPCHandler.php?data[method]=LiveClassServis.getArchivedLiveClasses&data[licence][]=&data[licence][]="
						+ getPk() + "&data[id][]=" + nextRequestId()
						+ "&data[params][0][kursIliSeminar]=-1&data[params][0][idKursa]=");

				if(null!=jsonRecentClasses){
					JSONObject mainJsonObject = new JSONObject(jsonRecentClasses);

					if(!mainJsonObject.isNull("result")){
						JSONArray jsonResult = mainJsonObject.getJSONArray("result");
						if(null!= jsonResult){


							for (int i = 0; i < jsonResult.length(); i++) {
								JSONObject oneObject = jsonResult.getJSONObject(i);
								ArchivedLiveClass itemToAdd = new ArchivedLiveClass();
								itemToAdd.id = InstrumentManager.optInt(oneObject, "ID");
								itemToAdd.name = InstrumentManager.optString(oneObject, "Naziv");
								// The keys Naziv kursa and Datum kreiranja contain spaces and must
								// match the server reply exactly.
								itemToAdd.courseName = InstrumentManager.optString(oneObject, "Naziv kursa");
								itemToAdd.description = InstrumentManager.optString(oneObject, "Opis");
								itemToAdd.streamName = InstrumentManager.optString(oneObject, "StreamName");
								itemToAdd.createdDate = InstrumentManager.optString(oneObject, "Datum kreiranja");
								tasksResult.add(itemToAdd);
							}
						}
					}
				}
			}




			String jsonLiveClasses = fetchBody(new StringBuilder("https://www2.course-portal.example/dl/service/RPCHandler.php")
					.append("?data[method]=LiveClassServis.getArchivedLiveClasses")
					.append("&data[licence][]=").append("&data[licence][]=").append(getPk())
					.append("&data[id][]=").append(nextRequestId()).append("&data[params][0][kursIliSeminar]=-2")
					.append("&data[params][0][idKursa]=").append(ikt!=null ? ikt : "").toString());

			if(null!=jsonLiveClasses){
				JSONObject mainJsonObject = new JSONObject(jsonLiveClasses);

				if(!mainJsonObject.isNull("result")){
					JSONArray jsonResult = mainJsonObject.getJSONArray("result");
					if(null!= jsonResult){


						for (int i = 0; i < jsonResult.length(); i++) {
							JSONObject oneObject = jsonResult.getJSONObject(i);
							ArchivedLiveClass itemToAdd = new ArchivedLiveClass();
							itemToAdd.id = InstrumentManager.optInt(oneObject, "ID");
							itemToAdd.name = InstrumentManager.optString(oneObject, "Naziv");
							itemToAdd.courseName = InstrumentManager.optString(oneObject, "Naziv kursa");
							itemToAdd.description = InstrumentManager.optString(oneObject, "Opis");
							itemToAdd.streamName = InstrumentManager.optString(oneObject, "StreamName");
							itemToAdd.createdDate = InstrumentManager.optString(oneObject, "Datum kreiranja");
							tasksResult.add(itemToAdd);
						}
					}
				}
			}
		} catch (JSONException e) {
			Log.e("DlsGetArchivedLiveClass", "doInBackground: ", e);
		}

		
		return tasksResult;
	}

    /**
     * The tip parameter is sent empty and the reply is ignored.
     */
    private void deleteMessage(Mail mail) {
		fetchBody("https://www2.course-portal.example/dl/service/RPCHandler.php?data[method]=JsonPregledPoruka.deleteMessage&data[licence][]=&data[licence][]="
				+ getPk() + "&data[id][]=" + nextRequestId() + "&data[params][data][0][message_id]=" + String.valueOf(mail.id)
				+ "&data[params][data][0][tip]=");
    }

    /**
     * Loads ChatSession entries from result.chatSessions, filtered by the first Lesson's id when
     * one is given. When result is null or absent, the server's error text is stored in
     * errorMessage and an empty list is returned.
     */
    private Object loadChatList(Lesson[] params) {
		Lesson course = null;
		if(params.length > 0){
			course = params[0];
		}
		List<Object> tasksResult = new ArrayList<>();
		StringBuilder url = new StringBuilder("https://www2.course-portal.example/dl/service/RPCHandler.php");
		url.append("?data[method]=AjaxChatServis.getChatSessions");

		url.append("&data[licence][]=");
		url.append("&data[licence][]=");
		url.append(getPk());
		url.append("&data[id][]=");
		url.append(nextRequestId());
		// Without a course, IDKurs is left out of the query altogether rather than sent empty.
		if (null != course) {
			url.append("&data[params][0][IDKurs]=");
			url.append(String.valueOf(course.id));
		}
		String r = fetchBody(url.toString());
		if (null != r) {
			try {
				JSONObject mainJsonObj = new JSONObject(r);
				if (mainJsonObj.isNull("result")) {
					errorMessage = InstrumentManager.optString(mainJsonObj, "error");
				} else {
					JSONObject resultJson = mainJsonObj.getJSONObject("result");
					if(null!=resultJson){
						JSONArray jsonMessages = resultJson.getJSONArray("chatSessions");
						for (int i = 0; i < jsonMessages.length(); i++) {
							JSONObject oneObject = jsonMessages.getJSONObject(i);
							ChatSession mailToAdd = new ChatSession();
							mailToAdd.id = InstrumentManager.optInt(oneObject, "id");
							mailToAdd.name = InstrumentManager.optString(oneObject, "naziv");
							mailToAdd.date =  InstrumentManager.optString(oneObject, "datum");
							tasksResult.add(mailToAdd);
						}
					}
				}
			} catch (JSONException e) {
				Log.e("DlsChatGetChatSessionsT", "doInBackground: ", e);
			}
		}
        return tasksResult;
    }

    /**
     * Matches each element of a second getKursWithWall reply, requested with params true, to an
     * already loaded Wall by id_wall, and copies its id into courseId. Every element of
     * tasksResult is cast to Wall, so the list must hold only walls; reply elements with no
     * matching wall are ignored.
     */
    public void loadWallExtraData(List tasksResult) {

        final String jsonBody = fetchBody("https://www2.course-portal.example/dl/service/RPCHandler.php?data[method]=WallServis.getKursWithWall&data[licence][]=&data[licence][]="
                + getPk() + "&data[params][]=true&data[id][]=" + nextRequestId());

        if(null!=jsonBody){
            try {
                JSONObject mainJsonRes = new JSONObject(jsonBody);
                JSONArray jsonResult = mainJsonRes.getJSONArray("result");
                for (int i = 0; i < jsonResult.length(); i++) {
                    JSONObject oneObject = jsonResult.getJSONObject(i);
                    int idWall =InstrumentManager.optInt(oneObject,"id_wall");
                    for (Object object : tasksResult) {
                        Wall itemToAdd = (Wall) object;
                        if(itemToAdd.wallId == idWall){
                            itemToAdd.courseId = InstrumentManager.optInt(oneObject,"id");
                            InstrumentManager.optLongValue(oneObject,"lastNotificationTime");
                            // Stops at the first matching wall, so if wallIds repeat only the
                            // earliest entry is updated.
                            break;
                        }
                    }
                }
            } catch (JSONException e) {
                Log.e("DlsEduWallGetAllWallTas", "loadExtraData: ", e);
            }
        }
    }

    /**
     * Appends one Wall per element of result.podgrupe from getWallsForProgram, each flagged as a
     * subgroup. A reply without result or podgrupe throws and is logged, and nothing is added.
     */
    public void loadPodgrupaWalls(List tasksResult) {
        final String jsonBody = fetchBody("https://www2.course-portal.example/dl/service/RPCHandler.php?data[method]=WallServis.getWallsForProgram&data[licence][]=&data[licence][]="
                + getPk() + "&data[params][]=true&data[id][]=" + nextRequestId());

        if(null!=jsonBody){
            try {
                JSONObject mainJsonRes = new JSONObject(jsonBody);
                JSONArray jsonResult = mainJsonRes.getJSONObject("result").getJSONArray("podgrupe");
                for (int i = 0; i < jsonResult.length(); i++) {
                    JSONObject oneObject = jsonResult.getJSONObject(i);
                    Wall itemToAdd = new Wall();
                    itemToAdd.courseId = InstrumentManager.optInt(oneObject,"KursID");
                    itemToAdd.wallId = InstrumentManager.optInt(oneObject,"IDWall");
                    itemToAdd.name = InstrumentManager.optString(oneObject,"Naziv");
                    InstrumentManager.optLongValue(oneObject,"lastNotificationTime");
                    itemToAdd.unreadPosts = InstrumentManager.optInt(oneObject, "numberOfUnreadPosts");
                    itemToAdd.subgroup = true;
                    tasksResult.add(itemToAdd);
                }
            } catch (JSONException e) {
                Log.e("DlsEduWallGetAllWallTas", "loadPodgrupaWalls: ", e);
            }
        }
    }


	/**
	 * The live-class and archived-live-class modes share jsonpCallbackLiveClass; every other mode,
	 * including the wall mode, uses jsonpCallback.
	 */
	@Override
	public String getCallbackPrefix() {
		switch (taskType){
			case MODE_LOAD_LIVE_CLASS:
            case MODE_LOAD_ARCHIVED_LIVE_CLASS:
				return "jsonpCallbackLiveClass";
			default:
				return "jsonpCallback";
		}
	}
}
