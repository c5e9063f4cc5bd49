package app.diary;

import kotlin.jvm.functions.Function1;

/**
 * Picks the duties that have no planned date; the diary leaves them out, since they have no place
 * on its time line.
 */
public final class DiaryTaskFilter implements Function1<LearningDiaryDuty, Boolean> {
    public static final DiaryTaskFilter INSTANCE = new DiaryTaskFilter();

    @Override
    public Boolean invoke(LearningDiaryDuty duty) {
        return duty.plannedDate == 0L;
    }
}
