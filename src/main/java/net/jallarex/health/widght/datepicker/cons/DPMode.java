package net.jallarex.health.widght.datepicker.cons;

/**
 * How many dates the date picker lets the user pick.
 */
public enum DPMode {
    SINGLE, MULTIPLE, NONE
}
