/*
 * Gson-mapped overall statistics: open count, time spent, credits and maximum credits, chat and
 * message counts, curriculum percent, live-class counts, bonus credits and a float
 * passMaterialSchedule value. Several counts arrive as strings defaulting to "0" while others are
 * ints, so callers that need numbers must parse the string ones. The no-arg constructor gives
 * every field a non-null default that stays when its key is missing. equals, hashCode and toString
 * cover all twelve fields.
 */
package app.statistics;

public final class StatisticsData {

    /**
     * Held as a String, not an int. Equality compares the text, so "5" and "05" count as
     * different.
     */
    @com.google.gson.annotations.SerializedName("BrojOtvaranja")
    private final String openingCount;

    @com.google.gson.annotations.SerializedName("ProvedenoVreme")
    private final TimeOnSystem timeOnSystem;

    @com.google.gson.annotations.SerializedName("OsvojenoKredita")
    private final int credits;

    @com.google.gson.annotations.SerializedName("MaxKredita")
    private final int maxCredits;

    @com.google.gson.annotations.SerializedName("BrojZakazanihKonsultacija")
    private final String maxChat;

    @com.google.gson.annotations.SerializedName("BrojPosecenihKonsultacija")
    private final String chat;

    @com.google.gson.annotations.SerializedName("BrojPoslatihPoruka")
    private final String messagesCount;

    @com.google.gson.annotations.SerializedName("ProcenatPredjenogGradiva")
    private final int curriculum;

    @com.google.gson.annotations.SerializedName("LiveClass")
    private final LiveClassStatistics liveClass;

    @com.google.gson.annotations.SerializedName("OsvojenoKreditaBonusKurs")
    private final String bonusCredits;

    @com.google.gson.annotations.SerializedName("MaxKreditaBonus")
    private final String maxBonusCredits;

    @com.google.gson.annotations.SerializedName("ProcenatPredjenogGradivaRaspored")
    private final float passMaterialSchedule;

    public StatisticsData() {
        TimeOnSystem timeOnSystem = new TimeOnSystem(0, 0, 0, 0, 15);
        // Mask 3 zeros both live-class counts, the same result as the no-arg LiveClassStatistics
        // constructor.
        LiveClassStatistics liveClassStatistics = new LiveClassStatistics(0, 0, 3);
        this.openingCount = "0";
        this.timeOnSystem = timeOnSystem;
        this.credits = 0;
        this.maxCredits = 0;
        this.maxChat = "0";
        this.chat = "0";
        this.messagesCount = "0";
        this.curriculum = 0;
        this.liveClass = liveClassStatistics;
        this.bonusCredits = "0";
        this.maxBonusCredits = "0";
        this.passMaterialSchedule = 0.0f;
    }

    public final String getBonusCredits() {
        return this.bonusCredits;
    }

    public final String getChat() {
        return this.chat;
    }

    public final int getCredits() {
        return this.credits;
    }

    public final int getCurriculum() {
        return this.curriculum;
    }

    public final LiveClassStatistics getLiveClass() {
        return this.liveClass;
    }

    public final String getMaxChat() {
        return this.maxChat;
    }

    public final String getMessagesCount() {
        return this.messagesCount;
    }

    public final String getOpeningCount() {
        return this.openingCount;
    }

    public final float getPassMaterialSchedule() {
        return this.passMaterialSchedule;
    }

    public final TimeOnSystem getTimeOnSystem() {
        return this.timeOnSystem;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares the twelve fields in declaration order and stops at the first mismatch. Strings
        // and nested objects go through Intrinsics.areEqual.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StatisticsData)) {
            return false;
        }
        StatisticsData statisticsData = (StatisticsData) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.openingCount, statisticsData.openingCount)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.timeOnSystem, statisticsData.timeOnSystem)) {
            return false;
        }
        if (this.credits != statisticsData.credits) {
            return false;
        }
        if (this.maxCredits != statisticsData.maxCredits) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.maxChat, statisticsData.maxChat)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.chat, statisticsData.chat)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.messagesCount, statisticsData.messagesCount)) {
            return false;
        }
        if (this.curriculum != statisticsData.curriculum) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.liveClass, statisticsData.liveClass)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.bonusCredits, statisticsData.bonusCredits)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.maxBonusCredits, statisticsData.maxBonusCredits)) {
            return false;
        }
        // Boxing to Float makes equality follow Float.equals, which compares floatToIntBits
        // results. NaN then equals NaN and 0.0f differs from -0.0f, which matches the
        // floatToIntBits term in hashCode.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(Float.valueOf(this.passMaterialSchedule), Float.valueOf(statisticsData.passMaterialSchedule))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // From the innermost term outward, the chain takes openingCount times 31 plus
        // timeOnSystem, then credits and maxCredits, then maxChat, chat and messagesCount through
        // hashCombine, then curriculum, liveClass, bonusCredits and maxBonusCredits. It adds
        // floatToIntBits of passMaterialSchedule last, and each step multiplies the running value
        // by 31. The string fields and the two nested objects are all dereferenced, so each must
        // be non-null.
        return Float.floatToIntBits(this.passMaterialSchedule) + app.binding.StringUtils.hashCombine(this.maxBonusCredits, app.binding.StringUtils.hashCombine(this.bonusCredits, (this.liveClass.hashCode() + ((app.binding.StringUtils.hashCombine(this.messagesCount, app.binding.StringUtils.hashCombine(this.chat, app.binding.StringUtils.hashCombine(this.maxChat, (((((this.timeOnSystem.hashCode() + (this.openingCount.hashCode() * 31)) * 31) + this.credits) * 31) + this.maxCredits) * 31, 31), 31), 31) + this.curriculum) * 31)) * 31, 31), 31);
    }

    @Override
    public String toString() {
        StringBuilder r = app.binding.StringUtils.newBuilder("StatisticsData(openingCount=");
        r.append(this.openingCount);
        r.append(", timeOnSystem=");
        r.append(this.timeOnSystem);
        r.append(", credits=");
        r.append(this.credits);
        r.append(", maxCredits=");
        r.append(this.maxCredits);
        r.append(", maxChat=");
        r.append(this.maxChat);
        r.append(", chat=");
        r.append(this.chat);
        r.append(", messagesCount=");
        r.append(this.messagesCount);
        r.append(", curriculum=");
        r.append(this.curriculum);
        r.append(", liveClass=");
        r.append(this.liveClass);
        r.append(", bonusCredits=");
        r.append(this.bonusCredits);
        r.append(", maxBonusCredits=");
        r.append(this.maxBonusCredits);
        r.append(", passMaterialShedule=");
        r.append(this.passMaterialSchedule);
        r.append(')');
        return r.toString();
    }
}
