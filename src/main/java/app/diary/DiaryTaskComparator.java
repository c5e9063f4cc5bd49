package app.diary;

import java.util.Comparator;

/**
 * Orders duties by planned date, earliest first.
 */
public final class DiaryTaskComparator implements Comparator<LearningDiaryDuty> {
    @Override
    public int compare(LearningDiaryDuty first, LearningDiaryDuty second) {
        return Long.compare(first.plannedDate, second.plannedDate);
    }
}
