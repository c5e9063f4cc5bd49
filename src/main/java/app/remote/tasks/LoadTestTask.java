/*
 * Loads one test from the remote RPC handler and turns its JSON reply into question objects on the
 * passed Test. doInBackground builds a JsonTls.startTest query from the test's id, its type and a
 * type-dependent module parameter, then fetches the body through the inherited fetchBody. It hands
 * each entry of result.zadaci to the parser chosen by that entry's tip value. Each parser fills
 * the shared question fields from the same keys and then adds its own options. The Test instance
 * is both input and output: its question list is rebuilt on every call and emptied again if any
 * JSON read fails.
 */
package app.remote.tasks;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.instrument.InstrumentManager;
import app.model2.CheckboxQuestion;
import app.model2.FormFields;
import app.model2.MatchQuestion;
import app.model2.Question;
import app.model2.RadioQuestion;
import app.model2.TextQuestion;
import app.model2.Test;
import app.util.KeyBuilder;

public abstract class LoadTestTask extends RpcTask2 {

    public static final String TAG9 = LoadTestTask.class.getSimpleName();

    @Override
    public Object doInBackground(Object[] params) {
        // Only the first element is read, so the caller must pass a Test array with at least one
        // entry; that same object is filled and returned.
        Test test = ((Test[])params)[0];
        // Clearing before the request means a failed fetch returns the test with no questions
        // rather than with stale ones.
        test.questions.clear();
        StringBuilder url = new StringBuilder("https://www2.course-portal.example/dl/service/RPCHandler.php");
        url.append( "?data[method]=JsonTls.startTest");

        // The licence parameter is sent twice: first empty, then carrying the value from getPk.
        url.append("&data[licence][]=");
        url.append("&data[licence][]=");
        url.append(getPk());
        url.append("&data[id][]=");
        url.append(nextRequestId());
        url.append("&data[params][parametri][testID]=");
        url.append(test.id);
        url.append("&data[params][parametri][vrstaTesta]=");
        url.append(test.type);
        // Types 6, 2 and 1 add moduleId and type 5 adds moduleGroupId, each under its own
        // parameter name; any other type sends just testID and vrstaTesta.
        if(test.type ==6 ){
            url.append("&data[params][parametri][idIstorijaTest]=");
            url.append(test.moduleId);
        } else if(test.type ==5 ){
            url.append("&data[params][parametri][IDIKST]=");
            url.append(test.moduleGroupId);
        }
        else if(test.type== 2){
            url.append("&data[params][parametri][IDIstorijaElement]=");
            url.append(test.moduleId);
        }
        else if(test.type== 1){
            url.append("&data[params][parametri][IDIstorijaTestoviModul]=");
            url.append(test.moduleId);
        }
        // When fetchBody returns null, no parsing happens and the test comes back with an empty
        // question list.
        String jsonBody = fetchBody(url.toString());

        // shortens the image values in a copy of the body; parsing below uses the original body

        if(null != jsonBody){
            String clearBody = jsonBody;
            int next = 0;
            while (next !=-1){
                next = clearBody.indexOf("\"slika\":\"",next);
                if(next !=-1){
                    next +=9;                               
                    // let us find the end of url
                    int nextEnd = clearBody.indexOf("\"", next+1);
                    if(nextEnd != -1){
                        clearBody = KeyBuilder.join(clearBody.substring(0,next) , "..." , clearBody.substring(nextEnd) );
                    } else {
                        break;
                    }
                }
            }
        }

        if(null != jsonBody){
        	try {
                // getJSONObject and getJSONArray throw JSONException when the key is missing or
                // holds another type, so a reply without result or zadaci ends in the catch below.
                JSONObject jsonObjectResult = new JSONObject(jsonBody).getJSONObject("result");

                if(null!= jsonObjectResult){

                    // IDTestIstorijaTemp is read through InstrumentManager.optInt rather than a
                    // throwing getter, and is stored in currentPage.
                    test.currentPage = InstrumentManager.optInt(jsonObjectResult,"IDTestIstorijaTemp");
                    JSONArray jsonTestItems = jsonObjectResult.getJSONArray("zadaci");
                    if(null!= jsonTestItems){
                        test.questions.clear();

                        for (int i = 0; i < jsonTestItems.length(); i++) {
                            JSONObject oneJsonTestItem = jsonTestItems.getJSONObject(i);
                            Question testItem = null;

                            // tip is required: a missing or non-numeric value throws and discards
                            // every question parsed so far. For example tip 4 goes to
                            // parseMatchingItem, while a tip such as 2 or 7 matches no case and
                            // leaves testItem null.
                            int itemType = oneJsonTestItem.getInt("tip");
                            String imgUrl = InstrumentManager.optStringOr(oneJsonTestItem,"url_slika","");
                            switch (itemType){
                                case 8:
                                    testItem = parseSimpleAnswerItem(oneJsonTestItem);
                                    break;
                                case 1:
                                    testItem = parseSingleChoiceItem(oneJsonTestItem);
                                    break;
                                case 5:
                                    // The cast always holds because parseFormItem constructs a
                                    // FormFields.
                                    FormFields formFields = (FormFields) parseFormItem(oneJsonTestItem);
                                    testItem = formFields;
                                    break;
                                case 4:
                                    testItem =  parseMatchingItem(oneJsonTestItem);
                                    break;
                                case 3:
                                    testItem = parseNumericItem(oneJsonTestItem);
                                    break;                                                      
                                }

                                // Entries with an unrecognised tip are skipped, so the question
                                // list can be shorter than zadaci.
                                if(null!= testItem){
                                    // This runs after the parser, so it overwrites text with
                                    // url_slika, or with an empty string when that key is absent.
                                    testItem.text = imgUrl;
                                    test.questions.add(testItem);
                                }
                            }
                        }
                    }
            } catch (JSONException e) {
                Log.e(TAG9, "loadItems: ", e);
                // Discards any questions added before the failing entry, so callers see either a
                // fully parsed list or an empty one.
                test.questions.clear();
            }
        }

        return test;
    }

    /**
     * Builds a CheckboxQuestion from a tip 8 entry. id, tempID, tekst and vredi_poena are required
     * and throw when missing, while slika and jeFormula fall back to an empty string and 0. Every
     * element of odgovor becomes an option built from its id, its tekst and an optional slika.
     */
    public final Question parseSimpleAnswerItem(JSONObject jo) throws JSONException {
		CheckboxQuestion testItemCbox;
		testItemCbox = new CheckboxQuestion();
		// id stores the tip code, not the server id; each parser writes its own code here (8, 4,
		// 5, 1 or 3).
		testItemCbox.id = 8;
		
		int mId = jo.getInt("id");
		testItemCbox.title =  jo.optString("slika");
		testItemCbox.moduleId = jo.getInt("tempID");
		testItemCbox.content = jo.getString("tekst");
		testItemCbox.sortOrder = jo.getInt("vredi_poena");
		testItemCbox.kind  = jo.optInt("jeFormula");
		
		// odgovor is required: a missing key throws, while an empty array yields a question with
		// no options.
		JSONArray options = jo.getJSONArray("odgovor");
		if(null != options){
			for (int i = 0; i < options.length(); i++) {
				JSONObject oneJsonOption = options.getJSONObject(i);
				testItemCbox.addOption(
					oneJsonOption.getInt("id"),
					oneJsonOption.getString("tekst"),
					oneJsonOption.optString("slika")
				);
				
			}
		}
		return testItemCbox;
	}

    /**
     * Builds a MatchQuestion from a tip 4 entry using the same shared keys as the other parsers.
     * ponudjeni_odgovori become choices keyed by redni_broj and dati_odgovori become left-hand
     * entries keyed by id; both arrays are required.
     */
    public final Question parseMatchingItem(JSONObject jsonObject) throws JSONException {
		MatchQuestion testItemMatching = new MatchQuestion();
		testItemMatching.id = 4;
		
		int mId = jsonObject.getInt("id");
		testItemMatching.title =  jsonObject.optString("slika");
		testItemMatching.moduleId = jsonObject.getInt("tempID");
		testItemMatching.content = jsonObject.getString("tekst");
		testItemMatching.sortOrder = jsonObject.getInt("vredi_poena");
		testItemMatching.kind = jsonObject.optInt("jeFormula");
		
		JSONArray acceptedOptions = jsonObject.getJSONArray("ponudjeni_odgovori");
		if(null != acceptedOptions){
			for (int i = 0; i < acceptedOptions.length(); i++) {
				JSONObject oneJsonOption = acceptedOptions.getJSONObject(i);
				// Unlike the other parsers, slika is read with getString here, so an option
				// without it throws and empties the whole test.
				testItemMatching.addChoice(
					oneJsonOption.getInt("redni_broj"),
					oneJsonOption.getString("tekst"),
					oneJsonOption.getString("slika")
				);
			}
		}
		
		JSONArray availableOptions = jsonObject.getJSONArray("dati_odgovori");
		if(null != availableOptions){
			for (int j = 0; j < availableOptions.length(); j++) {
				JSONObject oneJsonOption = availableOptions.getJSONObject(j);
				testItemMatching.addLeft(
					oneJsonOption.getInt("id"),
					oneJsonOption.getString("tekst")
				);
			}
		}
		return testItemMatching;
	}

	/**
	 * Builds a FormFields from a tip 5 entry. dati_odgovori is required and each of its elements
	 * becomes a param. ponudjeni_odgovori is optional, and each of its elements becomes an option
	 * carrying id, tekst and tmp_id.
	 */
	public final Question parseFormItem(JSONObject jsonObject) throws JSONException {
		FormFields testItemDgap = new FormFields();
		testItemDgap.id = 5;
		int mId = jsonObject.getInt("id");
		testItemDgap.title =  jsonObject.optString("slika");
		testItemDgap.moduleId = jsonObject.getInt("tempID");
		testItemDgap.content = jsonObject.getString("tekst");
		testItemDgap.sortOrder = jsonObject.getInt("vredi_poena");
		testItemDgap.kind  = jsonObject.optInt("jeFormula");
		
		JSONArray availableOptions = jsonObject.getJSONArray("dati_odgovori");
		if(null != availableOptions){
			for (int i = 0; i < availableOptions.length(); i++) {
				JSONObject oneJsonOption = availableOptions.getJSONObject(i);
				// vrednost_datog_odgovora defaults to true when it is absent or cannot be read as
				// a boolean.
				testItemDgap.addParam(
					oneJsonOption.getInt("id"),
					oneJsonOption.getString("tekst"),
					oneJsonOption.optBoolean("vrednost_datog_odgovora",true)
				);
				
			}
		}
		
		// isNull is true both for a missing key and for an explicit JSON null, so either case
		// leaves the question without options instead of throwing.
		if(!jsonObject.isNull("ponudjeni_odgovori")){
			JSONArray acceptedOptions = jsonObject.getJSONArray("ponudjeni_odgovori");
			if(null != acceptedOptions){
				for (int j = 0; j < acceptedOptions.length(); j++) {
					JSONObject oneJsonOption = acceptedOptions.getJSONObject(j);
					testItemDgap.addOption(
						oneJsonOption.getInt("id"),
						oneJsonOption.getString("tekst"),
						oneJsonOption.getInt("tmp_id")
					);
				}
			}
		}
		return testItemDgap;
	}

	/**
	 * Builds a RadioQuestion from a tip 1 entry. Apart from the class and the id code, it reads
	 * the same keys as parseSimpleAnswerItem, including the required odgovor array with an
	 * optional slika per option.
	 */
	public final Question parseSingleChoiceItem(JSONObject oneJsonTestItem) throws JSONException {
		RadioQuestion testItemRbox;
		testItemRbox = new RadioQuestion();
		
		testItemRbox.id = 1;
		int mId = oneJsonTestItem.getInt("id");
		testItemRbox.title =  oneJsonTestItem.optString("slika");
		testItemRbox.moduleId = oneJsonTestItem.getInt("tempID");
		testItemRbox.content = oneJsonTestItem.getString("tekst");
		testItemRbox.sortOrder = oneJsonTestItem.getInt("vredi_poena");
		testItemRbox.kind = oneJsonTestItem.optInt("jeFormula");
		
		JSONArray options = oneJsonTestItem.getJSONArray("odgovor");
		
		if(null != options){
			for (int j = 0; j < options.length(); j++) {
				JSONObject oneJsonOption = options.getJSONObject(j);
				testItemRbox.addOption(
					oneJsonOption.getInt("id"),
					oneJsonOption.getString("tekst"),
					oneJsonOption.optString("slika")
				);
			}
		}
		return testItemRbox;
	}

	/**
	 * Builds a TextQuestion from a tip 3 entry. Each odgovor element is added as an item from its
	 * id, its tekst and an integer vredi_poena, which is required per element just as it is for
	 * the question itself.
	 */
	public final Question parseNumericItem(JSONObject oneJsonTestItem) throws JSONException {
		TextQuestion testItemTbox = new TextQuestion();
		
		testItemTbox.id = 3;
		int mId = oneJsonTestItem.getInt("id");
		testItemTbox.title =  oneJsonTestItem.optString("slika");
		testItemTbox.moduleId = oneJsonTestItem.getInt("tempID");
		testItemTbox.content = oneJsonTestItem.getString("tekst");
		testItemTbox.sortOrder = oneJsonTestItem.getInt("vredi_poena");
		testItemTbox.kind = oneJsonTestItem.optInt("jeFormula");
		
		JSONArray options = oneJsonTestItem.getJSONArray("odgovor");
		if(null != options){
			for (int j = 0; j < options.length(); j++) {
				JSONObject oneJsonOption = options.getJSONObject(j);
				testItemTbox.addItem(
					oneJsonOption.getInt("id"),
					oneJsonOption.getString("tekst"),
					oneJsonOption.getInt("vredi_poena")
				);
			}
		}
		return testItemTbox;
	}

	
}
