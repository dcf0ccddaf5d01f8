package net.jallarex.health.bean;

/**
 * One legend entry of the blood sugar curve: the line's colour and its name.
 */
public class CurveLengendBean {
    private int color;
    private String name;

    public CurveLengendBean(int color, String name) {
        this.color = color;
        this.name = name;
    }

    public int getColor() {
        return color;
    }

    public String getName() {
        return name;
    }
}
