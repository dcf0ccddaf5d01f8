/*
 * Describes one medication entry: name, start and end text, frequency, usage and remark, plus a
 * DosageModel holding one value, a DayDosage split by time of day, and a unit.
 */
package net.jallarex.health.http.new_model;

import java.io.Serializable;

public class MedicalModel implements Serializable {
    public DosageModel dosage;
    public String end_time;
    public String frequency;
    public int is_insulin;
    public String name;
    public String remark;
    public String start_time;
    public String usage;

    public static class DosageModel implements Serializable {
        public String type;
        public Double value;
        public DayDosage values;
        public String unit;
    }

    public static class DayDosage implements Serializable {
        public Double atnoon;
        public Double before_sleep;
        public Double morning;
        public Double evening;
    }

    /**
     * dosage has no field initializer, so this always creates an empty DosageModel whose value,
     * values and unit stay null.
     */
    public MedicalModel() {
        if (dosage == null) {
            dosage = new DosageModel();
        }
    }
}
