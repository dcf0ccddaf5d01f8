/*
 * LiteOrm entity for the step table: one row per day, which StepService finds by the today column
 * and increments.
 */
package net.jallarex.health.peodmeter.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * 计步数据：每天一行，today 为日期（DateUtils.getTodayDate()），step 为当天步数
 */
@Table("step")
public class StepData {
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;

    @Column("today")
    private String today;

    /**
     * Stored as decimal text, so StepService parses it, adds one and writes it back as a string.
     */
    @Column("step")
    private String step;

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }
}
