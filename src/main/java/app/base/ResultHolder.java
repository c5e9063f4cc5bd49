package app.base;

import de.b_2;

public class ResultHolder {

    @b_2("result")
    public ScheduleData result;
}
