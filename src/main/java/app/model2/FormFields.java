/*
 * Models a question of several parameters, each answered by picking one entry from a shared flat
 * option list, and turns the picks into request parameters. addParam grows paramNames, paramIds,
 * paramSkipped and selectedIndexes together, so index i means the same parameter in each;
 * addOption does the same for the option lists. A selection of -1 means nothing is picked.
 */
package app.model2;

import android.text.Html;

import java.util.ArrayList;
import java.util.List;

/**
 * Ova klasa nasledjuje {@link Question}. Sadrzi parametre i opcije i od njih gradi parametre za request.
 *
 */
public class FormFields extends Question {

    public List<String> paramNames = new ArrayList<>();
    public List<Integer> paramIds = new ArrayList<>();
    public List<Boolean> paramSkipped = new ArrayList<>();
    public List<String> optionLabels = new ArrayList<>();
    public List<Integer> optionValues = new ArrayList<>();
    public List<Integer> selectedIndexes = new ArrayList<>();
    public List<Integer> optionCounts = new ArrayList<>();
    public List<String> hints = new ArrayList<>();
    public List<String> descriptions = new ArrayList<>();
    public List<Boolean> disabledFlags = new ArrayList<>();

    @Override
    public String buildParams(String fieldSeparator) {
        // size and valuesSize both come from paramIds, so the guard further down rejects only an
        // empty form.
        int size = paramIds.size();
        //prepare name
        String[] names = new String[size];
        for (int i = 0; i < size; i++) {
            Integer id = paramIds.get(i);
            String preparedName = "prevlacenje" + String.valueOf(id);
            names[i] = preparedName;
        }

        //prepare values
        int valuesSize = paramIds.size();
        String[] values = new String[valuesSize];
        for (int i = 0; i < valuesSize; i++) {
            // The index points into the flat optionValues list; -1 leaves the value empty, so an
            // unanswered parameter is still sent with nothing after the equals sign.
            int selectedIndex = selectedIndexes.get(i);
            String value = "";
            if (selectedIndex != -1)
                value = String.valueOf(optionValues.get(selectedIndex));
            values[i] = value;
        }

        //build request string
        if (size > 0 && valuesSize > 0 && size == valuesSize) {
            String retval = "";
            // Example: ids 7 and 9, none skipped, selections 1 and -1, and optionValues 4 and 5
            // give data[params][data][prevlacenje7]=5, the separator, then
            // data[params][data][prevlacenje9]=.
            for (int i = 0; i < size; i++) {
                if (!paramSkipped.get(i)) {
                    retval = retval + "data[params][data][";
                    retval = retval + names[i] + "]" + "=";
                    if (values[i] != null) {
                        retval = retval + values[i];
                    }
                    // Looking ahead past skipped parameters keeps a separator from trailing the
                    // last field that is sent.
                    if (hasUnskippedAfter(i)) {
                        retval = retval + fieldSeparator;
                    }
                }
            }
            return retval;
        }
        return "";
    }

    private boolean hasUnskippedAfter(int index) {
        for (int j = index + 1; j < paramSkipped.size(); j++) {
            if (!paramSkipped.get(j))
                return true;
        }
        return false;
    }

    public boolean isSelectable(int index) {
        // hints and disabledFlags are read at the parameter's index and must be at least that
        // long.
        return hints.get(index).length() > 0 && !disabledFlags.get(index);
    }

    public boolean isHintEmpty(int index) {
        return hints.get(index).length() == 0;
    }

    @Override
    public boolean isComplete() {
        for (int i = 0; i < paramIds.size(); i++) {
            // Skipped parameters never block completion, and a form with no parameters is
            // complete.
            if (!(paramSkipped.get(i)) && selectedIndexes.get(i) == -1)
                return false;
        }
        return true;
    }

    public void addParam(int paramId, String paramName, boolean paramValue) {
        paramNames.add(paramName);
        paramIds.add(paramId);
        // The boolean argument becomes the skip flag, and each new parameter starts unselected.
        paramSkipped.add(paramValue);
        selectedIndexes.add(-1);
    }

    public void addOption(int optionId, String optionName, int sameParamNum) {
        optionLabels.add(optionName);
        optionValues.add(optionId);
        optionCounts.add(sameParamNum);
    }

    public String getDescription(int position) {
        return descriptions.get(position);
    }

    public String getHint(int position) {
        return hints.get(position);
    }

    public Integer getSelectedIndex(int position) {
        return selectedIndexes.get(position);
    }

    public String getOptionLabel(int position) {
        if (position == -1)
            return "";
        return optionLabels.get(position);
    }

    public String getOptionDisplayText(int optionPosition) {
        String ns = "";
        // When isSingleChoice() holds, the label is parsed as HTML and reduced to plain text;
        // otherwise it is returned raw.
        if (isSingleChoice()) {
            ns = Html.fromHtml(optionLabels.get(optionPosition)).toString();
        } else {
            ns = optionLabels.get(optionPosition);
        }
        return ns;
    }

}
