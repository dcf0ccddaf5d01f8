package net.jallarex.health.intelligentdevice.dynamicblood.cgm.calc;

/**
 * One line of the sample file TxtUtil reads: id, time (ms) and value.
 */
public class CgmEntity {
    private Integer id;
    private long time;
    private Double value;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setValue(Double value) {
        this.value = value;
    }
}
