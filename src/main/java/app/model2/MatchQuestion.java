/*
 * Matching question in which addLeft appends a left item with rightIds set to -1 (unanswered) and
 * addChoice appends a right-side choice. buildParams then sends one pair per left item with its
 * chosen right id.
 */
package app.model2;

import java.util.ArrayList;
import java.util.List;

/*
 * Question that pairs left items with chosen right items.
 */
public class MatchQuestion extends Question {

    public List<String> labels = new ArrayList<>();

    public List<Integer> leftIds = new ArrayList<>();

    public List<Integer> rightIds = new ArrayList<>();

    public List<String> rightLabels = new ArrayList<>();

    public List<Integer> extraIds = new ArrayList<>();

    public List<Integer> extraRefs = new ArrayList<>();

    public List<Integer> choiceRefs = new ArrayList<>();

    public List<Boolean> correct = new ArrayList<>();

    public List<String> extraLabels = new ArrayList<>();

    @Override
    public String buildParams(String categoryId) {
        // Keys come from leftIds and values from rightIds, both read over leftIds.size(), so
        // rightIds must be at least as long; addLeft keeps the two lists equal.
        int ll = leftIds.size();
        String[] l = new String[ll];
        for (int i = 0; i < ll; i++) {
            Integer paramId = leftIds.get(i);
            l[i] = "spajanje" + String.valueOf(paramId);
        }
        int ll2 = leftIds.size();
        String[] r = new String[ll2];
        for (int i = 0; i < ll2; i++) {
            int value = rightIds.get(i);
            r[i] = value == -1 ? "" : String.valueOf(value);
        }
        String params = "";
        // Example: leftIds [10,11] and rightIds [4,-1] give data[params][data][spajanje10]=4, then
        // categoryId, then data[params][data][spajanje11]= with an empty value for the unanswered
        // item.
        if (ll > 0 && ll2 > 0 && ll == ll2) {
            int i = 0;
            while (i < ll) {
                params = params + "data[params][data][" + l[i] + "]=";
                if (r[i] != null) {
                    params = params + r[i];
                }
                if (++i < ll) {
                    params = params + categoryId;
                }
            }
        }
        return params;
    }

    @Override
    public boolean isComplete() {
        // Incomplete while any left item still holds -1; with no items it reports complete.
        for (int value : rightIds) {
            if (value == -1) {
                return false;
            }
        }
        return true;
    }

    public void addLeft(int paramId, String label) {
        leftIds.add(paramId);
        labels.add(label);
        rightIds.add(-1);
    }

    public void addChoice(int refId, String label, String extra) {
        extraIds.add(refId);
        rightLabels.add(label);
        extraLabels.add(extra);
    }

    public String getLabel(int refId) {
        // refId is a position in rightLabels.
        return rightLabels.get(refId);
    }

    public String resolveChoice(int rightId) {
        // rightId indexes choiceRefs; a stored -1 yields an empty string, and any other value
        // yields that rightLabels entry.
        int refId = choiceRefs.get(rightId);
        return refId != -1 ? getLabel(refId) : "";
    }
}
