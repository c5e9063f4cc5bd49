package app.model2;

import java.util.ArrayList;
import java.util.List;

/**
 * A single-choice question whose options live in parallel lists filled by addOption; selectedIndex
 * picks one option, and -1 means none.
 */
public class RadioQuestion extends Question {

    public List<String> labels = new ArrayList<>();
    public List<Integer> values = new ArrayList<>();
    public List<String> valueLabels = new ArrayList<>();
    public List<Boolean> enabledFlags = new ArrayList<>();
    public List<Boolean> requiredFlags = new ArrayList<>();
    public List<Boolean> visibleFlags = new ArrayList<>();
    public int selectedIndex;

    public RadioQuestion() {
        super();
        selectedIndex = -1;
    }

    @Override
    public String buildParams(String fieldSeparator) {
        String name = null;
        if (selectedIndex != -1) {
            name = "radio" + String.valueOf(moduleId);
        }

        // Example: moduleId 12, selectedIndex 0 and values holding 33 give
        // data[params][data][radio12]=33; no selection, or an option id of -1, gives an empty
        // string.
        int value = selectedIndex != -1 ? values.get(selectedIndex) : -1;
        String result = "";
        if (name != null && value != -1) {
            result = "data[params][data][" + name + "]=" + value;
        }
        return result;
    }

    @Override
    public boolean isComplete() {
        return selectedIndex != -1;
    }

    public void addOption(int id, String caption, String value) {
        // values, labels and valueLabels grow together, so one index names the same option in all
        // three.
        values.add(id);
        labels.add(caption);
        valueLabels.add(value);
    }

}
