package app.api;

import app.model.ExamBasicPart;
import app.model.ExamPoint;

import java.util.ArrayList;

/**
 * Exam points: flat points per exam and exams scored in parts, one list for each tab.
 */
public class ExamPointsResult {
    public ArrayList<ExamPoint> points;
    public ArrayList<ExamBasicPart> basicParts;
}
