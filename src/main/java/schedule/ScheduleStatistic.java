/*
 * Holds course completion counts for three groups, mandatory with elective, English and bonus, as
 * read by Gson from nested JSON objects, and renders each pair as "completed/count" text. Each
 * group has a constructor whose bit mask zeroes chosen arguments, and the no-argument constructors
 * pass a full mask so every count starts at 0. Gson uses the no-argument constructor, so when a
 * group's JSON key is absent the zeroed group stays in place. equals and hashCode compare the
 * groups by value.
 */
package schedule;

public final class ScheduleStatistic {

    @com.google.gson.annotations.SerializedName("engleski")
    private final schedule.ScheduleStatistic.English english;

    @com.google.gson.annotations.SerializedName("obavezni")
    private final schedule.ScheduleStatistic.Mandatory mandatory;

    @com.google.gson.annotations.SerializedName("bonus")
    private final schedule.ScheduleStatistic.Bonus bonus;

    /**
     * Holds required and elective counts together; getMandatoryText and getElectiveText both read
     * from this one object.
     */
    public static final class Mandatory {

        @com.google.gson.annotations.SerializedName("broj_izborni")
        private final int electiveCount;

        @com.google.gson.annotations.SerializedName("zavrseni_izborni")
        private final int electiveCompleted;

        @com.google.gson.annotations.SerializedName("broj_obavezni")
        private final int requiredCount;

        @com.google.gson.annotations.SerializedName("zavrseni_obavezni")
        private final int requiredCompleted;

        /**
         * Mask 15 sets all four low bits, so every count is 0.
         */
        public Mandatory() {
            this(0, 0, 0, 0, 15);
        }

        @Override
        public boolean equals(java.lang.Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof schedule.ScheduleStatistic.Mandatory)) {
                return false;
            }
            schedule.ScheduleStatistic.Mandatory mandatory = (schedule.ScheduleStatistic.Mandatory) obj;
            if (this.requiredCount != mandatory.requiredCount) {
                return false;
            }
            if (this.electiveCount != mandatory.electiveCount) {
                return false;
            }
            if (this.requiredCompleted != mandatory.requiredCompleted) {
                return false;
            }
            return this.electiveCompleted == mandatory.electiveCompleted;
        }

        public final int getElectiveCompleted() {
            return this.electiveCompleted;
        }

        public final int getElectiveCount() {
            return this.electiveCount;
        }

        public final int getRequiredCompleted() {
            return this.requiredCompleted;
        }

        public final int getRequiredCount() {
            return this.requiredCount;
        }

        @Override
        public int hashCode() {
            // Uses the same field order as equals with multiplier 31; example: counts 1, 2, 3, 4
            // give ((1*31+2)*31+3)*31+4 = 31810.
            return (((((this.requiredCount * 31) + this.electiveCount) * 31) + this.requiredCompleted) * 31) + this.electiveCompleted;
        }

        @Override
        public java.lang.String toString() {
            // Labels use the JSON key names rather than the field names.
            java.lang.StringBuilder builder = app.binding.StringUtils.builderOf("Obavezni(broj_obavezni=");
            builder.append(this.requiredCount);
            builder.append(", broj_izborni=");
            builder.append(this.electiveCount);
            builder.append(", zavrseni_obavezni=");
            builder.append(this.requiredCompleted);
            builder.append(", zavrseni_izborni=");
            return app.util.KeyBuilder.appendAndBuild(builder, this.electiveCompleted, ')');
        }

        // each set bit of the mask replaces the matching argument with 0
        public Mandatory(int requiredCount, int electiveCount, int requiredCompleted, int electiveCompleted, int mask) {
            // Example: (5, 3, 2, 1, 4) has only bit 4 set, so requiredCompleted becomes 0 and the
            // others keep 5, 3 and 1.
            requiredCount = (mask & 1) != 0 ? 0 : requiredCount;
            electiveCount = (mask & 2) != 0 ? 0 : electiveCount;
            requiredCompleted = (mask & 4) != 0 ? 0 : requiredCompleted;
            electiveCompleted = (mask & 8) != 0 ? 0 : electiveCompleted;
            this.requiredCount = requiredCount;
            this.electiveCount = electiveCount;
            this.requiredCompleted = requiredCompleted;
            this.electiveCompleted = electiveCompleted;
        }
    }

    /**
     * Holds the English course total and how many are completed.
     */
    public static final class English {

        @com.google.gson.annotations.SerializedName("broj_engleski")
        private final int count;

        @com.google.gson.annotations.SerializedName("zavrseni_engleski")
        private final int completed;

        public English() {
            // Mask 3 sets both bits, so count and completed start at 0.
            this(0, 0, 3);
        }

        @Override
        public boolean equals(java.lang.Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof schedule.ScheduleStatistic.English)) {
                return false;
            }
            schedule.ScheduleStatistic.English english = (schedule.ScheduleStatistic.English) obj;
            if (this.count != english.count) {
                return false;
            }
            return this.completed == english.completed;
        }

        public final int getCompleted() {
            return this.completed;
        }

        public final int getCount() {
            return this.count;
        }

        @Override
        public int hashCode() {
            // Example: count 4, completed 1 gives 4*31+1 = 125.
            return (this.count * 31) + this.completed;
        }

        @Override
        public java.lang.String toString() {
            java.lang.StringBuilder builder = app.binding.StringUtils.builderOf("Engleski(broj_engleski=");
            builder.append(this.count);
            builder.append(", zavrseni_engleski=");
            return app.util.KeyBuilder.appendAndBuild(builder, this.completed, ')');
        }

        // each set bit of the mask replaces the matching argument with 0
        public English(int count, int completed, int mask) {
            // Example: (6, 2, 1) zeroes only count, leaving count 0 and completed 2.
            count = (mask & 1) != 0 ? 0 : count;
            completed = (mask & 2) != 0 ? 0 : completed;
            this.count = count;
            this.completed = completed;
        }
    }

    /**
     * Same shape and rules as English, read from the bonus keys.
     */
    public static final class Bonus {

        @com.google.gson.annotations.SerializedName("broj_bonus")
        private final int count;

        @com.google.gson.annotations.SerializedName("zavrseni_bonus")
        private final int completed;

        public Bonus() {
            // Mask 3 zeroes both values.
            this(0, 0, 3);
        }

        @Override
        public boolean equals(java.lang.Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof schedule.ScheduleStatistic.Bonus)) {
                return false;
            }
            schedule.ScheduleStatistic.Bonus bonus = (schedule.ScheduleStatistic.Bonus) obj;
            if (this.count != bonus.count) {
                return false;
            }
            return this.completed == bonus.completed;
        }

        public final int getCompleted() {
            return this.completed;
        }

        public final int getCount() {
            return this.count;
        }

        @Override
        public int hashCode() {
            return (this.count * 31) + this.completed;
        }

        @Override
        public java.lang.String toString() {
            java.lang.StringBuilder builder = app.binding.StringUtils.builderOf("Bonus(broj_bonus=");
            builder.append(this.count);
            builder.append(", zavrseni_bonus=");
            return app.util.KeyBuilder.appendAndBuild(builder, this.completed, ')');
        }

        // each set bit of the mask replaces the matching argument with 0
        public Bonus(int count, int completed, int mask) {
            // Example: (6, 2, 2) zeroes only completed, leaving count 6.
            count = (mask & 1) != 0 ? 0 : count;
            completed = (mask & 2) != 0 ? 0 : completed;
            this.count = count;
            this.completed = completed;
        }
    }

    /**
     * Builds each group with a full mask, so a new statistic reads "0/0" from every text getter.
     */
    public ScheduleStatistic() {
        mandatory = new schedule.ScheduleStatistic.Mandatory(0, 0, 0, 0, 15);
        english = new schedule.ScheduleStatistic.English(0, 0, 3);
        bonus = new schedule.ScheduleStatistic.Bonus(0, 0, 3);
    }

    /**
     * Completed comes first: 2 done out of 5 gives "2/5".
     */
    public final java.lang.String getBonusText() {
        return this.bonus.getCompleted() + "/" + this.bonus.getCount();
    }

    /**
     * Elective and mandatory text read different fields of the same mandatory group.
     */
    public final java.lang.String getElectiveText() {
        return this.mandatory.getElectiveCompleted() + "/" + this.mandatory.getElectiveCount();
    }

    public final java.lang.String getEnglishText() {
        return this.english.getCompleted() + "/" + this.english.getCount();
    }

    public final java.lang.String getMandatoryText() {
        return this.mandatory.getRequiredCompleted() + "/" + this.mandatory.getRequiredCount();
    }

    @Override
    public boolean equals(java.lang.Object obj) {
        boolean equal = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof schedule.ScheduleStatistic)) {
            return false;
        }
        schedule.ScheduleStatistic scheduleStatistic = (schedule.ScheduleStatistic) obj;
        // areEqual is null-safe and delegates to each group's equals, so the groups match by
        // value.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.mandatory, scheduleStatistic.mandatory) || !kotlin.jvm.internal.Intrinsics.areEqual(this.english, scheduleStatistic.english) || !kotlin.jvm.internal.Intrinsics.areEqual(this.bonus, scheduleStatistic.bonus)) {
            equal = false;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // Equals (mandatory*31 + english)*31 + bonus on the group hash codes.
        return this.bonus.hashCode() + ((this.english.hashCode() + (this.mandatory.hashCode() * 31)) * 31);
    }

    @Override
    public java.lang.String toString() {
        // Prints each group through its own toString, labelled with the JSON keys.
        java.lang.StringBuilder builder = app.binding.StringUtils.builderOf("ScheduleStatistic(obavezni=");
        builder.append(this.mandatory);
        builder.append(", engleski=");
        builder.append(this.english);
        builder.append(", bonus=");
        builder.append(this.bonus);
        builder.append(')');
        return builder.toString();
    }
}
