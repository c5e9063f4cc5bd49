package com.selmetec.dls.features.homework;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One homework (HomeworkService.getHomeworks / getHomework): the question, the student's answer
 * files, the deadline ("yyyy-MM-dd HH:mm:ss"), the mark and the comments.
 */
public class Homework {
    @SerializedName("uid")
    private String uid;

    @SerializedName("homeworkName")
    private String homeworkName;

    @SerializedName("subjectName")
    private String subjectName;

    @SerializedName("professorsFullName")
    private String professorsFullName;

    @SerializedName("question")
    private String question;

    @SerializedName("questionAttachment")
    private Attachment questionAttachment;

    @SerializedName("answerFileAttachments")
    private List<Attachment> answerFileAttachments;

    @SerializedName("untilDateTime")
    private String untilDateTime;

    @SerializedName("mark")
    private String mark;

    @SerializedName("markComment")
    private String markComment;

    @SerializedName("completed")
    private boolean completed;

    @SerializedName("expired")
    private boolean expired;

    @SerializedName("comments")
    private ArrayList<HomeworkComment> comments;

    public String getUid() {
        return uid;
    }

    public String getHomeworkName() {
        return homeworkName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getProfessorsFullName() {
        return professorsFullName;
    }

    public String getQuestion() {
        return question;
    }

    public Attachment getQuestionAttachment() {
        return questionAttachment;
    }

    public Boolean hasQuestionAttachment() {
        return questionAttachment != null;
    }

    public List<Attachment> getAnswerFileAttachments() {
        return answerFileAttachments;
    }

    /**
     * The first answer file, or null when the answer has none.
     */
    public Attachment getAnswerAttachment() {
        return answerFileAttachments == null || answerFileAttachments.isEmpty() ? null : answerFileAttachments.get(0);
    }

    public Boolean hasAnswerAttachment() {
        return getAnswerAttachment() != null;
    }

    public String getUntilDateTime() {
        return untilDateTime;
    }

    /**
     * The deadline in epoch seconds, or null when it is missing or can't be read.
     */
    public Long getUntilDateToSeconds() {
        if (untilDateTime == null) {
            return null;
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(untilDateTime);
            return date.getTime() / 1000L;
        } catch (ParseException e) {
            return null;
        }
    }

    public String getMark() {
        return mark;
    }

    public String getMarkComment() {
        return markComment;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean hasExpired() {
        return expired;
    }

    public List<HomeworkComment> getComments() {
        return comments;
    }

    public Integer getCommentsCount() {
        return comments == null ? null : comments.size();
    }
}
