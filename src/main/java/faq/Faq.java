/*
 * Gson data model for one FAQ entry. It holds a course name, a question and an answer, read from
 * the JSON keys given in the @SerializedName annotations. equals, hashCode and toString all use
 * these same three fields, so two entries with equal fields behave as the same value.
 */
package faq;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class Faq {

    @SerializedName("Naziv")
    private String courseName;

    @SerializedName("Pitanje")
    private String question;

    @SerializedName("Odgovor")
    private String answer;

    public final String getAnswer() {
        return answer;
    }

    public final String getCourseName() {
        return courseName;
    }

    public final String getQuestion() {
        return question;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Faq)) {
            return false;
        }
        Faq faq = (Faq) other;
        // Objects.equals lets two entries with null in the same field still compare equal.
        return Objects.equals(courseName, faq.courseName) && Objects.equals(question, faq.question) && Objects.equals(answer, faq.answer);
    }

    @Override
    public int hashCode() {
        // Combines the three field hashes with the multiplier 31, in the same field order that
        // equals uses.
        return (this.courseName.hashCode() * 31 + this.question.hashCode()) * 31 + this.answer.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Faq(courseName=");
        sb.append(this.courseName);
        sb.append(", question=");
        sb.append(this.question);
        sb.append(", answer=");
        sb.append(this.answer);
        sb.append(')');
        return sb.toString();
    }
}
