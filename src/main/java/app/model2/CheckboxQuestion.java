/*
 * Multiple-choice question that keeps parallel per-option lists, filled in step by addOption, and
 * turns the checked options into form parameters.
 */
package app.model2;

import java.util.ArrayList;
import java.util.List;

/*
 * Question whose checked option ids are sent as an array parameter.
 */
public class CheckboxQuestion extends Question {

    public List<String> labels = new ArrayList<>();

    public List<String> values = new ArrayList<>();

    public List<Integer> optionIds = new ArrayList<>();

    public List<Boolean> checked = new ArrayList<>();

    public List<Boolean> sticky = new ArrayList<>();

    public List<Boolean> disabled = new ArrayList<>();

    public List<Boolean> visible = new ArrayList<>();

    @Override
    public String buildParams(String categoryId) {
        String tn = "check" + String.valueOf(moduleId);
        List<Integer> cv = new ArrayList<>();
        for (int i = 0; i < checked.size(); i++) {
            if (checked.get(i)) {
                cv.add(optionIds.get(i));
            }
        }
        Integer[] selected = cv.toArray(new Integer[cv.size()]);
        String params = "";
        if (tn != null && selected != null && selected.length > 0) {
            int i = 0;
            while (i < selected.length) {
                params = params + "data[params][data][" + tn + "][]=" + selected[i];
                i++;
                if (i < selected.length) {
                    params = params + categoryId;
                }
            }
        }
        return params;
    }

    @Override
    public boolean isComplete() {
        // Complete as soon as any option is checked; an empty list counts as incomplete.
        for (boolean b : checked) {
            if (b) {
                return true;
            }
        }
        return false;
    }

    /**
     * Appends to optionIds, labels, values and checked only, and each option starts unchecked.
     */
    public void addOption(int id, String label, String value) {
        optionIds.add(id);
        labels.add(label);
        values.add(value);
        checked.add(false);
    }
}
